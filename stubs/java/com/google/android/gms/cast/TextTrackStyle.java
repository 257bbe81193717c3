// Stand-in for the Google Cast SDK's TextTrackStyle (not served here): the fields that
// app.cast.parcel.TextTrackStyleCreator reads and writes.
package com.google.android.gms.cast;

public class TextTrackStyle {
    /** Version code (id 1). */
    public final int a;
    /** Font scale (id 2). */
    public final float b;
    /** Foreground and background colours, edge type and colour, window type and colour, window
     * corner radius (ids 3 to 9). */
    public final int c;
    public final int d_5;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    /** Font family (id 10). */
    public final String j;
    /** Font generic family and style (ids 11, 12). */
    public final int k;
    public final int l_3;
    /** Custom data as JSON (id 13). */
    public final String m;

    public TextTrackStyle(int versionCode, float fontScale, int foregroundColor, int backgroundColor, int edgeType,
                          int edgeColor, int windowType, int windowColor, int windowCornerRadius, String fontFamily,
                          int fontGenericFamily, int fontStyle, String customData) {
        this.a = versionCode;
        this.b = fontScale;
        this.c = foregroundColor;
        this.d_5 = backgroundColor;
        this.e = edgeType;
        this.f = edgeColor;
        this.g = windowType;
        this.h = windowColor;
        this.i = windowCornerRadius;
        this.j = fontFamily;
        this.k = fontGenericFamily;
        this.l_3 = fontStyle;
        this.m = customData;
    }
}
