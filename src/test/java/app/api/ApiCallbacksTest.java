package app.api;

import static org.junit.Assert.assertEquals;

import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.model.MenuItem;
import app.model.VideoDetails;

public class ApiCallbacksTest extends AppTest {

    private final List<String> calls = new ArrayList<>();
    private final VideoApi api = new VideoApi(RuntimeEnvironment.getApplication(), null, null);
    private final String error = RuntimeEnvironment.getApplication().getString(R.string.txt_error);

    @Test
    public void menuAnswersWithoutDataOrMenuOrJsonReachTheListenerAsErrors() throws Exception {
        answer(new MenuCallback(api), "{\"error\":false,\"message\":\"\",\"data\":{\"menu\":[{\"category\":\"music\","
                + "\"icon\":\"http://host/icon.png\",\"id\":\"music\",\"title\":\"Müzik\"}]}}");
        answer(new MenuCallback(api), "{\"error\":false,\"message\":\"\",\"data\":{}}");
        answer(new MenuCallback(api), "{\"error\":false,\"message\":\"\"}");
        answer(new MenuCallback(api), "<html>Bad gateway</html>");
        assertEquals(List.of("menu  false [music http://host/icon.png]", "menu " + error + " true []",
                "menu " + error + " true []", "menu " + error + " true []"), calls);
    }

    @Test
    public void videoPagesStartWithThePrivacyRowAndNonJsonIsAnError() throws Exception {
        answer(new VideoListCallback(api), "{\"error\":false,\"message\":\"\",\"data\":[" + video("1") + ","
                + video("2").replace(",\"views\":\"5\"", "") + "," + video("3") + "]}");
        answer(new VideoListCallback(api), "{\"error\":true,\"message\":\"Not found\"}");
        answer(new VideoListCallback(api), "not json");
        assertEquals(List.of("videos  false [PrivacySettings, 1]", "videos Not found true []",
                "videos " + error + " true []"), calls);
    }

    private static String video(String id) {
        return "{\"id\":\"" + id + "\",\"thumbnail\":\"t\",\"title\":\"v\",\"duration\":\"00:10\","
                + "\"date\":\"2024-01-01\",\"views\":\"5\"}";
    }

    private void answer(Callback callback, String body) throws Exception {
        api.listener = new ApiListener() {
            @Override
            public void onMenuLoaded(String message, Boolean isError, ArrayList<MenuItem> data) {
                List<String> items = new ArrayList<>();
                for (MenuItem item : data) {
                    items.add(item.category + " " + item.icon);
                }
                calls.add("menu " + message + " " + isError + " " + items);
            }

            @Override
            public void onVideosLoaded(String message, Boolean isError, ArrayList<Object> data) {
                List<String> items = new ArrayList<>();
                for (Object item : data) {
                    items.add(item instanceof VideoDetails ? ((VideoDetails) item).info.get("id") : item.toString());
                }
                calls.add("videos " + message + " " + isError + " " + items);
            }

            @Override
            public void onInfoLoaded(String message, Boolean isError, VideoDetails data) {
            }

            @Override
            public void onInfoError(String message, Boolean isError, String videoId) {
            }

            @Override
            public void onVideoInfoError(String message, Boolean isError, String videoId) {
            }
        };
        Request request = new Request.Builder().url("http://localhost/").build();
        callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), body)).build());
    }
}
