/*
 * Tests the panel's drag callback on its own, using a hand-built 320 x 470 panel instead of the
 * app's layout. After moveTo places the top view, the clamp methods are called with explicit
 * positions and deltas. onViewReleased is followed by a loop that waits until the panel's
 * ViewDragHelper is idle, and the settled state is then read. release() turns each outcome into a
 * word, so several releases compare as one string.
 */
package ui.draggable;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.utils.ui.draggablepanel.DraggableView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DraggableDragCallbackTest extends AppTest {

    private DraggableView panel;
    private DraggableDragCallback callback;

    /** A 320 x 470 panel: a 180 px top view over a second view, as in activity_main. */
    @Before
    public void panel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The constructor gets no attributes, so the initializer adds the two children and calls
        // onFinishInflate, as inflation would, before topView is read.
        panel = new DraggableView(activity, null) {
            {
                addView(new View(activity), new LayoutParams(LayoutParams.MATCH_PARENT, 180));
                addView(new View(activity));
                onFinishInflate();
            }
        };
        activity.setContentView(panel);
        // Waits for the layout pass; the clamp values below depend on the 470 px height.
        AppHost.loopUntil(() -> panel.getHeight() == 470, 1000);
        // The callback is created only once the panel has been laid out.
        callback = new DraggableDragCallback(panel, panel.topView);
    }

    private void moveTo(int left, int top) {
        // Offsets move the view without a layout pass, by the difference from where it is now.
        panel.topView.offsetLeftAndRight(left - panel.topView.getLeft());
        panel.topView.offsetTopAndBottom(top - panel.topView.getTop());
    }

    @Test
    public void clampsHoldOrFollowByState() {
        // With 3 px of bottom padding, the lowest top is 470 − 180 − 3 = 287, which the 400 is
        // clamped to.
        panel.topView.setPadding(0, 0, 0, 3);
        // At the top, vertical positions are kept within 0 to 287, so −50 becomes 0 and 120 stays,
        // and sideways movement is held at 0.
        assertEquals("0 120 287 0", callback.clampViewPositionVertical(null, -50, -50) + " "
                + callback.clampViewPositionVertical(null, 120, 3) + " " + callback.clampViewPositionVertical(null, 400, 9)
                + " " + callback.clampViewPositionHorizontal(null, 50, 50));
        moveTo(0, 290);
        // At top 290, an upward step of 14 is held and one of 15 follows; sideways, 5 is held at 0
        // and 6 follows.
        assertEquals("290 275 0 6", callback.clampViewPositionVertical(null, 276, -14) + " "
                + callback.clampViewPositionVertical(null, 275, -15) + " " + callback.clampViewPositionHorizontal(null, 5, 5)
                + " " + callback.clampViewPositionHorizontal(null, 6, 6));
        moveTo(-40, 290);
        // Once the view sits 40 px to the side, vertical moves are held at 290 and sideways moves
        // follow.
        assertEquals("290 -39", callback.clampViewPositionVertical(null, 200, -90) + " "
                + callback.clampViewPositionHorizontal(null, -39, 1));
    }

    @Test
    public void releaseMaximizesMinimizesOrClosesToASide() {
        // At left 0: a vertical speed of 1000 or more minimizes and −1000 or less maximizes; 999
        // does not count, so position decides, with top 100 maximizing and top 200 minimizing.
        assertEquals("max min max min max ", release(0, 100, 0, 0) + release(0, 100, 0, 1000)
                + release(0, 200, 0, -1000) + release(0, 200, 0, 999) + release(0, 100, 0, 999));
        // At top 290: a left of ±120 closes to that side, a left of −50 stays minimized unless an
        // xvel of 1500 throws it right, and an xvel of −1500 at left 120 throws it left. At left
        // 0, even an xvel of 2000 stays minimized.
        assertEquals("left min right right left min ", release(-120, 290, 0, 0) + release(-50, 290, 0, 0)
                + release(-50, 290, 1500, 0) + release(120, 290, 0, 0) + release(120, 290, -1500, 0)
                + release(0, 290, 2000, 0));
    }

    /** Where the top view rests after a release at (left, top) with the given velocities. */
    private String release(int left, int top, float xvel, float yvel) {
        moveTo(left, top);
        callback.onViewReleased(panel.topView, xvel, yvel);
        AppHost.loopUntil(() -> panel.dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE, 2000);
        // "?" marks a state that is neither maximized, minimized nor closed; a closed panel is
        // told left or right by the sign of the top view's left.
        return panel.isMaximized() ? "max " : panel.isMinimized() ? "min " : !panel.isClosed() ? "? "
                : panel.topView.getLeft() < 0 ? "left " : "right ";
    }
}
