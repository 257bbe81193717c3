/*
 * Turns one video's detail reply into a VideoDetails and reports the outcome through the api's
 * listener and through statistics requests sent with the client from getNstatClient(). Success
 * sends an infoLoad report carrying data.params and the milliseconds since api.lastRequestTime,
 * then calls onInfoLoaded. Transport failures and non-2xx statuses run Event301Task and call
 * onInfoError; any exception while parsing or reporting runs Event302Task and calls
 * onVideoInfoError. Both tasks read the params field, the request map holding videoid, not the
 * parsed params.
 */
package app.api;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;

import app.context.AppContext;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import app.model.VideoDetails;

public class VideoInfoCallback implements Callback
{

    public final VideoApi api;
    public final HashMap params;
    public final String videoId;

    public VideoInfoCallback(VideoApi api, HashMap params, String videoId)
    {
        this.api = api;
        this.params = params;
        this.videoId = videoId;
    }

    /**
     * Runs V_301 even when no listener is set, since the task is started before the listener
     * check.
     */
    @Override public void onFailure(Call call, IOException error) {
        Event301Task task = new Event301Task(this);
        task.execute();

        if(api.listener != null)
        {
            api.listener.onInfoError(api.context.getResources().getString(R.string.txt_error), true, videoId);
        }
    }



    @Override public void onResponse(Call call, final Response response) throws IOException {
        // A non-2xx status is closed and taken as a failed request (V_301, onInfoError), then
        // throws.
        if (!response.isSuccessful()) {
            response.close();
            IOException failure = new IOException("Unexpected code " + response);
            onFailure(call, failure);
            throw failure;
        }

        String responseBody = response.body().string();
        response.body().close();

        // Catching Exception, not only JSONException, means a failure in the infoLoad report or
        // inside onInfoLoaded itself also runs V_302 and onVideoInfoError, after the success
        // callback may already have run.
        try {
            VideoDetails data = new VideoDetails();
            JSONObject jObject = new JSONObject(responseBody);
            Boolean error = jObject.getBoolean("error");
            String message = "";
            if(jObject.has("message"))
            {
                message = jObject.getString("message");
            }
            // Without a data key the listener still gets onInfoLoaded with empty info and params
            // maps, and the infoLoad report carries no params.
            if(jObject.has("data"))
            {
                JSONObject dataObject = jObject.getJSONObject("data");
                data.info.put("date", dataObject.getString("date"));
                data.info.put("duration", dataObject.getString("duration"));

                data.info.put("id", dataObject.getString("id"));

                // When params is present all fourteen keys are required; one missing throws and
                // sends the reply down the V_302 path. getString coerces numeric values to
                // strings.
                if(dataObject.has("params"))
                {
                    JSONObject paramsObject = dataObject.getJSONObject("params");
                    data.params.put("adTimeout", paramsObject.getString("adTimeout"));
                    data.params.put("adVideoStartTimeout", paramsObject.getString("adVideoStartTimeout"));
                    data.params.put("adVastTimeout", paramsObject.getString("adVastTimeout"));
                    data.params.put("contenttype", paramsObject.getString("contenttype"));
                    data.params.put("catid", paramsObject.getString("catid"));
                    data.params.put("duration", paramsObject.getString("duration"));
                    data.params.put("info", paramsObject.getString("info"));
                    data.params.put("listid", paramsObject.getString("listid"));
                    data.params.put("trafficsource", paramsObject.getString("trafficsource"));
                    data.params.put("trafficoutsource", paramsObject.getString("trafficoutsource"));
                    data.params.put("userid", paramsObject.getString("userid"));
                    data.params.put("videoid", paramsObject.getString("videoid"));
                    data.params.put("virgulid", paramsObject.getString("virgulid"));
                    data.params.put("wvid", paramsObject.getString("wvid"));
                }


                // Stream URLs are optional, so consumers must check for dash-url, mp4-url and
                // mp4-url-hd; urlHD is read only inside progressive.
                if(dataObject.has("streaming")) {
                    JSONObject streamingObject = dataObject.getJSONObject("streaming");
                    if(streamingObject.has("dash"))
                    {
                        data.info.put("dash-url", streamingObject.getJSONObject("dash").getString("url"));
                    }
                    if(streamingObject.has("progressive"))
                    {
                        data.info.put("mp4-url", streamingObject.getJSONObject("progressive").getString("url"));

                        if(streamingObject.getJSONObject("progressive").has("urlHD"))
                        {
                            data.info.put("mp4-url-hd", streamingObject.getJSONObject("progressive").getString("urlHD"));
                        }
                    }
                }

                // thumbnail, title and views are required and read last, so a missing one discards
                // the stream URLs already parsed.
                data.info.put("thumbnail", dataObject.getString("thumbnail"));
                data.info.put("title", dataObject.getString("title"));
                data.info.put("views", dataObject.getString("views"));
            }
            // With no listener neither the infoLoad report nor the callback happens. Elapsed time
            // is now minus lastRequestTime: a request started at 1000 ms and answered at 1450 ms
            // reports 450.
            if(api.listener != null)
            {
                //noinspection ResourceType
                ((IzleseneApplication) AppContext.getContext()).getNstatClient().sendRequest("infoLoad",
                        ((IzleseneApplication) AppContext.getContext()).getNstatClient().buildUrl("infoLoad",
                                data.params, Calendar.getInstance().getTimeInMillis() - api.lastRequestTime));
                api.listener.onInfoLoaded(message, error, data);
            }
        } catch (Exception e) {
            Event302Task task = new Event302Task(this);
            task.execute();

            e.printStackTrace();

            // V_302 is sent regardless; a null videoId only suppresses the listener call.
            if(videoId != null)
            {
                if(api.listener != null)
                {
                    api.listener.onVideoInfoError(api.context.getResources().getString(R.string.txt_error), true, videoId);
                }
            }
        }
    }
}
