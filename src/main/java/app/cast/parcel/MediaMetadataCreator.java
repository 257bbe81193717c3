/*
 * Converts a cast MediaMetadata to and from the SafeParcel layout inside an Android Parcel. write
 * opens an object header, emits four tagged fields with ids 1 to 4, and closes the header. read
 * walks the tagged fields up to the header's end offset and passes them to the MediaMetadata
 * constructor. The meaning of each value is carried by its id, not its position, so the ids used
 * in write and the cases in read must stay paired.
 */
package app.cast.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;


import java.util.ArrayList;

public class MediaMetadataCreator implements Parcelable.Creator {
    public MediaMetadata read(Parcel parcel) {
        int i = 0;
        // end is the absolute parcel position where this object's fields stop, so the loop reads
        // only this object and not whatever follows it in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ArrayList arrayList = null;
        int i2 = 0;
        // Fields can arrive in any order. A repeated id overwrites the earlier value, and an
        // absent id leaves its default of 0 or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, WebImage.CREATOR);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new MediaMetadata(i, arrayList, bundle, i2);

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
        return new MediaMetadata[i];
    }

    public static void write(MediaMetadata mediaMetadata, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, mediaMetadata.c);
        SafeParcelWriter.writeTypedList(parcel, 2, mediaMetadata.d_5, false);
        SafeParcelWriter.writeBundle(parcel, 3, mediaMetadata.e, false);
        SafeParcelWriter.writeInt(parcel, 4, mediaMetadata.f);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
