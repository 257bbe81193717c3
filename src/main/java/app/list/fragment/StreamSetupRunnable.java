/*
 * Feeds loaded video details to the application's player on the UI thread. It chooses stream urls,
 * copies the fragment's current videos into the application's shared item list and refreshes that
 * adapter. It then scrolls to the row after the stored selected index, hands over the info and
 * params maps, and starts playback. The selected index is the one PlayVideoRunnable stored.
 */
package app.list.fragment;

import com.briridex.izlesene.IzleseneApplication;

import app.model.VideoDetails;

public class StreamSetupRunnable implements Runnable {

    public final ListCallback callback;
    public final VideoDetails video;

    public StreamSetupRunnable(ListCallback callback, VideoDetails video) {
        this.callback = callback;
        this.video = video;
    }

    /**
     * A dash url wins and clears any HD url. Otherwise an mp4 url is used, with its HD url when
     * present. A url equal to null or to the text "null" counts as absent. With neither url, the
     * player keeps its previous urls. With selected index 3, the list scrolls to position 4.
     */
    @Override
    public void run() {
        // Set up stream urls
        if (video.info.get("dash-url") != null && !video.info.get("dash-url").equals
                ("null")) {
            ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer().setStreamUrl(video.info
                    .get("dash-url"));
            ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer()
                    .setStreamUrlHighDefinition(null);
        }
        else if (video.info.get("mp4-url") != null && !video.info.get("mp4-url").equals("null")) {
            ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer().setStreamUrl(video.info
                    .get("mp4-url"));
            // Without an mp4 HD url the earlier video's HD url is cleared.
            if (video.info.get("mp4-url-hd") != null && !video.info.get("mp4-url-hd").equals("null")) {
                ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer()
                        .setStreamUrlHighDefinition(video.info.get("mp4-url-hd"));
            } else {
                ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer()
                        .setStreamUrlHighDefinition(null);
            }
        }
        // Update recycler view items
        ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getItems().clear();
        ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getItems().addAll(callback.fragment
                .videos);
        ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getAdapter().notifyDataSetChanged();
        // Scroll to selected video
        ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getRecyclerView().smoothScrollToPosition(
                ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getSelectedIndex() + 1);
        // Set video info
        ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer().setVideoObjects(video
                .info);
        // Set video params info
        ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer()
                .setParamsVideoObjects(video.params);
        // Start playing selected video
        ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).getPlayer().play();
    }

}
