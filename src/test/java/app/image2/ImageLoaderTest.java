/*
 * Exercises ImageLoader, which loads a model into an ImageView through Glide by a source type and
 * a transform type, and which is also the app's Glide module. The load helper configures one
 * loader, waits on the looper for a drawable and reports its intrinsic size, so the cases are told
 * apart by size alone. A model whose type doesn't match its source type leaves the view empty.
 */
package app.image2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.R;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.module.ManifestParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageLoaderTest extends AppTest {

    /** Loads into a 320x180 view and gives the size of what shows, or "none" after waitMillis. */
    private static String load(Object model, int sourceType, int transformType, long waitMillis) {
        ImageLoader loader = new ImageLoader();
        loader.context = RuntimeEnvironment.getApplication();
        loader.target = new ImageView(loader.context);
        // Without a transform, Glide fits the image to this 320x180 size.
        loader.target.setLayoutParams(new ViewGroup.LayoutParams(320, 180));
        loader.model = model;
        loader.sourceType = sourceType;
        loader.transformType = transformType;
        loader.loadImage();
        // The wait's result is ignored; a timeout shows up as "none" in the returned text.
        AppHost.loopUntil(() -> loader.target.getDrawable() != null, waitMillis);
        return loader.target.getDrawable() == null ? "none"
                : loader.target.getDrawable().getIntrinsicWidth() + "x" + loader.target.getDrawable().getIntrinsicHeight();
    }

    @Test
    public void loadsTheServersImageIntoTheView() throws Exception {
        // 160x90 fitted into the view, as no transform is asked for.
        assertEquals("320x180", load(AppHost.server().baseUrl() + "/img/thumbnail.png", 1, 0, 10000));
    }

    @Test
    public void eachSourceWithEachTransformAndAModelOfTheWrongType() throws Exception {
        byte[] png = Files.readAllBytes(new File("stubs/data/thumbnail.png").toPath());
        File file = File.createTempFile("thumbnail", ".png");
        Files.write(file.toPath(), png);
        // A file as source type 2 with transform 1 keeps the image's own 160x90 instead of filling
        // the view.
        assertEquals("160x90", load(file, 2, 1, 10000));
        // A drawable resource id as source type 3 with transform 2 comes out at 768x768.
        assertEquals("768x768", load(androidx.appcompat.R.drawable.abc_btn_check_to_on_mtrl_000, 3, 2, 10000));
        // The same bytes as source type 4 with transform 3 come out square at 90x90, the source's
        // height.
        assertEquals("90x90", load(png, 4, 3, 10000));
        // The bytes given as source type 1 show nothing; the short wait keeps this expected
        // failure from costing ten seconds.
        assertEquals("none", load(png, 1, 0, 500));
    }

    @Test
    public void itsGlideModuleKeepsTheDiskCacheInADirectoryNamedAfterTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the anonymous builder hand the factory it receives back to the
        // test.
        DiskCache.Factory[] set = new DiskCache.Factory[1];
        assertTrue(new ManifestParser(app).parse().get(0) instanceof ImageLoader);
        new ImageLoader().applyOptions(app, new GlideBuilder(app) {
            @Override
            public GlideBuilder setDiskCache(DiskCache.Factory factory) {
                set[0] = factory;
                return this;
            }
        });
        // Building the factory creates the cache directory, so the check that follows finds the
        // directory named after the app under the cache dir.
        set[0].build();
        assertTrue(new File(app.getCacheDir(), app.getString(R.string.app_name)).isDirectory());
    }
}
