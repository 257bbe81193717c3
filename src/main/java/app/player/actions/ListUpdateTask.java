/*
 * Appends the videos of the VideoListFragment returned by FragmentLookup to the activity's shared
 * item list and refreshes the adapter. It then hides the floating button and asks the video API
 * for info on the video id stored in the owner's intent under the extra "video".
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

import app.list.fragment.VideoListFragment;
import com.briridex.mobile.helpers.views.pager.TabPagerAdapter;
import app.util.FragmentLookup;

import java.util.ArrayList;

public class ListUpdateTask implements Runnable {
    public final ListReadyPollTask owner;

    public ListUpdateTask(ListReadyPollTask listReadyPollTask) {
        this.owner = listReadyPollTask;
    }

    @Override
    public void run() {
        ArrayList items = MainActivity.getItems(owner.activity);
        TabPagerAdapter pagerAdapter = MainActivity.getPagerAdapter(owner.activity);
        items.addAll(((VideoListFragment) FragmentLookup.find(this.owner.activity, pagerAdapter)).videos);
        MainActivity.getAdapter(owner.activity).notifyDataSetChanged();
        MainActivity.getFloatingButton(owner.activity).setVisibility(View.GONE);
        MainActivity.getVideoApi(owner.activity).loadVideoInfo(owner.intent.getStringExtra("video"));
    }
}
