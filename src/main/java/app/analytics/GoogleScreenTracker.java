/*
 * Sends one screen-view hit, named by screenName, to each Google Analytics tracker in the map
 * whose key is not in pipelineTrackers.
 */
package app.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;

public class GoogleScreenTracker {

	public HashMap<String, Tracker> trackers;

	public GoogleScreenTracker(HashMap<String, Tracker> trackers) {
		this.trackers = trackers;
	}

	public void sendScreenView(String screenName, List<String> pipelineTrackers) {
		try {
			if (trackers != null) {
				for(String tracker : trackers.keySet()) {
					// The list excludes trackers, and a null list lets every tracker send; with
					// trackers {a, b} and list [a], only b sends.
					if ((pipelineTrackers != null && !pipelineTrackers.contains(tracker)) || pipelineTrackers == null) {
						// "&cd" sets the screen name on the tracker itself, so it stays set for
						// later hits from that tracker.
						trackers.get(tracker).set("&cd", screenName);
						trackers.get(tracker).send(new HitBuilders.ScreenViewBuilder().build());
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
