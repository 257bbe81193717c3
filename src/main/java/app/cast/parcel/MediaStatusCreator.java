/*
 * Moves a cast MediaStatus in and out of an Android Parcel using the SafeParcel tagged-field
 * layout, with eighteen fields numbered 1 to 18. write emits them in id order inside one object
 * header, nesting a MediaInfo at id 2 and a list of MediaQueueItem objects at id 17. read accepts
 * them in any order and keeps the last value seen for a repeated id. It builds the MediaStatus
 * only when the read position lands exactly on the header's end. Each id used in write must keep
 * the same type and the same case in read.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;


import java.util.ArrayList;

public class MediaStatusCreator implements Parcelable.Creator {
    public MediaStatus read(Parcel parcel) {
        double d = 0.0;

        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        double d2 = 0.0;
        ArrayList arrayList = null;
        String str = null;
        boolean z = false;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        boolean z2 = false;
        int i6 = 0;
        long[] jArr = null;
        int i7 = 0;
        MediaInfo mediaInfo = null;
        int i8 = 0;
        // Ids that never appear keep the defaults set above, so a parcel lacking some fields
        // yields zeros, false and nulls for them rather than failing.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i8 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    j3 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    i7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    d2 = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    i6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    j2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    d = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 11:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    jArr = SafeParcelReader.createLongArray(parcel, header);
                    break;
                case 13:
                    i5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    i4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 16:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 17:
                    // Each list element is rebuilt through MediaQueueItem.CREATOR, so the element
                    // layout is decided by that creator, not by this loop.
                    arrayList = SafeParcelReader.createTypedList(parcel, header, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Worked case: if the header gives end = 200 and the last field's size carries the
        // position to 208, the loop exits. This check then throws instead of returning a status
        // built partly from bytes of the next object.
        if (parcel.dataPosition() != end) {
            // Reading past the declared end means the parcel is malformed
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // Arguments follow field id order 1 to 18 even though the local names don't. Id 1 is held
        // in i8, id 7 in i, id 10 in d and id 18 in z, each at its id's position in the call.
        return new MediaStatus(i8, mediaInfo, j3, i7, d2, i6, i, j, j2, d, z2, jArr, i5, i4, str, i3, arrayList, z);
    }


    @Override
    public Object createFromParcel(Parcel parcel) {
        return read(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MediaStatus[i];
    }

    /**
     * i is the flags value handed to writeParcelable for the nested MediaInfo. The list at id 17
     * is written element by element through writeTypedList, which takes no flags.
     */
    public static void write(MediaStatus mediaStatus, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, mediaStatus.a);
        SafeParcelWriter.writeParcelable(parcel, 2, mediaStatus.b, i, false);
        SafeParcelWriter.writeLong(parcel, 3, mediaStatus.c);
        SafeParcelWriter.writeInt(parcel, 4, mediaStatus.d_5);
        SafeParcelWriter.writeDouble(parcel, 5, mediaStatus.e);
        SafeParcelWriter.writeInt(parcel, 6, mediaStatus.f);
        SafeParcelWriter.writeInt(parcel, 7, mediaStatus.g);
        SafeParcelWriter.writeLong(parcel, 8, mediaStatus.h);
        SafeParcelWriter.writeLong(parcel, 9, mediaStatus.i);
        SafeParcelWriter.writeDouble(parcel, 10, mediaStatus.j_3);
        SafeParcelWriter.writeBoolean(parcel, 11, mediaStatus.k);
        SafeParcelWriter.writeLongArray(parcel, 12, mediaStatus.l, false);
        SafeParcelWriter.writeInt(parcel, 13, mediaStatus.m);
        SafeParcelWriter.writeInt(parcel, 14, mediaStatus.n);
        SafeParcelWriter.writeString(parcel, 15, mediaStatus.o, false);
        SafeParcelWriter.writeInt(parcel, 16, mediaStatus.q);
        SafeParcelWriter.writeTypedList(parcel, 17, mediaStatus.r, false);
        SafeParcelWriter.writeBoolean(parcel, 18, mediaStatus.s);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
