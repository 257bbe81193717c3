package app.cast.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import app.common.util.text.FragmentLookup;

import java.util.ArrayList;

/**
 * Parcelable creator for MediaMetadata; the field ids in read must stay in step with those written
 * by write, or values land in the wrong slots.
 */
public class MediaMetadataCreator implements Parcelable.Creator {
    public MediaMetadata read(Parcel parcel) {
        int i = 0;
        // Everything up to end belongs to this object; the loop below must stop there so the
        // caller's next read starts on the following value.
        int end = zza.zzcr(parcel);
        Bundle bundle = null;
        ArrayList arrayList = null;
        int i2 = 0;
        // Fields may arrive in any order; an id missing from the parcel leaves its local at the
        // default set above (0 or null), and a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = zza.zzcq(parcel);
            switch (zza.zzgu(header)) {
                case 1:
                    i = zza.zzg(parcel, header);
                    break;
                case 2:
                    arrayList = zza.zzc(parcel, header, WebImage.CREATOR);
                    break;
                case 3:
                    bundle = zza.zzs(parcel, header);
                    break;
                case 4:
                    i2 = zza.zzg(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so a writer with extra fields can
                // still be read.
                default:
                    zza.zzb(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new MediaMetadata(i, arrayList, bundle, i2);

        }
        // Reading past the declared end means the parcel is malformed
        throw new zza.zza(FragmentLookup.concat(37, "Overread allowed size end=", end), parcel);
    }


    @Override
    public Object createFromParcel(Parcel parcel) {
        return read(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MediaMetadata[i];
    }

    /**
     * Ids 1 to 4 here match the read cases; renumbering one side alone breaks round trips.
     */
    public static void write(MediaMetadata mediaMetadata, Parcel parcel) {
        int start = zzb.zzcs(parcel);
        zzb.zzc(parcel, 1, mediaMetadata.c);
        zzb.zzc(parcel, 2, mediaMetadata.d_5, false);
        zzb.zza(parcel, 3, mediaMetadata.e, false);
        zzb.zzc(parcel, 4, mediaMetadata.f);
        zzb.zzaj(parcel, start);
    }
}
