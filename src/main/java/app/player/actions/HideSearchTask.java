package app.player.actions;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.briridex.izlesene.activities.MainActivity;

import app.list.fragment.HideListRunnable;
import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

/**
 * Applied to the main activity when a search query is submitted to show the appropriate result.
 * Implements {@link Runnable}.
 */
public class HideSearchTask implements Runnable {

	public final SearchSubmitListener search;

	/**
	 * Constructs a new managed runnable for a search submit action.
	 *
	 * @param search search listener holding the main activity.
	 */
	public HideSearchTask(SearchSubmitListener search) {
		this.search = search;
	}

	@Override
	public void run() {
		View view = search.activity.getCurrentFocus();

		// Without a focused view there is no window token, so the keyboard is left alone.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) search.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		// The fade-out runs on a view that is made GONE at once, so the hide still happens even if
		// the animation never shows.
		MainActivity.getSearchRecyclerView(search.activity).startAnimation(AnimationUtils.loadAnimation(search.activity, android.R.anim.fade_out));

		MainActivity.getSearchRecyclerView(search.activity).setVisibility(View.GONE);

		// Only a VideoListFragment has the list-hiding runnable; any other page is left as it is.
		if (FragmentLookup.find(search.activity, MainActivity.getPagerAdapter(search.activity)) != null &&
				FragmentLookup.find(search.activity, MainActivity.getPagerAdapter(search.activity)) instanceof VideoListFragment) {

			VideoListFragment fragment = (VideoListFragment) FragmentLookup.find(search.activity, MainActivity.getPagerAdapter(search.activity));
			fragment.getActivity()
					.runOnUiThread(new HideListRunnable(fragment));
		}
	}
}
