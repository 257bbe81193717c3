/*
 * Drives the search mode of MainActivity. The floating button opens it, and text in the search
 * view fetches completions into searchRecyclerView. A tapped completion or a submitted query
 * replaces the current list with the matching videos. Closing search, by back or by pressing the
 * button again, restores the tabs and reloads the home list. The helpers read state straight from
 * the activity and the shown VideoListFragment, and the third test feeds hand-built OkHttp
 * responses to the callbacks to cover error and empty answers.
 */
package app.player.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.api.SearchCallback;
import app.api.StringListCallback;
import app.list.fragment.HideListRunnable;
import app.list.fragment.VideoListFragment;
import app.model.VideoDetails;
import app.util.FragmentLookup;

public class SearchTest extends AppTest {

    @Test
    public void typedPrefixShowsCompletionsAndTappedOrSubmittedQueriesListTheirVideos() throws Exception {
        MainActivity a = AppHost.launch();
        List<String> home = shownTitles(a);
        // Opening search hides the tabs and swaps the button's icon to the clear drawable; the
        // shadow reports which resource the drawable was created from.
        a.floatingButton.performClick();
        assertEquals(View.INVISIBLE, a.tabLayout.getVisibility());
        assertEquals(R.drawable.ic_clear, shadowOf(a.floatingButton.getDrawable()).getCreatedFromResId());

        // false sets the text without submitting it; the completions for the prefix arrive
        // asynchronously, hence the wait for two rows.
        a.searchView.setQuery("gui", false);
        waitFor(() -> a.searchRecyclerView.isShown() && a.searchRecyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList("Guitar lesson for beginners", "Acoustic guitar session"),
                rows(a.searchRecyclerView, R.id.robotoTextViewRegularSuggestion));
        // Index 1 is the second completion, so only that one video should be listed after the tap,
        // and the completions should hide.
        a.searchRecyclerView.getChildAt(1).performClick();
        waitFor(() -> shownTitles(a).equals(Arrays.asList("Acoustic guitar session")));
        assertFalse(a.searchRecyclerView.isShown());

        a.searchView.setQuery("city", false);
        // The three completions for city are waited for before submitting, so the submit happens
        // with the suggestions already in place.
        waitFor(() -> a.searchHistory.size() == 3);
        ((TextView) a.searchView.findViewById(androidx.appcompat.R.id.search_src_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shownTitles(a).equals(Arrays.asList("City lights at night",
                "Rainy day in the city", "City marathon results")));

        // Back closes search, and the list must return to exactly the titles recorded right after
        // launch.
        a.onBackPressed();
        waitFor(() -> shownTitles(a).equals(home));
        assertEquals(View.GONE, a.searchView.getVisibility());
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());
    }

    @Test
    public void blankTextHidesSuggestionsAndTheButtonClosesSearchAndReloads() throws Exception {
        MainActivity a = AppHost.launch();
        a.floatingButton.performClick();
        a.searchView.setQuery("ca", false);
        waitFor(() -> a.searchRecyclerView.isShown() && a.searchRecyclerView.getChildCount() > 0);
        // Whitespace-only text hides the completions at once, with no looper run in between.
        a.searchView.setQuery("  ", false);
        assertEquals(View.GONE, a.searchRecyclerView.getVisibility());

        // The listener is called directly, so the query never passes through the search view's
        // text.
        new SearchQueryListener(a).onQueryTextSubmit("Cat plays");
        waitFor(() -> fragment(a).searchMode && shownTitles(a).size() == 1);
        // The button now closes search; the reload is asynchronous, so only the visibility and the
        // icon are checked at once.
        a.floatingButton.performClick();
        assertEquals(View.GONE, a.searchView.getVisibility());
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());
        assertEquals(R.drawable.ic_magnify, shadowOf(a.floatingButton.getDrawable()).getCreatedFromResId());
        waitFor(() -> !fragment(a).searchMode && shownTitles(a).contains("Morning walk in the park"));
        // A completions answer arriving after the close does not bring the list back.
        a.apiListener.onCompletionsLoaded("", false, new ArrayList<>(Arrays.asList("Cat plays with a ball")));
        assertEquals(View.GONE, a.searchRecyclerView.getVisibility());
    }

    @Test
    public void errorAndEmptyAnswersKeepTheListAndTheSuggestions() throws Exception {
        MainActivity a = AppHost.launch();
        List<String> home = shownTitles(a);
        a.floatingButton.performClick();
        // The server answers a blank query with an error: its message shows and the list comes back.
        new SearchQueryListener(a).onQueryTextSubmit(" ");
        waitFor(() -> "Query is empty".equals(ShadowToast.getTextOfLatestToast()));
        // The error leaves the list shown and unchanged, as it was before the submit.
        assertTrue(AppHost.currentList(a).isShown());
        assertEquals(home, shownTitles(a));

        // An answer without data is an empty result: the list stays as it was, out of search mode.
        new HideListRunnable(fragment(a)).run();
        // The callback gets a null call and a 200 answer with error false and no data field.
        new SearchCallback(a.videoApi).onResponse(null, answer("{\"error\":false,\"message\":\"\"}"));
        waitFor(() -> AppHost.currentList(a).isShown());
        assertEquals(home, shownTitles(a));
        assertFalse(fragment(a).searchMode);

        // A completions answer that cannot be read keeps the suggestions.
        a.searchHistory.add("City lights at night");
        // Here data is an object rather than a list, so it cannot be read as completions;
        // searchHistory must still hold the entry added above.
        new StringListCallback(a.videoApi, new ArrayList<>()).onResponse(null, answer("{\"error\":false,\"data\":{}}"));
        assertEquals(Arrays.asList("City lights at night"), a.searchHistory);
    }

    /**
     * Every wait in these tests has a 20 second limit and fails the test through assertTrue
     * instead of returning false.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        assertTrue(AppHost.loopUntil(condition, 20000));
    }

    static VideoListFragment fragment(MainActivity a) {
        // The cast assumes the pager's shown fragment is a VideoListFragment; FragmentLookup picks
        // the one the pager shows.
        return (VideoListFragment) FragmentLookup.find(a, a.pagerAdapter);
    }

    /** The titles of the videos the current list holds, while it shows. */
    static List<String> shownTitles(MainActivity a) {
        List<String> titles = new ArrayList<>();
        // While the list is hidden the loop runs over an empty list and the result is empty, so a
        // wait on titles keeps failing until the list shows again. Non-video items such as the
        // leading row are skipped.
        for (Object item : AppHost.currentList(a).isShown() ? fragment(a).videos : new ArrayList<>()) {
            if (item instanceof VideoDetails) {
                titles.add((String) ((VideoDetails) item).info.get("title"));
            }
        }
        return titles;
    }

    /** The texts of the views with this id in the rows the list shows. */
    static List<String> rows(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a view of that id are skipped rather than adding null.
            View text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Builds a 200 JSON response by hand, so a callback can be driven without the server; the
     * request URL is there only because the builder requires a request.
     */
    static Response answer(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }
}
