/*
 * Tests VideoListFragment's paging. A page with fewer than fifteen items marks the last page,
 * after which loadNextPage does nothing, and a pull-to-refresh starts again at page one with a
 * fresh list. After the first real load, the data loader's listener is cleared and pages are
 * pushed in directly by running ListUpdateRunnable on the fragment's callback. Each next page also
 * logs a Firebase event with the page number and content type.
 */
package app.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.IzleseneApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoListFragmentTest extends AppTest {

    @Test
    public void aPageUnderFifteenItemsIsTheLastAndRefreshStartsAgainAtPageOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListFragment fragment = new VideoListFragment();
        fragment.contentType = "game";
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(AppHost.loopUntil(() -> fragment.videos.size() == 6, 10000));
        assertTrue(((IzleseneApplication) activity.getApplication()).isReady());
        // From here on the pages come from the test, not from the server.
        fragment.dataLoader.listener = null;
        // Events from the first load are cleared, so the next-page event is at index 0 and the
        // count starts from zero.
        FirebaseAnalytics.getInstance(activity).events.clear();

        fragment.reload();
        page(fragment, 15);
        assertEquals(15, fragment.videos.size());
        assertFalse(fragment.lastPageReached);
        assertSame(fragment.adapterListener, fragment.adapter.listener);

        fragment.loadNextPage();
        assertEquals(2, fragment.pageNumber);
        // The adapter's listener stays cleared while that page loads.
        assertNull(fragment.adapter.listener);
        assertEquals("page_2", FirebaseAnalytics.getInstance(activity).events.get(0).params.getString("item_id"));
        assertEquals("game", FirebaseAnalytics.getInstance(activity).events.get(0).params.getString("content_type"));
        // 14 items, one under fifteen, make this the last page: 15 + 14 = 29 in the list.
        page(fragment, 14);
        assertEquals(29, fragment.videos.size());
        assertTrue(fragment.lastPageReached);
        // Past the last page, loadNextPage keeps the page number at 2 and logs no second event.
        fragment.loadNextPage();
        assertEquals(2, fragment.pageNumber);
        assertEquals(1, FirebaseAnalytics.getInstance(activity).events.size());

        // Refresh resets to page 1 and clears lastPageReached; the 21-item page then replaces the
        // list instead of adding to it.
        new RefreshListener(fragment).onRefresh();
        assertEquals(1, fragment.pageNumber);
        assertFalse(fragment.lastPageReached);
        page(fragment, 21);
        assertEquals(21, fragment.videos.size());
    }

    private static void page(VideoListFragment fragment, int size) {
        // Every row is the settings-row string; only the page's size matters to the paging.
        new ListUpdateRunnable((ListCallback) fragment.loaderCallback, "", false,
                new ArrayList<>(Collections.nCopies(size, "PrivacySettings"))).run();
    }
}
