/*
 * Adds a fixed bottom gap below each RecyclerView item except the last, so the list does not end
 * with extra space.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;

  public SpacingItemDecoration(int spacing) {
      this.spacing = spacing;
  }

  // Every item except the last one gets the bottom spacing.
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // With 5 items, positions 0 to 3 get the spacing and position 4 does not.
      if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
          outRect.bottom = spacing;
      }
  }
}
