package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

import app.image.ImageScale;
import app.image.ImageSource;
import app.image.loader.ImageLoader;
import app.model.VideoDetails;

import java.util.Timer;

/**
 * Shows the next video counter with the title and thumbnail of the given video and starts its countdown.
 * Implements {@link Runnable}.
 */
public class LoadVideoTask implements Runnable {

	public final ActivityHolder owner;
	public final VideoDetails video;

	/**
	 * Constructs a new managed runnable for the specified video information.
	 *
	 * @param owner host exposing the main activity.
	 * @param video video object model to be used as context on playback load.
	 */
	public LoadVideoTask(ActivityHolder owner, VideoDetails video) {
		this.owner = owner;
		this.video = video;
	}

	@Override
	public void run() {
		MainActivity.getNextVideoTitleText(owner.activity).setText(video.info.get("title"));

		// Load the video thumbnail.
		ImageLoader.load(owner.activity, ImageSource.URL, ImageScale.NONE,
				MainActivity.getNextVideoThumbnail(owner.activity), video.info.get("thumbnail"));

		// The slide-in starts the counter; the timer first fires after 500 ms and then every 50
		// ms.
		MainActivity.getNextVideoCounterLayout(owner.activity).startAnimation(MainActivity.getSlideInAnimation(owner.activity));

		(new Timer()).scheduleAtFixedRate(new ProgressTimerTask(this), 500, 50);
	}
}
