/*
 * Handles a search reply from VideoApi.search: the body's data array becomes a video list through
 * VideoApi.parseVideos and goes to onSearchLoaded with the server's message and error flag.
 * onFailure is empty, so transport failures produce no callback.
 */
package app.api;

import com.briridex.izlesene.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCallback implements Callback
{

    public final VideoApi api;

    public SearchCallback(VideoApi api)
    {
        this.api = api;
    }

    @Override public void onFailure(Call call, IOException error) {
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // Created before the status check so both error paths can pass an empty list instead of
        // null.
        ArrayList<Object> data = new ArrayList<Object>();
        // A non-2xx status is closed and reports an error with an empty list, then throws.
        if (!response.isSuccessful()) {
            response.close();
            if(api.listener != null)
            {
                api.listener.onSearchLoaded(api.context.getResources().getString(R.string.txt_error), true, data);
            }
            throw new IOException("Unexpected code " + response);
        }

        String responseBody = response.body().string();
        response.body().close();

        try {
            JSONObject jObject = new JSONObject(responseBody);
            Boolean error = jObject.getBoolean("error");
            String message = "";
            if(jObject.has("message"))
            {
                message = jObject.getString("message");
            }
            // Without a data key the list stays empty, with no PrivacySettings marker; parseVideos
            // logs its own JSON errors, so the catch below is reached only by a malformed body or
            // a missing error key.
            if(jObject.has("data"))
            {
                data = this.api.parseVideos(jObject);
            }

            if(this.api.listener != null)
            {
                this.api.listener.onSearchLoaded(message, error, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            if(api.listener != null)
            {
                api.listener.onSearchLoaded(api.context.getResources().getString(R.string.txt_error), true, data);
            }
        }
    }
}
