/*
 * Builds and sends statistics requests. The constructors fill commonParams with device values
 * through initParams. fetchConfig loads the event config in the background through ConfigCallback,
 * which fills config and sets configLoaded. Until that happens, buildUrl returns an empty string.
 * buildUrl joins the base URL, the event's group id and its configured parameter lists, using
 * values from custom and common params. The send methods then make a blocking GET to a finished
 * URL. The default client adds a fixed User-Agent header to every request.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.analytics.config.NstatConfig;
import app.player.core.stats.listener.NstatConfigListener;

public class NstatClient {

    public Context context;
    public OkHttpClient httpClient;

    public Listener listener;

    /**
     * Set only by ConfigCallback after a full parse, and checked by buildUrl.
     */
    public boolean configLoaded = false;

    /**
     * Null until the first config response arrives, then replaced as a whole on each response.
     */
    public NstatConfig config;
    /**
     * Device values merged into every URL built by buildUrl; ConfigCallback adds the player name
     * here too.
     */
    public HashMap<String, String> commonParams;

    public NstatClient(Context context) {
        this.context = context;
        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor("Mozilla/5.0 (Linux; <Android Version>; <Build Tag etc.>) AppleWebKit/<WebKit Rev> (KHTML, like Gecko) Chrome/<Chrome Rev> Mobile Safari/<WebKit Rev>"))
                .build();
        this.commonParams = new HashMap<>();
        // initParams reads context and writes commonParams, so both must be assigned before this
        // call.
        this.initParams();
    }

    public NstatClient(Context context, OkHttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
        this.commonParams = new HashMap<>();
        this.initParams();
    }

    /**
     * Builds a notification tracking URL under /tck/action/ev on the stats server; the String
     * context parameter shadows the field.
     */
    public String buildNotificationUrl(String action, String ev, String route, String context, String userId) {
        String url = app.api.ApiUrls.server("http://stats.example") + "/tck/" + action + "/" + ev + "?r="+route+"&cs="+context+"&userId=" + userId + "l=&t=notification";

        return url;
    }

    public String buildUrl(String event, HashMap<String, String> customParams, long time) {
        // Callers must handle the empty string returned while no config is loaded.
        if (!configLoaded) {
            return "";
        }

        HashMap<String, String> params = new HashMap<>();
        if (customParams != null) {
            // A given customParams map is used directly, so the common values below are written
            // into the caller's map and win on any shared key.
            params = customParams;
        }

        params.putAll(this.commonParams);

        String url = config.baseUrl + "?m=" + event + "&g=";
        if (config.groupIds.get(event) != null) {
            if (!config.groupIds.get(event).equals("null")) {
                url += config.groupIds.get(event);
            }
        } else {
            url += "d";
        }

        // An event missing from config gets no params, as it gets the default group above.
        HashMap<String, ArrayList<String>> eventParams = config.eventParams.containsKey(event) ? config.eventParams.get(event) : new HashMap<>();
        // Each parameter key adds "&key=" and then the values of its listed names joined by ":";
        // with p -> [deviceid, os] and an empty deviceid, the result is "&p=:android".
        for (String paramKey : eventParams.keySet()) {
            for (int i = 0; i < eventParams.get(paramKey).size(); i++) {
                if (i == 0) {
                    url += "&" + paramKey + "=";
                } else url += ":";

                // Time values are stored in params and appended by the lookup below
                if (time != 0) {
                    String k = eventParams.get(paramKey).get(i);

                    switch (k) {
                        case "time":
                            params.put("time", String.valueOf(((int)time) / 1000));
                            break;
                        case "skiptime":
                            params.put("skiptime", String.valueOf(((int)time) / 1000));
                            break;
                        default:
                            switch (k) {
                                case "starttime":
                                    params.put("starttime", String.valueOf(((int)time)) + "-" + String.valueOf((((int)time) + 100)));
                                    break;
                                case "initbuffertime":
                                    params.put("initbuffertime", String.valueOf(((int)time)) + "-" + String.valueOf((((int)time) + 100)));
                                    break;
                                case "loadtime":
                                    params.put("loadtime", String.valueOf(((int)time)) + "-" + String.valueOf((((int)time) + 100)));
                                    break;
                            }
                            break;
                    }
                }

                // A name with no value or an empty value leaves its slot empty.
                if (params.get(eventParams.get(paramKey).get(i)) != null && !params.get(eventParams.get(paramKey).get(i)).isEmpty() && !params.get(eventParams.get(paramKey).get(i)).equals("")) {
                    url += params.get(eventParams.get(paramKey).get(i));
                }
            }
        }

        return url;
    }

    @SuppressLint("HardwareIds")
    public final void initParams() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String versionRelease = android.os.Build.VERSION.RELEASE;

        String agent = manufacturer + "_" + model + "_" + versionRelease;
        // Spaces are removed, so "Acme_Phone X_13" becomes "Acme_PhoneX_13".
        agent = agent.replace(" ", "");

        commonParams.put("deviceid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        commonParams.put("agent", agent);
        commonParams.put("os", "android");
        // "tablet" covers the large and xlarge screen size classes, and any smaller class gives
        // "phone".
        commonParams.put("dt", (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone");
    }

    public void fetchConfig(String configUrl) {
        Request request = new Request.Builder()
                .url(configUrl)
                .build();

        // The response is handled on an OkHttp worker thread by ConfigCallback, which writes this
        // client's config fields.
        httpClient.newCall(request).enqueue(new ConfigCallback(this));
    }

    public void sendRequest(String event, String url) {
        if (commonParams == null) {
            commonParams = new HashMap<>();
        }

        try {
            // A malformed url throws MalformedURLException, an IOException, so it is logged like a
            // network failure; the response body is never read.
            Request request = new Request.Builder().url(new URL(url)).build();
            // Blocking call, so this must run off the main thread; closing the response gives
            // its connection back.
            Response response = httpClient.newCall(request).execute();
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendRequestWithParams(String event, String url, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.putAll(commonParams);

        try {
            Request request = new Request.Builder().url(new URL(url)).build();
            // Blocking in the same way as sendRequest.
            Response response = httpClient.newCall(request).execute();
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ConfigCallback calls this after a config loads without parse errors.
     */
    public interface Listener extends NstatConfigListener {
    }

    /**
     * Replaces any User-Agent header on each request sent by the default client.
     */
    public class UserAgentInterceptor implements Interceptor {

        public final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }

}
