/*
 * Converts a cast TextTrackStyle to and from a SafeParcel body of thirteen tagged fields: one
 * float at id 2, strings at ids 10 and 13, and ints everywhere else. write emits ids 1 to 13 in
 * order inside beginObjectHeader and finishObjectHeader. read loops until the header's end,
 * storing each id in its own local, and returns a style only when the position stops exactly at
 * that end. createFromParcel is the entry Android uses, and newArray sizes the typed array for
 * parcelable arrays.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class TextTrackStyleCreator implements Parcelable.Creator {
    public TextTrackStyle read(Parcel parcel) {
        // end is fixed before the loop and never changes. It marks where this style's bytes stop
        // within the parcel, so later data in the same parcel is left for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i2 = 0;
        String str2 = null;
        float f = 0.0f;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        int i10 = 0;
        int i11 = 0;
        // Ids 3 through 9 fill i10 down to i4, and ids 11 and 12 fill i3 and i2, so each higher id
        // goes to a lower-numbered local. Because these cases share the int type, swapping two of
        // them would silently exchange values rather than fail.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i11 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    f = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    i10 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i9 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    i8 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    i7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    i6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    i5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    i4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                // Any id other than 1 to 13 is skipped by the size in its header, leaving the
                // defaults of 0, 0.0f and null untouched.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // For example, id 12 arrives in i2 and is passed twelfth, just before the string from
            // id 13.
            return new TextTrackStyle(i11, f, i10, i9, i8, i7, i6, i5, i4, str2, i3, i2, str);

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
        return new TextTrackStyle[i];
    }

    /**
     * Each field id and its write method here must mirror a case in read that uses the matching
     * read method. Otherwise the value lands in the wrong local or fails to decode on the other
     * side.
     */
    public static void write(TextTrackStyle textTrackStyle, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, textTrackStyle.a);
        SafeParcelWriter.writeFloat(parcel, 2, textTrackStyle.b);
        SafeParcelWriter.writeInt(parcel, 3, textTrackStyle.c);
        SafeParcelWriter.writeInt(parcel, 4, textTrackStyle.d_5);
        SafeParcelWriter.writeInt(parcel, 5, textTrackStyle.e);
        SafeParcelWriter.writeInt(parcel, 6, textTrackStyle.f);
        SafeParcelWriter.writeInt(parcel, 7, textTrackStyle.g);
        SafeParcelWriter.writeInt(parcel, 8, textTrackStyle.h);
        SafeParcelWriter.writeInt(parcel, 9, textTrackStyle.i);
        SafeParcelWriter.writeString(parcel, 10, textTrackStyle.j, false);
        SafeParcelWriter.writeInt(parcel, 11, textTrackStyle.k);
        SafeParcelWriter.writeInt(parcel, 12, textTrackStyle.l_3);
        SafeParcelWriter.writeString(parcel, 13, textTrackStyle.m, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
