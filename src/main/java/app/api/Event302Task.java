/*
 * Sends a V_302 statistics request on a background thread with the client from getNstatClient(),
 * built from the owning VideoInfoCallback's request params with zero elapsed time;
 * VideoInfoCallback runs it when a video info reply cannot be processed.
 */
package app.api;

import android.os.AsyncTask;

import com.briridex.izlesene.IzleseneApplication;

import app.context.AppContext;

public class Event302Task extends AsyncTask<String, String, String>
{

    public final VideoInfoCallback owner;

    public Event302Task(VideoInfoCallback owner)
    {
        this.owner = owner;
    }


    @Override
    public String doInBackground(String... strings) {

        //noinspection ResourceType
        ((IzleseneApplication) AppContext.getContext()).getNstatClient().sendRequest("V_302",
                ((IzleseneApplication) AppContext.getContext()).getNstatClient().buildUrl("V_302", owner.params, 0L));

        return null;
    }
}
