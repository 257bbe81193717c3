/*
 * Feeds canned HTTP 200 answers straight into MenuCallback and VideoListCallback, with no network,
 * and records each delivery to VideoApi's listener as a "message isError [items]" string. Only a
 * menu answer holding data.menu yields items. Missing data, a missing menu or non-JSON all arrive
 * as the app's error text, with isError true and an empty list. For video pages, the list starts
 * with a PrivacySettings row and a server error message is passed through unchanged.
 */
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
    /**
     * Built from the string resource, so the expectation follows the app's error text; every error
     * case delivers isError true and no items.
     */
    private final String error = RuntimeEnvironment.getApplication().getString(R.string.txt_error) + " true []";

    @Test
    public void menuAnswersWithoutDataOrMenuOrJsonReachTheListenerAsErrors() throws Exception {
        // Answers are written with single quotes; answer() turns them into double quotes before
        // sending.
        answer(new MenuCallback(api), "{'error':false,'data':{'menu':[{'category':'music','icon':'i','id':'m','title':'t'}]}}");
        answer(new MenuCallback(api), "{'error':false,'message':'','data':{}}");
        answer(new MenuCallback(api), "{'error':false,'message':''}");
        answer(new MenuCallback(api), "<html>Bad gateway</html>");
        // The first answer has no message field, yet its message arrives as an empty string, not
        // null.
        assertEquals(List.of(" false [music i]", error, error, error), calls);
    }

    @Test
    public void videoPagesStartWithThePrivacyRowAndNonJsonIsAnError() throws Exception {
        String video = "{'id':'1','thumbnail':'t','title':'v','duration':'00:10','date':'d','views':'5'}";
        // Three videos are sent and the middle one lacks views, yet only one entry with id 1
        // follows the settings row.
        answer(new VideoListCallback(api), "{'error':false,'data':[" + video + "," + video.replace(",'views':'5'", "")
                + "," + video + "]}");
        answer(new VideoListCallback(api), "{'error':true,'message':'Not found'}");
        answer(new VideoListCallback(api), "not json");
        // "Not found true []" shows the server's message and error flag passed through with an
        // empty list.
        assertEquals(List.of(" false [PrivacySettings, 1]", "Not found true []", error), calls);
    }

    private void answer(Callback callback, String body) throws Exception {
        // The listener is set after the callback was built, so a callback reaches it through the
        // api when it delivers.
        api.listener = new ApiListener() {
            @Override
            public void onMenuLoaded(String message, Boolean isError, ArrayList<MenuItem> data) {
                List<String> items = new ArrayList<>();
                data.forEach(item -> items.add(item.category + " " + item.icon));
                calls.add(message + " " + isError + " " + items);
            }

            @Override
            public void onVideosLoaded(String message, Boolean isError, ArrayList<Object> data) {
                List<String> items = new ArrayList<>();
                // VideoDetails entries are recorded by id, and other rows, such as the settings
                // row string, by their text.
                data.forEach(item -> items.add(item instanceof VideoDetails ? ((VideoDetails) item).info.get("id") : "" + item));
                calls.add(message + " " + isError + " " + items);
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
        // onResponse gets a null Call; the request exists only because Response.Builder refuses to
        // build without one.
        Request request = new Request.Builder().url("http://localhost/").build();
        callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body.replace('\'', '"'))).build());
    }
}
