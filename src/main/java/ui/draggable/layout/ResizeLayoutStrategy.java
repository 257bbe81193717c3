/*
 * Shrinks the dragged view by changing its layout width and height, then places it with an
 * explicit layout call. It works on the layout params object fetched at construction.
 */
package ui.draggable.layout;

import android.view.View;
import android.widget.RelativeLayout;

public class ResizeLayoutStrategy extends LayoutStrategy {

    public final RelativeLayout.LayoutParams layoutParams;

    public ResizeLayoutStrategy(View draggedView, View parentView) {
        super(draggedView, parentView);

        layoutParams = (RelativeLayout.LayoutParams)  draggedView.getLayoutParams();
    }

    @Override
    public boolean isNearStart() {
        // Near start when the left edge minus the left margin is under 5% of the parent width, so
        // under 50 for a parent 1000 wide.
        final double nearToTopOffset = 1.0 / 20; //5%

        return (double) (draggedView.getLeft() - marginLeft) < nearToTopOffset * (double) parentView.getWidth();
    }

    @Override
    public boolean isNearEnd() {
        // For a parent 1000 wide, near end means the left edge minus the margin is over 750.
        final double nearToBottomOffset = 3.0 / 4; //75%

        return (double) (draggedView.getLeft() - marginLeft) > nearToBottomOffset * (double) parentView.getWidth();
    }

    @Override
    public boolean isAtBottom() {
        // Exact pixel equality, counting the top margin, so an off-by-one position is not the
        // bottom.
        return draggedView.getBottom() + marginTop == parentView.getHeight();
    }

    @Override
    public boolean isAtRight() {
        return draggedView.getRight() + marginLeft == parentView.getWidth();
    }

    @Override
    public int getTopPosition() {
        // Example: height 400 and scaleY 2 give 200 plus marginTop.
        return (int) ((getDraggedHeight() * (1 - 1 / scaleY)) + marginTop);
    }

    @Override
    public int getLeftPosition() {
        return (int) ((getDraggedWidth() * (1 - 1 / scaleX)) + marginLeft);
    }

    @Override
    public void applyTranslation(float offsetRatio) {
        // The view is anchored at the right. Width 600, marginLeft 40 and ratio 0.5 give right
        // 580, and a params width of 300 then gives left 280; top is kept.
        int right = (int) (getDraggedWidth() - (marginLeft * offsetRatio));
        int left = right - layoutParams.width;

        int top = draggedView.getTop();
        int bottom = top + layoutParams.height;

        draggedView.layout(left, top, right, bottom);
    }

    @Override
    public void applyScale(float scaleRatio) {
        // Ratio 0 keeps full size, while ratio 1 with scale 2 halves it, so a width of 600 becomes
        // 300.
        layoutParams.width = (int) ((1.0f - scaleRatio / scaleX) * getDraggedWidth());
        layoutParams.height = (int) ((1.0f - scaleRatio / scaleY) * getDraggedHeight());

        draggedView.setLayoutParams(layoutParams);
    }
}
