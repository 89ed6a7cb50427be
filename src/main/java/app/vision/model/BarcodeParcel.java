/*
 * Immutable value object for one scanned code result: its format, raw and display text, raw bytes,
 * corner points, a value type and one slot for each kind of typed detail. writeToParcel flattens
 * it into an Android Parcel as numbered fields 1 to 15, framed by beginHeader and finishHeader.
 * CREATOR is what the framework calls to rebuild an instance from such a Parcel. The id each field
 * is written under is what marks it in the stream, so ids must stay unique and unchanged.
 */
package app.vision.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.vision.util.AbstractParcelable;
import app.vision.util.ParcelWriter;

public final class BarcodeParcel extends AbstractParcelable {

  public final int format;
  public final String rawValue;
  public final String displayValue;
  public final byte[] rawBytes;
  public final Point[] cornerPoints;
  public final int valueType;
  public final UrlInfo urlInfo;
  public final WifiInfo wifiInfo;
  public final ContactInfo contactInfo;
  public final ParcelableTriple emailInfo;
  public final GroupedButtonBindingBase phoneInfo;
  public final SmsInfo smsInfo;
  public final GeoPoint geoPoint;
  public final CalendarEvent calendarEvent;
  public final QuestionnaireTextareaValueBindingBase driverLicense;

  /**
   * Stores every argument as given, with no checks; the rawBytes and cornerPoints arrays are kept
   * by reference, so later changes to the caller's arrays show through here.
   */
  public BarcodeParcel(
    int format,
    String rawValue,
    String displayValue,
    byte[] rawBytes,
    Point[] cornerPoints,
    int valueType,
    UrlInfo urlInfo,
    WifiInfo wifiInfo,
    ContactInfo contactInfo,
    ParcelableTriple emailInfo,
    GroupedButtonBindingBase phoneInfo,
    SmsInfo smsInfo,
    GeoPoint geoPoint,
    CalendarEvent calendarEvent,
    QuestionnaireTextareaValueBindingBase driverLicense) {

        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.urlInfo = urlInfo;
        this.wifiInfo = wifiInfo;
        this.contactInfo = contactInfo;
        this.emailInfo = emailInfo;
        this.phoneInfo = phoneInfo;
        this.smsInfo = smsInfo;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.driverLicense = driverLicense;
  }


  @Override public final void writeToParcel(Parcel out, int flags) {
    // The returned value marks where the header was opened and must be handed to finishHeader
    // after the last field, so nothing may be written after that call.
    int a = ParcelWriter.beginHeader(out, 20293);
    // Both int fields, ids 1 and 6, get their header written explicitly with the raw int right
    // after it; every other field goes through a ParcelWriter helper that takes the id directly.
    ParcelWriter.writeFieldHeader(out, 1, 4);
    out.writeInt(format);
    ParcelWriter.writeString(out, 2, rawValue);
    ParcelWriter.writeString(out, 3, displayValue);
    ParcelWriter.writeByteArray(out, 4, rawBytes);
    ParcelWriter.writeTypedArray(out, 5, cornerPoints, flags);
    ParcelWriter.writeFieldHeader(out, 6, 4);
    out.writeInt(valueType);
    ParcelWriter.writeParcelable(out, 7, urlInfo, flags);
    ParcelWriter.writeParcelable(out, 8, wifiInfo, flags);
    ParcelWriter.writeParcelable(out, 9, contactInfo, flags);
    ParcelWriter.writeParcelable(out, 10, emailInfo, flags);
    ParcelWriter.writeParcelable(out, 11, phoneInfo, flags);
    ParcelWriter.writeParcelable(out, 12, smsInfo, flags);
    ParcelWriter.writeParcelable(out, 13, geoPoint, flags);
    ParcelWriter.writeParcelable(out, 14, calendarEvent, flags);
    ParcelWriter.writeParcelable(out, 15, driverLicense, flags);
    ParcelWriter.finishHeader(out, a);
  }

  public static final Parcelable.Creator<BarcodeParcel> CREATOR = new BarcodeParcelCreator();
}
