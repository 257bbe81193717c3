// Stand-in for the Google Cast SDK's MediaQueueItem (not served here): the fields that
// app.cast.parcel.MediaQueueItemCreator reads and writes; it parcels itself through that creator.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cast.parcel.MediaQueueItemCreator;

public class MediaQueueItem implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MediaQueueItem> CREATOR = new MediaQueueItemCreator();

    /** Version code (id 1). */
    public final int a;
    /** Media (id 2). */
    public final MediaInfo b;
    /** Item id (id 3). */
    public final int c;
    /** Autoplay (id 4). */
    public final boolean d_5;
    /** Start time, playback duration and preload time in seconds (ids 5 to 7). */
    public final double e;
    public final double f;
    public final double g;
    /** Active track ids (id 8). */
    public final long[] h;
    /** Custom data as JSON (id 9). */
    public final String i_3;

    public MediaQueueItem(int versionCode, MediaInfo media, int itemId, boolean autoplay, double startTime,
                          double playbackDuration, double preloadTime, long[] activeTrackIds, String customData) {
        this.a = versionCode;
        this.b = media;
        this.c = itemId;
        this.d_5 = autoplay;
        this.e = startTime;
        this.f = playbackDuration;
        this.g = preloadTime;
        this.h = activeTrackIds;
        this.i_3 = customData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MediaQueueItemCreator.write(this, parcel, flags);
    }
}
