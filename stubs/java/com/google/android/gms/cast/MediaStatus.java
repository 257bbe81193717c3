// Stand-in for the Google Cast SDK's MediaStatus (not served here): the fields that
// app.cast.parcel.MediaStatusCreator reads and writes.
package com.google.android.gms.cast;

import java.util.List;

public class MediaStatus {
    /** Version code (id 1). */
    public final int a;
    /** Media (id 2). */
    public final MediaInfo b;
    /** Media session id (id 3). */
    public final long c;
    /** Current item id (id 4). */
    public final int d_5;
    /** Playback rate (id 5). */
    public final double e;
    /** Player state and idle reason (ids 6, 7). */
    public final int f;
    public final int g;
    /** Stream position and supported media commands (ids 8, 9). */
    public final long h;
    public final long i;
    /** Stream volume and mute (ids 10, 11). */
    public final double j_3;
    public final boolean k;
    /** Active track ids (id 12). */
    public final long[] l;
    /** Loading and preloaded item ids (ids 13, 14). */
    public final int m;
    public final int n;
    /** Custom data as JSON (id 15). */
    public final String o;
    /** Repeat mode (id 16). */
    public final int q;
    /** Queue items (id 17). */
    public final List<MediaQueueItem> r;
    /** Playing an ad (id 18). */
    public final boolean s;

    public MediaStatus(int versionCode, MediaInfo mediaInfo, long mediaSessionId, int currentItemId,
                       double playbackRate, int playerState, int idleReason, long streamPosition,
                       long supportedMediaCommands, double volume, boolean muted, long[] activeTrackIds,
                       int loadingItemId, int preloadedItemId, String customData, int repeatMode,
                       List<MediaQueueItem> queueItems, boolean playingAd) {
        this.a = versionCode;
        this.b = mediaInfo;
        this.c = mediaSessionId;
        this.d_5 = currentItemId;
        this.e = playbackRate;
        this.f = playerState;
        this.g = idleReason;
        this.h = streamPosition;
        this.i = supportedMediaCommands;
        this.j_3 = volume;
        this.k = muted;
        this.l = activeTrackIds;
        this.m = loadingItemId;
        this.n = preloadedItemId;
        this.o = customData;
        this.q = repeatMode;
        this.r = queueItems;
        this.s = playingAd;
    }
}
