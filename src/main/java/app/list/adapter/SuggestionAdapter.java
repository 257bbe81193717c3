/*
 * Shows a list of suggestion strings in a RecyclerView, one row per string, with the last row
 * styled differently from the others. Binding gives each row a SuggestionClickListener, which
 * reads the tapped string back from this adapter's suggestions list and passes it on through
 * clickListener. Both classes share those two public fields.
 */
package app.list.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.R;
import com.briridex.ui.textview.RobotoTextViewRegular;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is stored by reference in the constructor. Later changes to it appear once
     * the adapter is notified.
     */
    public ArrayList<String> suggestions;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * While this is null, taps on rows are ignored by SuggestionClickListener. When set, it must
     * also be a SearchSubmitListener, because the click handler casts it to that type.
     */
    public SuggestionAdapter.OnSuggestionClickListener clickListener;

    public interface OnSuggestionClickListener {

    }

    public SuggestionAdapter(Activity activity, LayoutInflater inflater, ArrayList<String> suggestions) {
        this.activity = activity;
        this.inflater = inflater;
        this.suggestions = suggestions;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
        try {
            // getAdapterPosition is read on each use. Rows whose position is at or past the list
            // end are left unbound.
            if (viewHolder.getAdapterPosition() < suggestions.size()) {
                viewHolder.textView.setText(suggestions.get(viewHolder.getAdapterPosition()));
                viewHolder.container.setOnClickListener(new SuggestionClickListener(this, viewHolder));
                // Only the last row loses the container background and gets a solid dark text
                // background. Every other row gets the drawable instead. With 3 suggestions,
                // position 2 takes the first branch and positions 0 and 1 take the second.
                if (viewHolder.getAdapterPosition() == (suggestions.size() - 1)) {
                    viewHolder.container.setBackground(null);
                    viewHolder.textView.setBackgroundColor(Color.parseColor("#212121"));
                }
                else {
                    viewHolder.textView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.background_suggestion));
                }
            }
        }
        catch (Exception e) {
            // Any exception while binding, such as an index error for a holder with no position,
            // is printed. The row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params are resolved.
        View v = inflater.inflate(R.layout.item_suggestion, parent, false);
        return new SuggestionViewHolder(v);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public RobotoTextViewRegular textView;

        public SuggestionViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.relativeLayoutMain);
            textView = (RobotoTextViewRegular) view.findViewById(R.id.robotoTextViewRegularSuggestion);
        }

    }

}
