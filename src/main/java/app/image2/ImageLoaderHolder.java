package app.image2;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Holds the ImageLoader that started a request, so the request keeps a reference to it.
 */
public class ImageLoaderHolder implements RequestListener<Object, Object> {

    public final ImageLoader imageLoader;

    public ImageLoaderHolder(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    // Both return false, so Glide goes on to show the result or the error on the target itself.
    @Override
    public boolean onException(Exception e, Object model, Target<Object> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
