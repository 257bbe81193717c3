// Stand-in for the Google Cast SDK's MediaTrack (not served here): the fields that
// app.cast.parcel.MediaTrackCreator reads and writes.
package com.google.android.gms.cast;

public class MediaTrack {
    /** Version code (id 1). */
    public final int a;
    /** Track id (id 2). */
    public final long b;
    /** Type (id 3). */
    public final int c;
    /** Content id, content type, name and language (ids 4 to 7). */
    public final String d_5;
    public final String e;
    public final String f;
    public final String g;
    /** Subtype (id 8). */
    public final int h;
    /** Custom data as JSON (id 9). */
    public final String i;

    public MediaTrack(int versionCode, long id, int type, String contentId, String contentType, String name,
                      String language, int subtype, String customData) {
        this.a = versionCode;
        this.b = id;
        this.c = type;
        this.d_5 = contentId;
        this.e = contentType;
        this.f = name;
        this.g = language;
        this.h = subtype;
        this.i = customData;
    }
}
