package app.image2;

import d.b.a.h.c_2;

/**
 * Holds the ImageLoader that started a request, so the request keeps a reference to it.
 */
public class ImageLoaderHolder implements c_2 {

    public final ImageLoader imageLoader;

    public ImageLoaderHolder(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
