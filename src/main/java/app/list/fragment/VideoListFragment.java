/*
 * Hosts a paged, swipe-refreshable video list. onViewCreated wires the views, adapter, API loader
 * and callbacks, then reload starts page one on a background task; results return through
 * ListCallback and ListUpdateRunnable. Binding the last row calls loadNextPage through
 * VideoListener until a short page sets lastPageReached. showVideos swaps in search results and
 * sets searchMode, which stops paging until the next reload. State lives in public fields that the
 * helper classes read and write directly.
 */
package app.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;

import app.analytics.FirebaseTracker;
import app.api.ApiListener;
import app.api.VideoApi;
import app.list.adapter.VideoAdapter;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {

    public VideoAdapter.OnVideoAdapterListener adapterListener;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public SpinKitView spinner;
    public ApiListener loaderCallback;
    /**
     * Passed with each page request and logged as the analytics content type.
     */
    public String contentType;
    /**
     * When 0, the first page marks the application ready.
     */
    public int listMode;
    public VideoApi dataLoader;
    /**
     * Page numbers start at 1; reload resets to 1 and loadNextPage increments before requesting.
     */
    public int pageNumber = 1;
    public boolean lastPageReached = false;
    public boolean searchMode = false;
    /**
     * The adapter holds this same list. Here and in ListUpdateRunnable it is cleared and refilled
     * in place, so the adapter keeps seeing changes.
     */
    public ArrayList<Object> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // All wiring needs an attached activity, since getActivity() is used throughout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        spinner = (SpinKitView) view.findViewById(R.id.spinKitView);
        dataLoader = new VideoApi(getActivity().getApplicationContext(), ((IzleseneApplication) getActivity()
                .getApplicationContext()).getHttpClient(), ((IzleseneApplication) getActivity()
                .getApplicationContext()).getAppHelper());
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The spinner stays up until ListUpdateRunnable handles the first reply.
        spinner.setVisibility(View.VISIBLE);
        adapter = new VideoAdapter(getActivity(), getActivity().getLayoutInflater(), videos, true);
        recyclerView.setAdapter(adapter);
        adapterListener = new VideoListener(this);
        loaderCallback = new ListCallback(this);
        // The callback is set before reload so the first page's result has somewhere to go.
        dataLoader.listener = loaderCallback;
        reload();
    }

    public void reload() {
        // searchMode is cleared so load-more works again after search results were shown.
        searchMode = false;
        lastPageReached = false;
        pageNumber = 1;
        new LoadFirstPageTask(this).execute();
    }

    public void loadNextPage() {
        if (!lastPageReached) {
            // Clearing the listener stops rebinds of the last row from requesting more pages
            // during this load. Going from page 1 to 2 logs item_id "page_2".
            adapter.listener = null;
            pageNumber++;
            FirebaseTracker analyticsHelper = ((IzleseneApplication) getActivity().getApplicationContext()).getAnalyticsHelper();
            ImmutableMap.Builder<String, String> paramsBuilder = ImmutableMap.builder();
            paramsBuilder.put("content_type", contentType);
            paramsBuilder.put("item_id", "page_" + pageNumber);
            ImmutableMap<String, String> params = paramsBuilder.build();
            analyticsHelper.logEvent("view_item", params);
            new LoadNextPageTask(this).execute();
        }
    }

    public void showVideos(ArrayList<Object> videos) {
        // Non-empty results replace the list and enter search mode. Empty results post
        // EmptyListRunnable and keep the current list and mode. Both paths then post
        // ResetListRunnable.
        if (!videos.isEmpty()) {
            searchMode = true;
            this.videos.clear();
            this.videos.addAll(videos);
        }
        else {
            getActivity().runOnUiThread(new EmptyListRunnable(this));
        }
        getActivity().runOnUiThread(new ResetListRunnable(this));
    }
}
