// Stand-in for the Google Cast SDK's MediaMetadata (not served here): the fields that
// app.cast.parcel.MediaMetadataCreator reads and writes.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.List;

public class MediaMetadata {
    /** Version code (id 1). */
    public final int c;
    /** Images (id 2). */
    public final List<WebImage> d_5;
    /** Metadata values (id 3). */
    public final Bundle e;
    /** Media type (id 4). */
    public final int f;

    public MediaMetadata(int versionCode, List<WebImage> images, Bundle values, int mediaType) {
        this.c = versionCode;
        this.d_5 = images;
        this.e = values;
        this.f = mediaType;
    }
}
