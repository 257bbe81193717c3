/*
 * Adapts an enum-based image request to the integer-coded loader: each call builds a new loader,
 * fills its fields and then calls loadImage.
 */
package app.image.loader;

import android.app.Activity;
import android.widget.ImageView;

import app.image.ImageScale;
import app.image.ImageSource;

/**
 * Loads an image into a view in the activity's scope, through app.image2.ImageLoader.
 */
public class ImageLoader {

    /**
     * URL, FILE and RESOURCE are source types 1 to 3; ROUNDED, CENTERCROP and CIRCLE are transform
     * types 1 to 3, NONE is 0. The activity is also the context the rounded corners need.
     */
    public static void load(Activity activity, ImageSource source, ImageScale scale, ImageView target, Object model) {
        // A new loader per call, so no request state carries over between loads.
        app.image2.ImageLoader loader = new app.image2.ImageLoader();
        loader.activity = activity;
        loader.context = activity;
        loader.model = model;
        loader.sourceType = source.ordinal() + 1;
        // NONE is checked before the shift, so it alone gives 0; for example CENTERCROP, transform
        // 2, comes from its ordinal 1 plus one.
        loader.transformType = scale == ImageScale.NONE ? 0 : scale.ordinal() + 1;
        loader.target = target;
        loader.loadImage();
    }
}
