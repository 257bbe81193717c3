/*
 * Runs the app once for a person to look at, asserting nothing. After launch it lets the looper
 * run one more second, prints the tab count and every visible non-empty text, and renders the
 * window to target/screen.png. NATIVE graphics mode makes drawing onto the Canvas produce real
 * pixels, so the PNG shows the screen.
 */
package com.briridex.izlesene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briridex.izlesene.activities.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The run (README): the host's part only. Starts the replacement server, launches the app, waits
 * for the splash to go and the first list to show, then prints the screen's visible texts and
 * writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = AppHost.launch();
        // The floating button fades in after the splash: a moment more lets it finish.
        AppHost.loopUntil(() -> false, 1000);
        View root = activity.getWindow().getDecorView();
        System.out.println("tabs: " + activity.tabLayout.getTabCount());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void printTexts(View view) {
        // Hidden or fully clipped views, and everything under them, are skipped, so only what is
        // on screen prints.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
