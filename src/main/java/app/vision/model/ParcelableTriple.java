/*
 * Immutable pair of strings plus an int, written to a Parcel as field 1 (first), field 2 (second)
 * and field 3 (count). BarcodeParcel carries one as its emailInfo.
 */
package app.vision.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.vision.util.AbstractParcelable;
import app.vision.util.ParcelWriter;

public final class ParcelableTriple
extends AbstractParcelable {
  public final String second;
  public final String first;
  public final int count;

  /**
   * The argument order differs from the field order: size becomes count, string1 becomes first and
   * string2 becomes second.
   */
  public ParcelableTriple(int size, String string1, String string2) {
    first = string1;
    second = string2;
    count = size;
  }

  public static final Parcelable.Creator<ParcelableTriple> CREATOR = new ParcelableTripleCreator();

  @Override public final void writeToParcel(Parcel out, int flags) {
    int a = ParcelWriter.beginHeader(out, 20293);
    ParcelWriter.writeString(out, 1, first);
    ParcelWriter.writeString(out, 2, second);
    ParcelWriter.writeFieldHeader(out, 3, 4);
    out.writeInt(count);
    ParcelWriter.finishHeader(out, a);
  }
}
