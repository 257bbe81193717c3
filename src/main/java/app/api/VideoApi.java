/*
 * Entry point for the video API: each load method builds a URL from ApiUrls, enqueues it on the
 * shared OkHttp client and passes a callback object that keeps a reference to this instance. The
 * callbacks later read listener, context and lastRequestTime from it and run on OkHttp's
 * background threads, so listener methods are not called on the main thread.
 */
package app.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.VideoDetails;
import app.video.core.service.AppHelper;

public class VideoApi
{

    /**
     * Set by loadVideoInfo and read by VideoInfoCallback to time the load; a second info request
     * started before the first answers overwrites it, so the first is timed from the second's
     * start.
     */
    public long lastRequestTime;
    public Context context;
    public OkHttpClient client;
    public ApiListener listener;

    public VideoApi(Context context, OkHttpClient client, AppHelper host)
    {
        this.context = context;
        this.client = client;
    }

    /**
     * Returns the string marker PrivacySettings followed by one VideoDetails per entry of the data
     * array, so three videos give a list of four. Each entry needs id, thumbnail, title, duration,
     * date and views; badge is optional and sets hasBadge. On a JSON error the list parsed so far
     * is returned, which is empty if data is not an array.
     */
    public ArrayList<Object> parseVideos(JSONObject jObject)
    {
        ArrayList<Object> data = new ArrayList<Object>();
        try {
            JSONArray videos = jObject.getJSONArray("data");
            data.add("PrivacySettings");
            for(int i=0; i<videos.length(); i++)
            {
                VideoDetails video = new VideoDetails();
                video.info.put("id", videos.getJSONObject(i).getString("id"));
                video.info.put("thumbnail", videos.getJSONObject(i).getString("thumbnail"));
                video.info.put("title", videos.getJSONObject(i).getString("title"));
                video.info.put("duration", videos.getJSONObject(i).getString("duration"));
                video.info.put("date", videos.getJSONObject(i).getString("date"));
                video.info.put("views", videos.getJSONObject(i).getString("views"));
                if(videos.getJSONObject(i).has("badge"))
                {
                    video.hasBadge = true;
                    video.info.put("badge", videos.getJSONObject(i).getString("badge"));
                }
                data.add(video);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void loadMenu()
    {
        Request request;
        request = new Request.Builder().url(ApiUrls.manifestUrl()).build();
        client.newCall(request).enqueue(new MenuCallback(this));
    }

    public void loadCompletions(String query)
    {
        ArrayList<String> completions = new ArrayList<String>();
        Request request;
        request = new Request.Builder().url(ApiUrls.completeUrl(query)).build();
        client.newCall(request).enqueue( new StringListCallback(this, completions) );
    }

    public void loadVideos(String category, int pageNumber)
    {
        Request request;
        request = new Request.Builder().url(ApiUrls.videosUrl(category, pageNumber)).build();
        client.newCall(request).enqueue(new VideoListCallback(this));
    }

    public void search(String query)
    {
        Request request;
        request = new Request.Builder().url(ApiUrls.searchUrl(query)).build();
        client.newCall(request).enqueue(new SearchCallback(this));
    }

    public void loadVideoInfo(String videoId)
    {
        // Holds only videoid; the Event301Task and Event302Task statistics requests are built from
        // this map.
        HashMap params = new HashMap<String, String>();
        params.put("videoid", videoId);
        lastRequestTime = Calendar.getInstance().getTimeInMillis();
        Request request;
        request = new Request.Builder().url(ApiUrls.videoUrl(videoId)).build();
        client.newCall(request).enqueue( new VideoInfoCallback(this, params, videoId) );
    }
}
