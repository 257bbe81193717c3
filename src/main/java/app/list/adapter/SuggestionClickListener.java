/*
 * Handles a tap on a suggestion row by looking up the string now at that row's position and
 * submitting it as a search.
 */
package app.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.actions.SearchSubmitListener;

public class SuggestionClickListener implements View.OnClickListener {

    public final SuggestionAdapter adapter;
    public final SuggestionAdapter.SuggestionViewHolder holder;

    public SuggestionClickListener(SuggestionAdapter adapter, SuggestionAdapter.SuggestionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, or no position while the list updates, taps are ignored.
        if (adapter.clickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The position is read at tap time rather than bind time. A row that moved since
            // binding therefore submits the string now at its place.
            String text = adapter.suggestions.get(holder.getAdapterPosition());
            ((SearchSubmitListener) adapter.clickListener).onSearchSubmit(text);
        }
    }

}
