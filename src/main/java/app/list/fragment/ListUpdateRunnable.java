/*
 * Applies a loaded page to the list fragment on the UI thread. It stops the refresh and spinner,
 * then either replaces the fragment's videos (page 1) or appends to them. It then refreshes the
 * adapter, marks the last page when a short page arrives, and reattaches the adapter listener that
 * loadNextPage removed.
 */
package app.list.fragment;

import android.view.View;

import com.briridex.izlesene.IzleseneApplication;

import java.util.ArrayList;

public class ListUpdateRunnable implements Runnable {

    public final ArrayList items;
    public final ListCallback callback;
    public final String message;
    public final Boolean error;

    public ListUpdateRunnable(ListCallback callback, String message, Boolean error, ArrayList items) {
        this.callback = callback;
        this.message = message;
        this.error = error;
        this.items = items;
    }

    @Override
    public void run() {
        // The loading indicators are cleared before the branch, so they stop whether the reply is
        // a settings message or a page.
        callback.fragment.refreshLayout.setRefreshing(false);
        callback.fragment.spinner.setVisibility(View.GONE);
        callback.fragment.recyclerView.setVisibility(View.VISIBLE);
        // A non-empty message with the error flag set is taken as a settings reply, which leaves
        // the list untouched.
        if (!message.equals("") && error) {
            if (!message.equals("Ayarlarınız başarıyla güncellendi!")) {
                message.equals("Settings updated!");
            }
        }
        else {
            // Page 1 comes from reload, so the old list is cleared before adding. In listMode 0
            // the first page also marks the application ready.
            if (callback.fragment.pageNumber == 1) {
                if (callback.fragment.listMode == 0) {
                    ((IzleseneApplication) callback.fragment.getActivity().getApplicationContext()).setReady(true);
                }
                callback.fragment.videos.clear();
            }
            callback.fragment.videos.addAll(items);
            callback.fragment.adapter.notifyDataSetChanged();
            // Fewer than 15 items ends paging: 15 keeps it going, while 14 or 0 sets
            // lastPageReached.
            if (items == null || items.isEmpty() || items.size() < 15) {
                callback.fragment.lastPageReached = true;
            }
            // loadNextPage cleared the listener so rebinds during the load did not request more
            // pages. Restoring it lets the next bind of the last row ask for the following page.
            callback.fragment.adapter.listener = callback.fragment.adapterListener;
        }
    }

}
