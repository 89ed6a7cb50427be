/*
 * Rebuilds a StringRecord from a Parcel by reading tagged fields up to the header's end position,
 * keeping fourteen optional strings. Each loop step reads one int tag, picks the field by the
 * tag's low 16 bits and lets ParcelReader read or skip the payload, so fields may arrive in any
 * order and unrecognised ones are passed over. Strings whose ids never appear stay null, and the
 * collected values are copied into a new StringRecord at the end.
 */
package app.vision.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.vision.util.ParcelReader;

public final class StringRecordCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel i) {
    // j is the position where this object's data ends; the loop stops there, and j is handed to
    // finish once the loop is done.
    int j = ParcelReader.readHeader(i);
    String string1 = null;
    String string2 = null;
    String string3 = null;
    String string4 = null;
    String string5 = null;
    String string6 = null;
    String string7 = null;
    String string8 = null;
    String string9 = null;
    String string10 = null;
    String string11 = null;
    String string12 = null;
    String string13 = null;
    String string14 = null;
    while(i.dataPosition() < j) {
      int k = i.readInt();
      // The char cast keeps the low 16 bits as the field id, so a tag of 0x00080005 selects case
      // 5, while the full tag still goes to the reader. If an id repeats, the later value
      // overwrites the earlier one.
      switch((char) k) {
        case 2:
          string1 = ParcelReader.readString(i, k);
          continue;
        case 3:
          string2 = ParcelReader.readString(i, k);
          continue;
        case 4:
          string3 = ParcelReader.readString(i, k);
          continue;
        case 5:
          string4 = ParcelReader.readString(i, k);
          continue;
        case 6:
          string5 = ParcelReader.readString(i, k);
          continue;
        case 7:
          string6 = ParcelReader.readString(i, k);
          continue;
        case 8:
          string7 = ParcelReader.readString(i, k);
          continue;
        case 9:
          string8 = ParcelReader.readString(i, k);
          continue;
        case 10:
          string9 = ParcelReader.readString(i, k);
          continue;
        case 11:
          string10 = ParcelReader.readString(i, k);
          continue;
        case 12:
          string11 = ParcelReader.readString(i, k);
          continue;
        case 13:
          string12 = ParcelReader.readString(i, k);
          continue;
        case 14:
          string13 = ParcelReader.readString(i, k);
          continue;
        case 15:
          string14 = ParcelReader.readString(i, k);
          continue;
        // Id 1 and every id above 15 land here.
        default:
          ParcelReader.skipUnknownField(i, k);
          continue;
      }
    }
    ParcelReader.finish(i, j);
    // Ids map in order, 2 to line1 through 15 to prerelease; for example, id 6 fills zip.
    StringRecord stringrecord = new StringRecord(0);
    stringrecord.line1 = string1;
    stringrecord.line2 = string2;
    stringrecord.city = string3;
    stringrecord.state = string4;
    stringrecord.zip = string5;
    stringrecord.country = string6;
    stringrecord.addressLine = string7;
    stringrecord.organization = string8;
    stringrecord.title = string9;
    stringrecord.email = string10;
    stringrecord.url = string11;
    stringrecord.phone = string12;
    stringrecord.fax = string13;
    stringrecord.prerelease = string14;
    return stringrecord;
  }
  /**
   * The array's elements all start as null.
   */
  @Override
  public final Object[] newArray(int i) { return new StringRecord[i]; }
}
