/*
 * ViewDragHelper callback for a DraggableView that lets only the target view be dragged. Vertical
 * moves off the bottom scale and fade the panel through DraggableView's change methods, while a
 * view resting at the bottom moves sideways and only fades. On release, the fling velocity and the
 * view's position choose between maximize, minimize and closing to either side.
 */
package ui.draggable;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.briridex.izlesene.utils.ui.draggablepanel.DraggableView;

/**--------------------------------------------------------------------------------------------------------------------------------------
 *                                                      Class DraggableDragCallback
 *  ---------------------------------------------------------------------------------------------------------------------------------------
 *
 *  View surükleme olaylarını ele alır */
public class DraggableDragCallback extends ViewDragHelper.Callback {

    public DraggableView panel;
    public View        target;

    /**-----------------------------------------------------------------------------
     *                  constructor DraggableDragCallback */
    public DraggableDragCallback(DraggableView panel, View target) {
        this.panel  = panel;
        this.target = target;
    }

    /**-----------------------------------------------------------------------------
     *                      method tryCaptureView */
    @Override
    public boolean tryCaptureView (View child, int pointerId) {
        // Only the target view is captured; drags on other children are ignored.
        return child.equals(target);
    }

    /**-----------------------------------------------------------------------------
     *                      method onViewPositionChanged */
    @Override
    public void onViewPositionChanged (View changedView, int left, int top, int dx, int dy) {
        // At the bottom only the drag view's alpha changes, as in a sideways dismiss. Elsewhere
        // alpha is restored and scale, position, second view and background follow the drag.
        if (panel.isDragViewAtBottom()) {
            panel.changeDragViewAlpha();
        } else {
            panel.restoreAlpha();
            panel.changeDragViewScale();
            panel.changeDragViewPosition();
            panel.changeSecondViewAlpha();
            panel.changeSecondViewPosition();
            panel.changeBackgroundAlpha();
        }
    }

    /**-----------------------------------------------------------------------------
     *                      method clampViewPositionVertical */
    @Override
    public int clampViewPositionVertical (View child, int top, int dy) {

        int topBound = panel.getHeight() - panel.getDraggedViewHeightPlusMarginTop();

        // && binds tighter than ||. Vertical movement is allowed for a slop panel when |dy| is at
        // least 15, or for a panel without slop that is off the bottom; otherwise the view is
        // pinned to the bottom position. Example: height 1000, dragged height plus margin 300,
        // padding top 0 and target bottom padding 20 give the range 0 to 680, so top 900 becomes
        // 680; when movement is not allowed, 700 is returned.
        if (panel.hasTouchSlop() && Math.abs(dy) >= 15 || !panel.hasTouchSlop() && !panel.isDragViewAtBottom()) {
            topBound = panel.getPaddingTop();
            final int bottomBound = panel.getHeight() - panel.getDraggedViewHeightPlusMarginTop() - target.getPaddingBottom();

            topBound = Math.min(Math.max(top, topBound), bottomBound);
        }

        return topBound;
    }

    /**-----------------------------------------------------------------------------
     *                      method clampViewPositionHorizontal */
    @Override
    public int clampViewPositionHorizontal (View child, int left, int dx) {
        final int leftBound = target.getLeft();
        // The view follows the finger sideways for a slop panel moved more than 5 px, or for a
        // view at the bottom that is not at the right. Otherwise it keeps its current left.
        if (panel.hasTouchSlop() && Math.abs(dx) > 5) {
            return left;
        } else if (panel.isDragViewAtBottom() && !panel.isDragViewAtRight()) {
                   return left;
               }

        return leftBound;
    }

    /** --- View'ın bırakılması --- */
    @Override
    public void onViewReleased (View releasedChild, float xvel, float yvel) {
        // ViewDragHelper gives velocities in pixels per second. Off the bottom or at the right, an
        // upward fling of at least 1000 maximizes and a downward one minimizes; otherwise the
        // position relative to the middle decides.
        if (! panel.isDragViewAtBottom() || panel.isDragViewAtRight()) {
           if (yvel < 0.0f && yvel <= - 1000) {
               panel.maximize();
           } else if (yvel > 0.0f && yvel >= 1000) {
                      panel.minimize();
                  } else if (panel.isDragViewAboveTheMiddle()) {
                             panel.maximize();
                         } else {
                              panel.minimize();
                         }
        } else if (xvel < 0.0f && xvel <= - 1500) {
                   panel.closeToLeft();
               } else if (xvel > 0.0f && xvel >= 1500) {
                          panel.closeToRight();
                      } else if (panel.isNextToLeftBound()) {
                                 panel.closeToLeft();
                             } else if (panel.isNextToRightBound()) {
                                        panel.closeToRight();
                                    } else {
                                        panel.minimize();
                                    }
    }
}
