package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

import app.player.base.BaseHolder;

/**
 * Holds the main activity for the player tasks.
 *
 * @see MainActivity
 */
public class ActivityHolder extends BaseHolder {

	/**
	 * Fixed at construction; every holder-based task reads the activity from here.
	 */
	public final MainActivity activity;

	public ActivityHolder(MainActivity activity) {

		super();

		this.activity = activity;
	}
}
