/*
 * Loads one image into an ImageView through Glide 3. Callers set the public fields and then call
 * loadImage. The request manager comes from the first non-null of fragment, activity or context.
 * The model is cast by sourceType, and transformType picks an optional crop or shape. Each request
 * that gets built skips the memory cache, caches the result on disk and reports to an
 * ImageLoaderHolder listener. As a GlideModule, the class also sets the location and size of
 * Glide's disk cache.
 */
package app.image2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.util.UUID;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader implements GlideModule {

    /**
     * The image source. Its runtime type must match sourceType, or the cast in loadImage throws
     * and the exception is only printed.
     */
    public Object model;

    /**
     * 1- String
     * 2- File
     * 3- Integer
     * 4- Bytearray
     */
    public int sourceType;

    /**
     * 0- No transform
     * 1- Rounded corners
     * 2- Resized to 768x768
     * 3- Circular
     */
    public int transformType;

    /**
     * Corner radius in dp for transformType 1. It becomes pixels as cornerDp * densityDpi / 160,
     * so 8 dp at 480 dpi gives 24 px.
     */
    public int cornerDp = 1;

    public Fragment fragment;

    public Activity activity;

    public Context context;

    public ImageView target;

    public void loadImage() {
        try {
            RequestManager requestManager = null;

            // Priority is fragment, then activity, then context. If all three are null, no request
            // is made.
            if (fragment != null) {
                requestManager = Glide.with(fragment.getActivity());
            } else if (activity != null) {
                requestManager = Glide.with(activity);
            } else if (context != null) {
                requestManager = Glide.with(context);
            }

            if (requestManager != null) {
                DrawableTypeRequest requestBuilder = null;

                // A sourceType other than 1 to 4 leaves requestBuilder null, so nothing is loaded.
                switch (sourceType) {
                    case 1:
                        String url = (String) model;
                        requestBuilder = requestManager.load(url);

                        break;
                    case 2:
                        File file = (File) model;
                        requestBuilder = requestManager.load(file);

                        break;
                    case 3:
                        Integer resource = (Integer) model;
                        requestBuilder = requestManager.load(resource);

                        break;
                    case 4:
                        byte[] array = (byte[]) model;
                        // A fresh random UUID signature gives each byte array load its own cache
                        // key.
                        requestBuilder = requestManager.from(byte[].class);
                        requestBuilder.signature(new StringSignature(UUID.randomUUID().toString()));
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                        requestBuilder.skipMemoryCache(true);
                        requestBuilder.load(array);

                        break;
                }

                if (requestBuilder != null) {
                    if (transformType == 1) {
                        requestBuilder.centerCrop();
                        // Display metrics are read from the context field, so this branch needs
                        // context set even when fragment or activity supplied the manager.
                        requestBuilder.bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context,
                                (int) (cornerDp * (context.getResources().getDisplayMetrics().densityDpi / 160f)),
                                0, RoundedCornersTransformation.CornerType.ALL)});
                    } else if (transformType == 2) {
                        // Decodes at a 768x768 target size and centre-crops to fill it.
                        requestBuilder.override(768, 768);
                        requestBuilder.centerCrop();
                    } else if (transformType == 3) {
                        requestBuilder.bitmapTransform(new Transformation[]{new CropCircleTransformation(context)});
                    }

                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    requestBuilder.skipMemoryCache(true);
                    requestBuilder.listener(new ImageLoaderHolder(this));
                    requestBuilder.into(target);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release(ImageLoader imageLoader) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Puts the disk cache in the app's internal cache directory, in a folder named by the
        // app_name string, capped at 250,000,000 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, context.getResources().getString(com.briridex.izlesene.R.string.app_name), 250000000));
    }
}
