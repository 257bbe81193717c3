/*
 * Single callback for when the stats config has loaded; it may throw JSONException.
 */
package app.player.core.stats.listener;

import org.json.JSONException;

/**
 * Told by ConfigCallback once the stats config has loaded.
 */
public interface NstatConfigListener {

    void onConfigLoaded() throws JSONException;
}
