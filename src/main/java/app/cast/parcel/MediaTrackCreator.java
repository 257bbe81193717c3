/*
 * Reads and writes a cast MediaTrack in the SafeParcel layout: nine tagged fields, ids 1 to 9,
 * wrapped in one object header whose end offset bounds the read. write puts out an int, a long, an
 * int, four strings, an int and a string in id order. read maps each id back to a local and passes
 * them to the MediaTrack constructor in that same id order.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MediaTrackCreator implements Parcelable.Creator {
    public MediaTrack read(Parcel parcel) {
        long j = 0;
        int i = 0;
        // validateObjectHeader consumes the object header and returns the position just past its
        // payload. Every field read below advances toward that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        int i2 = 0;
        int i3 = 0;
        String str5 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    // The five string fields, ids 4, 5, 6, 7 and 9, land in str5, str4, str3, str2
                    // and str respectively. The numbering of the locals therefore runs opposite to
                    // the ids, and a mismatch here would swap two strings without any error.
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // A string id that never appeared stays null here, and a repeated id keeps the last
            // value read.
            return new MediaTrack(i3, j, i2, str5, str4, str3, str2, i, str);
        }
        // Reading past the declared end means the parcel is malformed
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }


    @Override
    public Object createFromParcel(Parcel parcel) {
        return read(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MediaTrack[i];
    }

    /**
     * Strings are written with writeNull false, so a null one is omitted from the parcel and comes
     * back as null through the default in read.
     */
    public static void write(MediaTrack mediaTrack, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, mediaTrack.a);
        SafeParcelWriter.writeLong(parcel, 2, mediaTrack.b);
        SafeParcelWriter.writeInt(parcel, 3, mediaTrack.c);
        SafeParcelWriter.writeString(parcel, 4, mediaTrack.d_5, false);
        SafeParcelWriter.writeString(parcel, 5, mediaTrack.e, false);
        SafeParcelWriter.writeString(parcel, 6, mediaTrack.f, false);
        SafeParcelWriter.writeString(parcel, 7, mediaTrack.g, false);
        SafeParcelWriter.writeInt(parcel, 8, mediaTrack.h);
        SafeParcelWriter.writeString(parcel, 9, mediaTrack.i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
