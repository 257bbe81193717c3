/*
 * Drives VideoApi.loadVideoInfo through three failures and checks both the listener call and the
 * stats hit each one causes. An answer for an unknown id that holds no video gives
 * onVideoInfoError and a V_302 hit. A request that throws, or a 503 status, gives onInfoError and
 * a V_301 hit, and each hit carries g=2 and the video id. Loading is asynchronous, so each case
 * polls the stub server's hit log and the call list for up to ten seconds.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.IzleseneApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.model.VideoDetails;
import stubs.server.StubServer;

public class VideoInfoCallbackTest extends AppTest {

    /**
     * Listener events in the order they come; cleared between cases so each assertEquals sees only
     * its own call.
     */
    final List<String> calls = new ArrayList<>();

    final ApiListener listener = new ApiListener() {
        @Override public void onInfoLoaded(String message, Boolean error, VideoDetails data) {
            calls.add("loaded");
        }

        @Override public void onInfoError(String message, Boolean error, String videoId) {
            calls.add("infoError " + videoId);
        }

        @Override public void onVideoInfoError(String message, Boolean error, String videoId) {
            calls.add("videoInfoError " + videoId);
        }

        @Override public void onVideosLoaded(String message, Boolean error, ArrayList<Object> data) {
        }
    };

    @Test
    public void failedRequestOrStatusSendsV301AndUnparsableAnswerSendsV302() {
        IzleseneApplication app = (IzleseneApplication) RuntimeEnvironment.getApplication();
        // Waits for the stats config to load before any hit is expected.
        assertTrue(AppHost.loopUntil(() -> app.getNstatClient().configLoaded, 10000));

        // The server answers an unknown id with an error answer that has no video in it.
        VideoApi api = new VideoApi(app, app.getHttpClient(), null);
        api.listener = listener;
        api.loadVideoInfo("999");
        // The hit and the listener call arrive independently, so the test waits for both; waiting
        // on only one could race the other.
        assertTrue(AppHost.loopUntil(() -> hit("m=V_302&g=2", "videoid=999") && !calls.isEmpty(), 10000));
        assertEquals(List.of("videoInfoError 999"), calls);

        calls.clear();
        // Every call through this client fails with an IOException before any response exists, as
        // when the network is down.
        VideoApi offline = new VideoApi(app, new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build(), null);
        offline.listener = listener;
        offline.loadVideoInfo("998");
        assertTrue(AppHost.loopUntil(() -> hit("m=V_301&g=2", "videoid=998") && !calls.isEmpty(), 10000));
        assertEquals(List.of("infoError 998"), calls);

        calls.clear();
        // This client answers every request itself with 503 and a text body, so nothing reaches
        // the server, and the non-success status ends up in the same infoError path as the thrown
        // call.
        VideoApi failing = new VideoApi(app, new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Unavailable")
                .body(ResponseBody.create(MediaType.parse("text/plain"), "busy")).build()).build(), null);
        failing.listener = listener;
        failing.loadVideoInfo("997");
        assertTrue(AppHost.loopUntil(() -> hit("m=V_301&g=2", "videoid=997") && !calls.isEmpty(), 10000));
        assertEquals(List.of("infoError 997"), calls);
    }

    /**
     * True when any recorded hit contains both strings; they are checked separately, so their
     * order and what lies between them don't matter.
     */
    static boolean hit(String event, String param) {
        return StubServer.hits().stream().anyMatch(h -> h.contains(event) && h.contains(param));
    }
}
