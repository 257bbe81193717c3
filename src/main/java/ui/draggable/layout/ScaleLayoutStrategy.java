/*
 * Shrinks the dragged view with view scale and pivot properties instead of resizing it, using the
 * nineoldandroids AnimatorProxy when NEEDS_PROXY is set. Bound checks compare the view's right and
 * bottom edges with the parent, and positions come from the view's size.
 */
package ui.draggable.layout;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public class ScaleLayoutStrategy extends LayoutStrategy {

    public ScaleLayoutStrategy(View draggedView, View parentView) {
        super(draggedView, parentView);
    }

    @Override
    public boolean isNearStart() {
        // For a parent 1000 wide, near start means the right edge minus marginLeft is under 600.
        // Near end means it exceeds 1250, which is past the parent's right edge.
        final double nearToTopOffset = 0.6;
        return (double) (draggedView.getRight() - marginLeft) < nearToTopOffset * (double) parentView.getWidth();
    }

    @Override
    public boolean isNearEnd() {
        final double nearToBottomOffset = 5.0 / 4;
        return (double) (draggedView.getRight() - marginLeft) > nearToBottomOffset * (double) parentView.getWidth();
    }
    @Override
    public boolean isAtBottom() {
        // Exact equality with no margins, unlike the resize strategy.
        return draggedView.getBottom() == parentView.getHeight();
    }
    @Override
    public boolean isAtRight() {
        return draggedView.getRight() == parentView.getWidth();
    }

    /**
     * The pivot is set to width minus marginLeft and height minus marginTop, so later scaling
     * shrinks the view toward that point.
     */
    @Override
    public void applyTranslation(float offsetRatio) {
        // Older platforms go through the animation proxy instead of the View pivot setters
        float pivotX = draggedView.getWidth() - marginLeft;
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy proxy = AnimatorProxy.wrap(draggedView);
            proxy.setPivotX(pivotX);
        } else {
            draggedView.setPivotX(pivotX);
        }
        float pivotY = draggedView.getHeight() - marginTop;
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy proxy = AnimatorProxy.wrap(draggedView);
            proxy.setPivotY(pivotY);
        } else {
            draggedView.setPivotY(pivotY);
        }
    }

    @Override
    public void applyScale(float scaleRatio) {
        // Ratio 0 gives scale 1, and ratio 1 with scaleX 2 gives 0.5.
        float newScaleX = 1.0f - (scaleRatio / scaleX);
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy proxy = AnimatorProxy.wrap(draggedView);
            proxy.setScaleX(newScaleX);
        } else {
            draggedView.setScaleX(newScaleX);
        }
        float newScaleY = 1.0f - (scaleRatio / scaleY);
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy proxy = AnimatorProxy.wrap(draggedView);
            proxy.setScaleY(newScaleY);
        } else {
            draggedView.setScaleY(newScaleY);
        }
    }

    @Override
    public int getTopPosition() {
        // Returns the unscaled height, because view scaling does not change getHeight.
        return draggedView.getHeight();
    }

    @Override
    public int getLeftPosition() {
        return getDraggedWidth();
    }
}
