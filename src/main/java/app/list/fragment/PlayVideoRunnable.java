/*
 * Starts playback of a tapped video on the UI thread. It records the selected index in the
 * application object, logs an analytics event and sets the title. It also cancels the handler's
 * pending task, shows and maximizes the draggable player, fades out the bottom overlay, and pauses
 * the player with a loading thumbnail. Finally it starts LoadVideoInfoTask. StreamSetupRunnable
 * later reads the stored index to scroll the list. The fragment must be attached, since
 * getActivity is dereferenced throughout.
 */
package app.list.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.IzleseneApplication;

import app.analytics.FirebaseTracker;
import app.model.VideoDetails;
import com.google.common.collect.ImmutableMap;

public class PlayVideoRunnable implements Runnable {

    public final VideoListener listener;
    /**
     * This is the row's adapter position at tap time, stored as the application's selected index.
     */
    public final int position;
    public final VideoDetails video;

    public PlayVideoRunnable( VideoListener listener, int position, VideoDetails video) {
        this.listener = listener;
        this.position = position;
        this.video = video;
    }

    @Override
    public void run() {
        ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).setSelectedIndex(position);
        // For an id of 42 this gives "video_featured_42" for a badged video and "video_42"
        // otherwise.
        String targetId = video.hasBadge ? "video_featured_" + video.info.get("id") : "video_" + video.info.get("id");
        // Search results log view_item with a fixed content type. Normal lists log select_content
        // with the fragment's contentType.
        if (listener.fragment.searchMode) {
            FirebaseTracker analyticsHelper = ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext())
                    .getAnalyticsHelper();
            ImmutableMap.Builder<String, String> paramsBuilder = ImmutableMap.builder();
                paramsBuilder.put("content_type", "search_results");
            paramsBuilder.put("item_id", targetId);
            ImmutableMap<String, String> params = paramsBuilder.build();
            analyticsHelper.logEvent("view_item", params);
        }
        else {
            FirebaseTracker analyticsHelper = ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext())
                    .getAnalyticsHelper();
            ImmutableMap.Builder<String, String> paramsBuilder = ImmutableMap.builder();
            paramsBuilder.put("content_type", listener.fragment.contentType);
            paramsBuilder.put("item_id", targetId);
            ImmutableMap<String, String> params = paramsBuilder.build();
            analyticsHelper.logEvent("select_content", params);
        }
        ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getTitleView().setText(video.info
                .get("title"));
        // Cancel the pending task
        if (((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getHandler() != null) {
            ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getHandler().removeCallbacks
                    (((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getPendingTask());
        }
        // Show draggable view
        if (((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getDraggableView()
                .getVisibility() == View.GONE) {
            ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getDraggableView()
                    .setVisibility(View.VISIBLE);
        }
        // Hide the bottom overlay
        if (((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getOverlayView
                ().getVisibility() == View.VISIBLE) {
            ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getOverlayView
                    ().startAnimation(AnimationUtils.loadAnimation(listener.fragment.getActivity(),
                    android.R.anim.fade_out));
            ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getOverlayView
                    ().setVisibility(View.GONE);
        }
        // The player may not exist yet. In that case pausing and the loading thumbnail are
        // skipped, but the draggable view is still maximized and the info load still starts.
        if (((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getPlayer
                () != null) {
            ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getPlayer
                    ().pause();
            ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getPlayer
                    ().showLoading(video.info.get("thumbnail"), true);
        }
        ((IzleseneApplication) listener.fragment.getActivity().getApplicationContext()).getDraggableView
                ().maximize();
        // Load video info
        new LoadVideoInfoTask(this).execute();
    }

}
