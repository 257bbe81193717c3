/*
 * Parses the config response requested by NstatClient.fetchConfig and writes it into that client's
 * shared fields. It replaces client.config, copies a "playername" into commonParams, and sets
 * configLoaded only after the whole JSON parses without error. From the "data" object, "base"
 * becomes the base URL. Each object under "events" maps event names to entries, where "g" is the
 * group id and every other entry is a list of parameter names. After a full load the client's
 * listener is told, so buildUrl callers know URLs can now be built.
 */
package app.analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.config.NstatConfig;

public class ConfigCallback implements Callback {
    public final NstatClient client;

    public ConfigCallback(NstatClient client) {
        this.client = client;
    }

    /**
     * Failures are only logged and configLoaded keeps its prior value, so a client that never
     * loaded config keeps getting empty strings from buildUrl.
     */
    @Override public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
        // Throwing here happens before the config is touched, so an earlier loaded config and its
        // configLoaded flag stay in place.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        // The body is read fully into memory before parsing, and closed once read.
        String s = response.body().string();
        response.body().close();

        // A fresh config replaces any earlier one before parsing, so a parse failure leaves an
        // empty config, not taken as loaded.
        client.configLoaded = false;
        client.config = new NstatConfig();

        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject data = jsonObject.getJSONObject("data");

            // commonParams is created if needed, so buildUrl will send the player name with every
            // event.
            if (data.has("playername")) {
                if (client.commonParams == null) client.commonParams = new HashMap<>();
                client.commonParams.put("playername", data.getString("playername"));
            }

            if (data.has("base")) {
                client.config.baseUrl = data.getString("base");
            }

            if (data.has("events")) {
                JSONObject events = data.getJSONObject("events");
                Iterator<String> eventNames = events.keys();
                while (eventNames.hasNext()) {
                    JSONObject event = events.getJSONObject(eventNames.next());
                    Iterator<String> eventNamesExt = event.keys();
                    while (eventNamesExt.hasNext()) {
                        String eventName = eventNamesExt.next();
                        JSONObject ev = event.getJSONObject(eventName);
                        Iterator<String> keys = ev.keys();
                        HashMap<String, ArrayList<String>> eventParams = new HashMap<>();
                        while (keys.hasNext()) {
                            String name = keys.next();
                            switch (name) {
                                case "g":
                                    // The group id feeds the "g" query value in buildUrl; the same
                                    // event name met again later overwrites it.
                                    client.config.groupIds.put(eventName, ev.getString("g"));
                                    break;
                                default:
                                    // Any non-"g" entry must be a JSON array, or a JSONException
                                    // aborts the whole load with configLoaded left false; for
                                    // example {"p":["time","os"]} becomes p -> [time, os].
                                    ArrayList<String> params = new ArrayList<>();
                                    for (int i = 0; i < ev.getJSONArray(name).length(); i++) {
                                        params.add(ev.getJSONArray(name).get(i).toString());
                                    }

                                    eventParams.put(name, params);
                                    break;
                            }
                        }

                        // An event name that appears under two objects in "events" keeps only the
                        // parameter lists seen last.
                        client.config.eventParams.put(eventName, eventParams);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here skips both the loaded flag and the listener call.
            return;
        }
        client.configLoaded = true;

        if (client.listener != null) {
            try {
                // onConfigLoaded may throw JSONException, which is caught and logged so that it
                // does not escape the callback.
                client.listener.onConfigLoaded();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
