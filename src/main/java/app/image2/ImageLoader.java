package app.image2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import d.b.a.d.b.b.h;
import d.b.a.d.b.b_2;
import d.b.a.d.g_2;
import d.b.a.e.l;
import d.b.a.e_2;
import d.b.a.f.a_2;
import d.b.a.i.c_2;
import d.b.a.i_2;
import d.b.a.j_2;
import d.b.a.m;

import java.io.File;
import java.util.UUID;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Builds and starts one image request from its public fields. Set the fields, then call loadImage.
 */
public class ImageLoader implements a_2 {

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

    public int cornerDp = 1;

    public Fragment fragment;

    public Activity activity;

    public Context context;

    public ImageView target;

    public void loadImage() {
        try {
            // The first non-null of fragment, activity and context picks the request scope, in
            // that order. If all three are null, nothing loads.
            m requestManager = null;

            if (fragment != null) {
                requestManager = l.a.a(fragment);
            } else if (activity != null) {
                requestManager = l.a.b(activity);
            } else if (context != null) {
                requestManager = i_2.c(context);
            }

            if (requestManager != null) {
                e_2 requestBuilder = null;

                // The model must match sourceType, or the cast throws and the catch below only
                // logs it. Any other sourceType leaves the builder null, so nothing loads.
                switch (sourceType) {
                    case 1:
                        String url = (String) model;
                        requestBuilder = requestManager.a(url);

                        break;
                    case 2:
                        File file = (File) model;
                        requestBuilder = requestManager.a(file);

                        break;
                    case 3:
                        Integer resource = (Integer) model;
                        requestBuilder = requestManager.a(resource);

                        break;
                    case 4:
                        byte[] array = (byte[]) model;
                        // Byte arrays get a random UUID key and no disk caching, so stale bytes
                        // are never served from the cache.
                        requestBuilder = requestManager.a(byte[].class);
                        requestBuilder.a_8(new c_2(UUID.randomUUID().toString()));
                        requestBuilder.w = b_2.NONE;
                        requestBuilder.s = false;
                        requestBuilder.a_6(array);

                        break;
                }

                if (requestBuilder != null) {
                    if (transformType == 1) {
                        requestBuilder.d();
                        // Converts dp to pixels using densityDpi/160. For example, cornerDp 8 at
                        // 480 dpi gives an 8*3 = 24 px radius. This branch needs context to be
                        // non-null, even when a fragment or activity was given.
                        requestBuilder.b(new g_2[]{new RoundedCornersTransformation(context,
                                (int) (cornerDp * (context.getResources().getDisplayMetrics().densityDpi / 160f)),
                                0, RoundedCornersTransformation.CornerType.ALL)});
                    } else if (transformType == 2) {
                        requestBuilder.a_7(768, 768);
                        requestBuilder.d();
                    } else if (transformType == 3) {
                        requestBuilder.b(new g_2[]{new CropCircleTransformation(context)});
                    }

                    // These caching settings are applied after the source step, so they replace
                    // the byte-array values set above.
                    requestBuilder.w = b_2.RESULT;
                    requestBuilder.s = false;
                    requestBuilder.l = new ImageLoaderHolder(this);
                    requestBuilder.a(target);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release(ImageLoader imageLoader) {
    }

    @Override
    public void a(Context context, i_2 glide) {
    }

    @Override
    public void a(Context context, j_2 builder) {
        // Sets a disk cache named after the app_name string, with a size of 250000000 bytes.
        builder.h = new h(context, context.getResources().getString(app.base.common.R.string.app_name), 250000000);
    }
}
