/*
 * Binds a mixed list to a RecyclerView. VideoDetails entries become video rows with a thumbnail,
 * title, duration and either a badge or a selection overlay. Any other entry becomes a row that
 * opens the privacy settings screen. showOverlay chooses the mode: true shows badges, and false
 * shows a fading overlay on items marked active. Binding the last position calls
 * listener.onLoadMore, which is how paging is driven. Taps go through VideoItemClickListener,
 * which reads this adapter's public fields.
 */
package app.list.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.PrivacySettingsActivity;

import app.image.ImageScale;
import app.image.ImageSource;
import app.image.loader.ImageLoader;
import app.model.VideoDetails;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are typed Object because video and non-video rows share one list. Each position's
     * row type is decided by instanceof.
     */
    public ArrayList<Object> items;
    public Activity activity;
    public int thumbnailHeight;
    public LayoutInflater inflater;
    /**
     * While this is null, neither taps nor load-more reach anyone. The list fragment clears it
     * while a page loads and ListUpdateRunnable restores it.
     */
    public OnVideoAdapterListener listener;
    /**
     * This initializer is always overwritten by the constructor argument.
     */
    public boolean showOverlay = true;

    public interface OnVideoAdapterListener {

        void onVideoClicked(VideoDetails item, int position);

        void onLoadMore();

    }

    public VideoAdapter(Activity activity, LayoutInflater inflater, ArrayList<Object> items, boolean showOverlay) {
        this.activity = activity;
        this.inflater = inflater;
        this.items = items;
        this.showOverlay = showOverlay;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The integer division runs first. A width of 1080 gives 67 * 9 = 603, and a width of 1000
        // gives 62 * 9 = 558 rather than 562.
        thumbnailHeight = (metrics.widthPixels / 16) * 9;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for video rows and 1 for everything else. onCreateViewHolder receives this
        // value as its second parameter.
        if (items.get(position) instanceof VideoDetails) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder;
        View view;
        // Despite its name, this parameter holds the view type from getItemViewType, not a list
        // position.
        if (position == 0) {
            view = inflater.inflate(R.layout.item_video, parent, false);
            holder = new VideoViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_item_privacy_settings, parent, false);
            holder = new PrivacySettingsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both the item and the holder must be of the video type. If either is not, the video
        // binding is skipped, but the load-more check below still runs.
        if (items.get(holder.getAdapterPosition()) instanceof VideoDetails && holder instanceof VideoViewHolder) {
            VideoDetails item = (VideoDetails) items.get(holder.getAdapterPosition());
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // The height is written straight into the existing layout params and applies on the
            // next layout pass.
            viewHolder.container.getLayoutParams().height = thumbnailHeight;
            ImageLoader.load(activity, ImageSource.URL, ImageScale.NONE, viewHolder.thumbnailView, item.info.get("thumbnail"));
            viewHolder.titleView.setText(item.info.get("title"));
            viewHolder.durationView.setText(item.info.get("duration"));
            // In overlay mode the badge is always hidden, and the overlay follows the item's
            // active flag.
            if (!showOverlay) {
                viewHolder.badgeView.setVisibility(View.GONE);
                if (item.active) {
                    // Make overlay visible
                    if (viewHolder.overlayView.getVisibility() != View.VISIBLE) {
                        viewHolder.overlayView.startAnimation(AnimationUtils.loadAnimation(activity,
                                android.R.anim.fade_in));
                        viewHolder.overlayView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Make overlay invisible
                    if (viewHolder.overlayView.getVisibility() != View.GONE) {
                        viewHolder.overlayView.startAnimation(AnimationUtils.loadAnimation(activity,
                                android.R.anim.fade_out));
                        viewHolder.overlayView.setVisibility(View.GONE);
                    }
                }
            }
            else {
                // In badge mode the overlay is always hidden. The badge image is loaded only for
                // items with hasBadge.
                if (item.hasBadge) {
                    ImageLoader.load(activity, ImageSource.URL, ImageScale.NONE, viewHolder.badgeView, item.info.get("badge"));
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.badgeView.setVisibility(View.GONE);
                }
                viewHolder.overlayView.setVisibility(View.GONE);
            }
            // A new listener is made on each bind so it holds the item currently at this row.
            viewHolder.container.setOnClickListener(new VideoItemClickListener(this, holder, item));
        }
        // Load-more fires whenever the bound position is the last one; with 15 items that is
        // position 14. Rebinding that row fires it again unless the listener has been cleared.
        if (items != null && position + 1 == items.size() && listener != null) {
            listener.onLoadMore();
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView thumbnailView, badgeView;
        public TextView titleView, durationView;
        public View overlayView;

        public VideoViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.relativeLayoutMain);
            thumbnailView = (ImageView) view.findViewById(R.id.imageViewThumbnail);
            badgeView = (ImageView) view.findViewById(R.id.imageViewBadge);
            titleView = (TextView) view.findViewById(R.id.robotoTextViewTitle);
            durationView = (TextView) view.findViewById(R.id.robotoTextViewDuration);
            overlayView = view.findViewById(R.id.viewOverlay);
        }

    }

    class PrivacySettingsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public PrivacySettingsViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.privacySettingsTitle);
            // The settings row carries no data, so its click handler is set once when the holder
            // is created. It starts PrivacySettingsActivity from the adapter's activity.
            titleView.setOnClickListener(vv-> {
                activity.startActivity(new Intent(activity, PrivacySettingsActivity.class));
            });
        }

    }

}
