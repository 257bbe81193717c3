/*
 * Handles a video page reply from VideoApi.loadVideos: the data array becomes a list through
 * VideoApi.parseVideos and goes to onVideosLoaded with the server's message and error flag. A
 * non-2xx status throws without a callback, and onFailure is empty, so neither reaches the
 * listener.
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

public class VideoListCallback implements Callback
{

    public final VideoApi api;

    public VideoListCallback(VideoApi api)
    {
        this.api = api;
    }

    @Override public void onFailure(Call call, IOException error) {
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        ArrayList<Object> data = new ArrayList<Object>();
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
            // Without a data key the listener gets an empty list with no PrivacySettings marker;
            // the catch passes that same empty list with the error text.
            if(jObject.has("data"))
            {
                data = this.api.parseVideos(jObject);
            }

            if(this.api.listener != null)
            {
                this.api.listener.onVideosLoaded(message, error, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(api.listener != null)
            {
                api.listener.onVideosLoaded(api.context.getResources().getString(R.string.txt_error), true, data);
            }
        }
    }
}
