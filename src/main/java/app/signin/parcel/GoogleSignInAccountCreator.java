/*
 * Rebuilds a GoogleSignInAccount from a SafeParcel-framed Parcel. The header check yields an end
 * position, and a loop reads tagged fields until the parcel reaches it. The collected values then
 * go to the account constructor in field-number order. Fields that never appear keep their
 * defaults of 0 or null, and newArray backs typed-array creation.
 */
package app.signin.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // bottom is the position where this object's data ends; the while loop and the closing
        // ensureAtEnd call both measure against it.
        int bottom = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        long approximateServiceTimeup = 0L;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> scopes = null;
        String givenName = null;
        String familyName = null;
        while (parcel.dataPosition() < bottom) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits, which select the field number, while
            // each reader still receives the whole header; for example, any header whose low 16
            // bits equal 6 is read as the photo Uri.
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    approximateServiceTimeup = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Field numbers outside 1 to 12 go to skipUnknownField instead of ending the
                    // parse or landing in a known slot.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, bottom);
        // Arguments follow field numbers 1 through 12 in order, so the long from field 8 sits
        // between serverAuthCode and the string from field 9.
        return new GoogleSignInAccount(
                version, id, idToken, email, displayName, photoUrl, serverAuthCode, approximateServiceTimeup, obfuscatedIdentifier, scopes, givenName, familyName
        );
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
