/*
 * Handles the manifest reply for VideoApi.loadMenu: it reads the whole body, parses data.menu into
 * MenuItem objects and reports through the api's listener with onMenuLoaded. A non-2xx status
 * closes the response and throws with no listener call, and onFailure is empty, so transport
 * failures reach no callback either. A missing data or menu key, or malformed JSON, reports the
 * resource error text with error true.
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

import app.model.MenuItem;

public class MenuCallback implements Callback
{

    public final VideoApi api;

    public MenuCallback(VideoApi api)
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

        ArrayList<MenuItem> data = new ArrayList<MenuItem>();
        // string() consumes the body, so it is read once into a string and parsed from there.
        String responseBody = response.body().string();
        response.body().close();

        try {
            JSONObject jObject = new JSONObject(responseBody);
            // getBoolean throws JSONException when error is absent, sending the reply down the
            // catch path; message defaults to empty.
            Boolean error = jObject.getBoolean("error");
            String message = "";
            if(jObject.has("message"))
            {
                message = jObject.getString("message");
            }
            if(jObject.has("data"))
            {
                if(jObject.getJSONObject("data").has("menu")) {
                    JSONArray menuItems = jObject.getJSONObject("data").getJSONArray("menu");
                    for (int i = 0; i < menuItems.length(); i++) {
                        // Each entry needs category, icon, id and title; one missing key aborts
                        // the loop, and the catch then reports only the entries added before it.
                        JSONObject menuItem = menuItems.getJSONObject(i);
                        data.add(new MenuItem(menuItem.getString("category"), menuItem.getString("icon"), menuItem.getString("id"), menuItem.getString("title")));
                    }

                    if(this.api.listener != null)
                    {
                        this.api.listener.onMenuLoaded(message, error, data);
                    }

                }
                else
                {
                    this.api.listener.onMenuLoaded(api.context.getResources().getString(R.string.txt_error), true, data);
                }
            }
            else
            {
                this.api.listener.onMenuLoaded(api.context.getResources().getString(R.string.txt_error), true, data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            this.api.listener.onMenuLoaded(api.context.getResources().getString(R.string.txt_error), true, data);
        }
    }
}
