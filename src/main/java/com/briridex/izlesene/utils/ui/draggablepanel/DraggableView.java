/*
 * Lays out a top view and a second view, and lets the user drag the top view between full size at
 * the top and a scaled-down state near the bottom right, or fling it off either side. A
 * ViewDragHelper with DraggableDragCallback tracks drags and calls the change methods. These turn
 * the top view's vertical offset into its scale, the second view's place and alpha, and the
 * background alpha. The state methods slide the view one settle frame at a time and report new
 * states through changeState. Every touch on the top view is taken, and a copy is forwarded to it.
 */
package com.briridex.izlesene.utils.ui.draggablepanel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.briridex.mobile.helpers.views.draggable.DraggableEventListener;

import ui.draggable.DraggableDragCallback;
import ui.draggable.layout.LayoutStrategy;
import ui.draggable.layout.ScaleLayoutStrategy;

/**
 * Panel of two children: the first is the top view (the player), dragged down it shrinks to the
 * bottom right corner while the second view (the panel's list) fades out below it. A tap or an
 * upward drag on the minimized view maximizes it, a sideways fling closes it to that side.
 * DraggableDragCallback decides where a drag ends; the layout strategy scales the top view.
 */
public class DraggableView extends RelativeLayout {

    /** The minimized top view is 1 / SCALE_FACTOR of its size, MARGIN px off the corner. */
    public static final float SCALE_FACTOR = 2f;
    /**
     * With factor 2, a top view 1080 px wide shrinks to 540 px.
     */
    public static final int MARGIN = 30;

    /**
     * Taken from the first two children in onFinishInflate, so the layout must declare the top
     * view first.
     */
    public View topView, secondView;
    public LayoutStrategy strategy;
    public ViewDragHelper dragHelper;
    public DraggableEventListener listener;
    public boolean clickToMaximizeEnabled;
    /**
     * Where the current gesture went down, kept to tell a tap from a drag on ACTION_UP.
     */
    public float downX, downY;
    /**
     * Reused by isViewHit, so a hit test allocates nothing per event.
     */
    public final Rect hitRect = new Rect();
    /** Where the top view was last sent: 0 nowhere yet, 1 maximized, 2 minimized, 3 closed left, 4 closed right. */
    public int state;
    /** Moves a settling top view on once a frame, until it rests. */
    public final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // continueSettling moves the view one step and returns false once it rests, which ends
            // the chain of posts.
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(DraggableView.this, this);
            }
        }
    };

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        secondView = getChildAt(1);
        // Every other method relies on these fields, which exist only once inflation has finished.
        strategy = new ScaleLayoutStrategy(topView, this);
        strategy.scaleX = SCALE_FACTOR;
        strategy.scaleY = SCALE_FACTOR;
        strategy.setMarginLeft(MARGIN);
        strategy.setMarginTop(MARGIN);
        // Sensitivity 1 keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DraggableDragCallback(this, topView));
    }

    public void setTopViewHeight(int height) {
        strategy.setDraggedHeight(height);
    }

    public void setTopViewWidth(int width) {
        strategy.setDraggedWidth(width);
    }

    public void setClickToMaximizeEnabled(boolean enabled) {
        clickToMaximizeEnabled = enabled;
    }

    /** Null detaches the listener, then moves of the panel tell no one. */
    public void setDraggableListener(DraggableEventListener listener) {
        this.listener = listener;
    }

    /** --- State changes; each one slides the top view and tells the listener at once of a new state --- */
    public void maximize() {
        smoothSlideTo(0, getPaddingTop());
        if (changeState(1)) {
            listener.onMaximized();
        }
    }

    public void minimize() {
        // Minimized and both closed targets share one top, the height minus the strategy's top
        // position; only left differs: width minus the left position, its negative, or the left
        // position itself.
        smoothSlideTo(getWidth() - strategy.getLeftPosition(), getHeight() - getDraggedViewHeightPlusMarginTop());
        if (changeState(2)) {
            listener.onMinimized();
        }
    }

    public void closeToLeft() {
        smoothSlideTo(-strategy.getLeftPosition(), getHeight() - getDraggedViewHeightPlusMarginTop());
        if (changeState(3)) {
            listener.onClosedToLeft();
        }
    }

    public void closeToRight() {
        smoothSlideTo(strategy.getLeftPosition(), getHeight() - getDraggedViewHeightPlusMarginTop());
        if (changeState(4)) {
            listener.onClosedToRight();
        }
    }

    /** A release puts a tapped top view back where it was: that is no new state, so no one is told. */
    public boolean changeState(int newState) {
        // Example: already in state 2, a second minimize() gives false, so onMinimized fires once.
        // With no listener the result is always false, but the state is still recorded.
        boolean changed = state != newState;
        state = newState;
        return changed && listener != null;
    }

    /** Brings a hidden panel back: a closed top view slides in from its side to full size. */
    public void show() {
        maximize();
    }

    public void smoothSlideTo(int left, int top) {
        // smoothSlideViewTo returns false when the view already rests at the target, and then no
        // settle frames are posted.
        if (dragHelper.smoothSlideViewTo(topView, left, top)) {
            ViewCompat.postOnAnimation(this, settle);
        }
    }

    /** --- States --- */
    public boolean isMaximized() {
        // Compares the top edge with the top padding, the same target that maximize() slides to.
        return topView.getTop() == getPaddingTop();
    }

    public boolean isMinimized() {
        return isDragViewAtBottom() && isDragViewAtRight();
    }

    public boolean isClosed() {
        // True only when the top view lies wholly outside the panel; on a 1080 px panel, a right
        // edge of 0 or a left edge of 1080 counts.
        return topView.getRight() <= 0 || topView.getLeft() >= getWidth();
    }

    public boolean isDragViewAtBottom() {
        return strategy.isAtBottom();
    }

    public boolean isDragViewAtRight() {
        return strategy.isAtRight();
    }

    public boolean isNextToLeftBound() {
        return strategy.isNearStart();
    }

    public boolean isNextToRightBound() {
        return strategy.isNearEnd();
    }

    public boolean isDragViewAboveTheMiddle() {
        // Example: on a panel 1920 high, a top view at y 500 and 600 high has its centre at 800,
        // above 960, so this is true.
        return topView.getY() + topView.getHeight() * 0.5f < getHeight() * 0.5f;
    }

    /** Only a drag starting on the minimized view has to pass a slop (the callback's clamps). */
    public boolean hasTouchSlop() {
        return isMinimized();
    }

    public int getDraggedViewHeightPlusMarginTop() {
        return strategy.getTopPosition();
    }

    /** Vertical offset of the top view over its range: 0 maximized, 1 minimized. */
    public float getVerticalDragOffset() {
        // Example: a panel 1920 high with top position 400 gives a range of 1520, and a top of 760
        // gives 0.5.
        return topView.getTop() / (float) (getHeight() - getDraggedViewHeightPlusMarginTop());
    }

    /** --- Effects of a drag, called by DraggableDragCallback --- */
    public void changeDragViewScale() {
        strategy.applyScale(getVerticalDragOffset());
    }

    public void changeDragViewPosition() {
        strategy.applyTranslation(getVerticalDragOffset());
    }

    public void changeSecondViewAlpha() {
        // At offset 0.5 the second view is half transparent; at 1 it is invisible.
        secondView.setAlpha(1 - getVerticalDragOffset());
    }

    /** The second view stays right under the top view, so it leaves the screen as that goes down. */
    public void changeSecondViewPosition() {
        secondView.setY(topView.getBottom());
    }

    public void changeBackgroundAlpha() {
        Drawable background = getBackground();
        if (background != null) {
            // Peaks at 100 of the drawable's 0-255 alpha when maximized and reaches 0 when
            // minimized; a panel with no background skips this.
            background.setAlpha((int) (100 * (1 - getVerticalDragOffset())));
        }
    }

    /** Swiped sideways at the bottom, the top view fades as it leaves; a drag that jumped to the bottom gets its end size. */
    public void changeDragViewAlpha() {
        // Fades with horizontal distance: a left of -540 on a 1080 px panel gives alpha 0.5. The
        // calls after it bring scale, second view and background to the current offset.
        topView.setAlpha(1 - Math.abs(topView.getLeft()) / (float) getWidth());
        changeDragViewScale();
        changeSecondViewAlpha();
        changeSecondViewPosition();
        changeBackgroundAlpha();
    }

    public void restoreAlpha() {
        topView.setAlpha(1f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A layout pass would put a dragged top view back at the top; it keeps its place instead.
        boolean moved = !isMaximized();
        // Read before super.onLayout, which puts the child back at its laid-out place; the offsets
        // then move it back by the difference.
        int left = topView.getLeft(), top = topView.getTop();
        super.onLayout(changed, l, t, r, b);
        if (moved) {
            topView.offsetLeftAndRight(left - topView.getLeft());
            topView.offsetTopAndBottom(top - topView.getTop());
        }
    }

    /** --- Touches: every touch on the top view is the panel's, so a drag starts anywhere on it --- */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Ending the gesture resets the helper, so the next down starts a fresh capture; the
            // event is not taken from the children.
            dragHelper.cancel();
            return false;
        }
        // A touch on the top view is taken even when the helper would not yet intercept, so its
        // children never see touches directly; onTouchEvent forwards them instead.
        return dragHelper.shouldInterceptTouchEvent(ev) || isViewHit(topView, ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper sees every event first, even when the view is closed.
        dragHelper.processTouchEvent(ev);
        if (isClosed()) {
            // A closed view takes no touches, so they reach whatever lies under the panel.
            return false;
        }
        boolean topViewHit = isViewHit(topView, ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // The second view's layout bounds lie over the minimized top view, so the helper's own
            // pick finds the second view; a touch on the shown top view takes the top view.
            if (topViewHit) {
                dragHelper.captureChildView(topView, ev.getPointerId(0));
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && clickToMaximizeEnabled && topViewHit && isMinimized()
                && Math.abs(ev.getX() - downX) < dragHelper.getTouchSlop() && Math.abs(ev.getY() - downY) < dragHelper.getTouchSlop()) {
            // A tap: the finger comes up within the helper's touch slop of the down point on both
            // axes, on a minimized view, with tap-to-maximize enabled.
            maximize();
        }
        // The maximized player gets the touch for its own controls; a moved one has it cancelled.
        MotionEvent event = MotionEvent.obtain(ev);
        if (!isMaximized()) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        // A copy is used so the original, which the helper has already used, stays unchanged; it
        // is shifted into the top view's own coordinates and recycled after dispatch.
        event.offsetLocation(-topView.getLeft(), -topView.getTop());
        topView.dispatchTouchEvent(event);
        event.recycle();
        // Returning true on a down keeps the rest of the gesture coming here; a touch on neither
        // view is left for others.
        return topViewHit || isViewHit(secondView, ev);
    }

    /** Hit test on the drawn bounds, so a scaled down top view answers only where it shows. */
    public boolean isViewHit(View view, MotionEvent ev) {
        view.getHitRect(hitRect);
        return hitRect.contains((int) ev.getX(), (int) ev.getY());
    }
}
