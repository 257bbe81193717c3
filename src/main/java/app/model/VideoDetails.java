/*
 * Stores one video as string maps: info for display and stream fields, params for ad and tracking
 * values.
 */
package app.model;

import java.util.HashMap;

public class VideoDetails {

    public HashMap<String, String> info;
    public HashMap<String, String> params;
    public boolean active;
    public boolean hasBadge;

    public VideoDetails()
    {
        active = false;
        hasBadge = false;
        info = new HashMap<String, String>();
        params = new HashMap<String, String>();
    }

}
