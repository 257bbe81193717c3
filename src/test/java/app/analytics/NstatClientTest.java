/*
 * Tests NstatClient, which builds and sends stats hits. One test checks the URL built for an event
 * absent from the loaded config. The other checks that each send gives its connection back to the
 * OkHttp pool.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.IzleseneApplication;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

public class NstatClientTest extends AppTest {

    @Test
    public void anEventMissingFromTheConfigGetsTheDefaultGroupAndNoParams() {
        NstatClient client = ((IzleseneApplication) RuntimeEnvironment.getApplication()).getNstatClient();
        // buildUrl reads the config fetched at startup, so the test waits up to ten seconds for it
        // first.
        assertTrue(AppHost.loopUntil(() -> client.configLoaded, 10000));
        // With no config entry, the URL holds only the event name and the default group d, and the
        // null params add nothing.
        assertEquals(client.config.baseUrl + "?m=unlisted&g=d", client.buildUrl("unlisted", null, 1000));
    }

    @Test
    public void eachSentHitGivesItsConnectionBack() throws Exception {
        OkHttpClient http = new OkHttpClient();
        NstatClient client = new NstatClient(RuntimeEnvironment.getApplication(), http);
        String url = AppHost.server().baseUrl() + "/stats?m=";
        client.sendRequest("first", url + "first");
        // One idle connection means the response was closed and its socket returned to the pool;
        // the second send reuses it, so the count stays at one.
        assertEquals(1, http.connectionPool().idleConnectionCount());
        client.sendRequestWithParams("second", url + "second", null);
        assertEquals(1, http.connectionPool().idleConnectionCount());
        assertTrue(StubServer.hits().contains("/stats?m=second"));
    }
}
