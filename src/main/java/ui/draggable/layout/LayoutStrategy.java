/*
 * Base for the ways the dragged view is shrunk and moved. It holds the dragged and parent views,
 * the scale factors and margins that subclasses read, and caches the dragged view's full width and
 * height. Subclasses supply the bound checks, the positions and how a scale or translation ratio
 * is applied.
 */
package ui.draggable.layout;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class LayoutStrategy {

    /**
     * Zero means not yet known; the getters fill these lazily from the measured size.
     */
    public            int  cachedHeight;
    public            int  cachedWidth;
    /**
     * Divisors in the subclasses' scale and position formulas; a value of 0 gives infinite
     * results.
     */
    public float scaleX;
    public float scaleY;

    public int marginTop;
    public int marginLeft;

    public final View parentView;
    public final View draggedView;

    public LayoutStrategy(View draggedView, View parentView) {
        this.draggedView = draggedView;
        this.parentView = parentView;
    }

    public abstract boolean isNearStart();
    public abstract boolean isNearEnd();

    public abstract boolean isAtBottom();
    public abstract boolean isAtRight();

    public abstract int getTopPosition();
    public abstract int getLeftPosition();

    public abstract void applyTranslation(float offsetRatio);
    public abstract void applyScale(float scaleRatio);

    /** --- Height işlemleri ---- */
    public int getDraggedHeight() {
        // Before measurement the measured height is 0, so the cache stays empty and is retried on
        // the next call.
        if (cachedHeight == 0) {
            cachedHeight = draggedView.getMeasuredHeight();
        }

        return cachedHeight;
    }

    public void setDraggedHeight(int height) {
        // Non-positive heights are ignored. The layout params must be RelativeLayout params, or
        // the cast throws.
        if (height > 0) {
            cachedHeight = height;
            final RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) draggedView.getLayoutParams();
            params.height = height;
            draggedView.setLayoutParams(params);
        }
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = Math.round(marginTop);
    }

    /** --- Width işlemleri ---- */
    public int getDraggedWidth() {
        if (cachedWidth == 0) {
            cachedWidth = draggedView.getMeasuredWidth();
        }

        return cachedWidth;
    }

    public void setDraggedWidth(int width) {
        if (width > 0) {
            cachedWidth = width;
            final RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) draggedView.getLayoutParams();
            params.width = width;
            draggedView.setLayoutParams(params);
        }
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = Math.round(marginLeft);
    }
}
