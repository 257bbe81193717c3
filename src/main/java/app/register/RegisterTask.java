/*
 * Registers the device for push messages on a background thread. doInBackground first, if the
 * preference store has no nokta.virgul.id, enqueues an accounts request whose UserIdCallback
 * stores the id later; then it fetches a GCM instance token, posts it with device details to the
 * register URL, subscribes it to TOPICS and saves it in the default SharedPreferences as
 * registration_id. The token must be fetched first because sendRegistration and subscribeTopics
 * both read this.token.
 */
package app.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.video.core.service.AppHelper;
import app.api.ApiUrls;
import sdk.core.preferences.PreferenceStore;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RegisterTask extends AsyncTask<Void, Void, String>
{

    public static final String[] TOPICS = {"global"};
    public String token;
    public Context context;
    public PreferenceStore store = null;
    public AppHelper host = null;
    public OkHttpClient client = null;

    public RegisterTask(Context context, AppHelper host, PreferenceStore store, OkHttpClient client)
    {
        this.token = null;
        this.context = context;
        this.host = host;
        this.store = store;
        this.client = client;
    }

    /**
     * Static accessor through which UserIdCallback reaches the store to save the fetched id.
     */
    public static PreferenceStore getStore(RegisterTask task)
    {
        return task.store;
    }

    @Override public void onPreExecute() {super.onPreExecute();}

    @Override
    public String doInBackground(Void... params) {
        try {
            // The empty default stands for no saved id, so an empty stored value also triggers the
            // request; the request is asynchronous and may finish after this method returns.
            String userNokta = this.store.getValue("nokta.virgul.id", "");
            if(userNokta.equals(""))
            {
                Request request;
                request = new Request.Builder().url(app.api.ApiUrls.server("https://ng.accounts.example") + "/nuser").build();
                client.newCall(request).enqueue( new UserIdCallback(this) );
            }

            InstanceID instanceID = InstanceID.getInstance(context);
            // An IOException here or in subscribeTopics skips every later step, including saving
            // the token, and the method returns the token as far as it got, which may be null.
            this.token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);

            // sendRegistration logs its own IOException, so a failed post does not stop
            // subscription or saving.
            sendRegistration();

            // Subscribe to topic channels
            subscribeTopics(this.token);

            try {
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
                prefs.putString("registration_id", this.token);
                prefs.apply();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return this.token;
    }

    /**
     * Persist registration to server.
     *
     */
    public final void sendRegistration() {
        // The form reads host.context for screen size and device id, so host must be non-null; the
        // context field is used elsewhere.
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("app", "7.1.6");
            formBuilder.add("deviceName", Build.MODEL);
            // Large and extra-large screen layouts count as tablets
            formBuilder.add("deviceType", (this.host.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone");
            formBuilder.add("id", Settings.Secure.getString(this.host.context.getContentResolver(),Settings.Secure.ANDROID_ID) );
            formBuilder.add("os", Build.VERSION.RELEASE);
            formBuilder.add("token", token);
            Request request = new Request.Builder().url(ApiUrls.registerUrl()).post(formBuilder.build()).build();
            // Runs synchronously, which works because doInBackground is already off the main
            // thread; the reply body is read and discarded.
            client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     */
    private void subscribeTopics(String token) throws IOException {
        // With TOPICS holding only global, this subscribes the token once to /topics/global.
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(context);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
