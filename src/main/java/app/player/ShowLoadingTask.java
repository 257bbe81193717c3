/*
 * Brings up the loading overlay, optionally over a thumbnail fetched from a URL and optionally
 * with the player's fade-in; HideLoadingRunnable hides the overlay and the thumbnail again.
 */
package app.player;

import android.view.View;

import app.image2.ImageLoader;

import com.briridex.video.Player;

/**
 * Shows the loading layout, loading the thumbnail first when a URL is given. Must run on the UI
 * thread because it touches views.
 */
public class ShowLoadingTask implements Runnable {
    public final boolean animate;

    public final Player player;

    public final String url;

    public ShowLoadingTask(Player player, String url, boolean animate) {
        this.player = player;
        this.url = url;
        this.animate = animate;
    }

    @Override
    public void run() {
        // With a null URL the thumbnail view is left untouched, whether it is visible or not.
        if (url != null) {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.context = Player.getActivityOf(player);
            imageLoader.model = url;
            // Source type 1 means the model is a String URL. Transform type 2 resizes the image to
            // 768x768.
            imageLoader.sourceType = 1;
            imageLoader.transformType = 2;
            imageLoader.target = Player.getThumbnailView(player);
            imageLoader.loadImage();
            // The thumbnail is shown right away, even before the image has finished loading.
            Player.getThumbnailView(player).setVisibility(View.VISIBLE);
        }
        // The fade is optional, but the visibility below is set in both cases.
        if (animate) {
            Player.getLoadingLayout(player).startAnimation(Player.getFadeIn(player));
        }
        Player.getLoadingLayout(player).setVisibility(View.VISIBLE);
    }
}
