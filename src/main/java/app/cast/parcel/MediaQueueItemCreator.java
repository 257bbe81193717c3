/*
 * Serializes and restores a cast MediaQueueItem as a SafeParcel object of nine tagged fields.
 * write emits ids 1 to 9 between beginObjectHeader and finishObjectHeader and nests the MediaInfo
 * as its own parcelable at id 2. read collects those ids in whatever order they come. It calls the
 * nine-argument MediaQueueItem constructor only once the end offset is reached exactly. Android
 * reaches read through createFromParcel.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MediaQueueItemCreator implements Parcelable.Creator {
    public MediaQueueItem read(Parcel parcel) {
        MediaInfo mediaInfo = null;

        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i2 = 0;
        double d = 0.0;
        double d2 = 0.0;
        double d3 = 0.0;
        long[] jArr = null;
        String str = null;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // The nested MediaInfo is rebuilt by its own CREATOR from the bytes of field
                    // 2, and the outer loop then resumes at the next field header.
                    mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    d = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    d2 = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 7:
                    d3 = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 8:
                    jArr = SafeParcelReader.createLongArray(parcel, header);
                    break;
                case 9:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                // Ids outside 1 to 9 are stepped over by the size recorded in their header, so a
                // parcel carrying extra fields still parses and only the known ones reach the
                // constructor.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Argument order follows field ids, not local variable names. For example, the double
            // from id 6 is held in d2 and is passed sixth.
            return new MediaQueueItem(i, mediaInfo, i2, z, d, d2, d3, jArr, str);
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
        return new MediaQueueItem[i];
    }

    /**
     * The flags value i is forwarded only to the nested MediaInfo write. The false arguments leave
     * a null MediaInfo, long array or string out of the parcel, so read keeps its null default for
     * that id.
     */
    public static void write(MediaQueueItem mediaQueueItem, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, mediaQueueItem.a);
        SafeParcelWriter.writeParcelable(parcel, 2, mediaQueueItem.b, i, false);
        SafeParcelWriter.writeInt(parcel, 3, mediaQueueItem.c);
        SafeParcelWriter.writeBoolean(parcel, 4, mediaQueueItem.d_5);
        SafeParcelWriter.writeDouble(parcel, 5, mediaQueueItem.e);
        SafeParcelWriter.writeDouble(parcel, 6, mediaQueueItem.f);
        SafeParcelWriter.writeDouble(parcel, 7, mediaQueueItem.g);
        SafeParcelWriter.writeLongArray(parcel, 8, mediaQueueItem.h, false);
        SafeParcelWriter.writeString(parcel, 9, mediaQueueItem.i_3, false);
        // finishObjectHeader back-fills the object's length at start. Without it,
        // validateObjectHeader on the reading side would compute the wrong end offset.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
