/*
 * Saves the accounts reply's noktaId under nokta.virgul.id in the owning RegisterTask's preference
 * store, so later registrations skip the request. The status code is not checked, a malformed body
 * or missing key is only logged, and onFailure is empty, so a failed request leaves the id unset.
 */
package app.register;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdCallback implements Callback
{

    public final RegisterTask owner;

    public UserIdCallback(RegisterTask owner)
    {
        this.owner = owner;
    }

    @Override public void onFailure(Call call, IOException error) {
    }

    @Override public void onResponse(Call call, final Response response) throws IOException {
        String responseBody = response.body().string();
        response.body().close();

        try {
            JSONObject jObject = new JSONObject(responseBody);
            RegisterTask.getStore(owner).setValue("nokta.virgul.id", jObject.getString("noktaId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
