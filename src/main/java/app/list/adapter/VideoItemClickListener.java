/*
 * Handles a tap on a video row. In overlay mode it first clears the video's active flag and fades
 * out its overlay if shown. It then reports the video and the row's current position to the
 * adapter's listener, if any.
 */
package app.list.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoDetails;

public class VideoItemClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final VideoAdapter adapter;
    public final VideoDetails video;

    public VideoItemClickListener(VideoAdapter adapter, RecyclerView.ViewHolder holder, VideoDetails video) {
        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because onBindViewHolder creates this listener only for a
        // VideoViewHolder. Clearing active keeps a later rebind from fading the overlay back in.
        if (!adapter.showOverlay && ((VideoAdapter.VideoViewHolder) holder).overlayView.getVisibility() == View.VISIBLE) {
            video.active = false;
            ((VideoAdapter.VideoViewHolder) holder).overlayView.startAnimation(AnimationUtils.loadAnimation(adapter.activity,
                    android.R.anim.fade_out));
            ((VideoAdapter.VideoViewHolder) holder).overlayView.setVisibility(View.GONE);
        }
        if (adapter.listener != null) {
            // The position is read at tap time and is RecyclerView.NO_POSITION (-1) if the row has
            // been removed since binding.
            adapter.listener.onVideoClicked(video, holder.getAdapterPosition());
        }
    }

}
