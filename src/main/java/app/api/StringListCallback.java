/*
 * Handles a completion reply from VideoApi.loadCompletions by appending each string of the data
 * array to the caller-supplied items list and passing that same list to onCompletionsLoaded. A
 * non-2xx status throws without a callback, and onFailure is empty.
 */
package app.api;

import com.briridex.izlesene.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListCallback implements Callback
{

    public final VideoApi api;
    /**
     * Raw list supplied by the caller; loadCompletions creates a fresh one per request, so
     * separate requests fill separate lists.
     */
    public final ArrayList items;

    public StringListCallback(VideoApi api, ArrayList items)
    {
        this.api = api;
        this.items = items;
    }

    @Override public void onFailure(Call call, IOException error) {
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        String responseBody = response.body().string();
        response.body().close();

        try {
            JSONObject jObject = new JSONObject(responseBody);
            Boolean error = jObject.getBoolean("error");
            String message = "";
            if (jObject.has("message")) {
                message = jObject.getString("message");
            }
            // Without a data key no callback is made at all; a JSON error calls
            // onCompletionsLoaded with null data, not an empty list.
            if (jObject.has("data")) {
                JSONArray data = jObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    items.add(data.getString(i));
                }
                if (this.api.listener != null) {
                    this.api.listener.onCompletionsLoaded(message, error, items);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (api.listener != null) {
                api.listener.onCompletionsLoaded(api.context.getResources().getString(R.string.txt_error), true, null);
            }
        }
    }
}
