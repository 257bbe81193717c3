/*
 * Names how an image is shaped: rounded, center-cropped, circular or unchanged.
 */
package app.image;

public enum ImageScale
{
    ROUNDED, CENTERCROP, CIRCLE, NONE
}
