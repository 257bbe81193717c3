/*
 * Holds the stats endpoint and two lookup tables keyed by event name; it has no behaviour and
 * starts with empty maps and a null base URL.
 */
package app.analytics.config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stats config filled by ConfigCallback: the hit URL and, per event, its group id and the param
 * names of each query key.
 */
public class NstatConfig {

    public String baseUrl;
    public HashMap<String, String> groupIds = new HashMap<>();
    public HashMap<String, HashMap<String, ArrayList<String>>> eventParams = new HashMap<>();
}
