/*
 * Names where an image comes from: a URL, file or resource.
 */
package app.image;

public enum ImageSource
{
    URL,FILE,RESOURCE
}
