/*
 * Checks the two layout strategies of the draggable panel, using a 1000 x 1000 parent, a 400 x 300
 * dragged view and scale factors of 2. It tests when each strategy counts the view as near the
 * start, near the end, at the bottom or at the right, and what applyScale and applyTranslation do
 * to the view. at() lays the dragged view out at the given edges and lists the flags that hold,
 * one part per "|". In each test the first string holds the layouts just inside each bound and the
 * second those one pixel outside.
 */
package ui.draggable.layout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import com.briridex.izlesene.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LayoutStrategyTest extends AppTest {

    private final View parent = new View(RuntimeEnvironment.getApplication());
    private final View dragged = new View(RuntimeEnvironment.getApplication());

    {
        // The parent gets a fixed 1000 x 1000 frame, and the dragged view is measured exactly, so
        // its measured size matches its 400 x 300 layout params.
        parent.layout(0, 0, 1000, 1000);
        dragged.setLayoutParams(new RelativeLayout.LayoutParams(400, 300));
        dragged.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    }

    private <T extends LayoutStrategy> T strategy(T strategy, int margin) {
        // Both scale factors are set to 2 directly, alongside equal left and top margins.
        strategy.scaleX = strategy.scaleY = 2;
        strategy.setMarginLeft(margin);
        strategy.setMarginTop(margin);
        return strategy;
    }

    private String at(LayoutStrategy strategy, int left, int top, int right, int bottom) {
        dragged.layout(left, top, right, bottom);
        return (strategy.isNearStart() ? "start " : "") + (strategy.isNearEnd() ? "end " : "")
                + (strategy.isAtBottom() ? "bottom " : "") + (strategy.isAtRight() ? "right " : "");
    }

    @Test
    public void scaleStrategyScalesAndJudgesByTheRightEdge() {
        ScaleLayoutStrategy strategy = strategy(new ScaleLayoutStrategy(dragged, parent), 30);
        assertEquals("start |end |bottom right ", at(strategy, 229, 0, 629, 300) + "|" + at(strategy, 881, 0, 1281, 300)
                + "|" + at(strategy, 600, 700, 1000, 1000));
        assertEquals("||", at(strategy, 230, 0, 630, 300) + "|" + at(strategy, 880, 0, 1280, 300) + "|" + at(strategy, 600, 699, 999, 999));
        at(strategy, 600, 700, 1000, 1000);
        strategy.applyTranslation(1);
        strategy.applyScale(0.5f);
        // The pivot is the view's 400 x 300 size less the 30 px margin on each axis, 370 and 270.
        assertEquals("370.0 270.0 0.75 0.75 300 400", dragged.getPivotX() + " " + dragged.getPivotY() + " "
                + dragged.getScaleX() + " " + dragged.getScaleY() + " " + strategy.getTopPosition() + " " + strategy.getLeftPosition());
    }

    @Test
    public void resizeStrategyResizesAndJudgesByTheLeftEdge() {
        ResizeLayoutStrategy strategy = strategy(new ResizeLayoutStrategy(dragged, parent), 20);
        // Zero and −1 leave 300 x 400, the view's own size, in both the getters and the layout
        // params.
        strategy.setDraggedHeight(0);
        strategy.setDraggedWidth(-1);
        assertEquals("300 400 300 400", strategy.getDraggedHeight() + " " + strategy.getDraggedWidth() + " "
                + dragged.getLayoutParams().height + " " + dragged.getLayoutParams().width);
        assertEquals("start |end |bottom right ", at(strategy, 69, 0, 469, 300) + "|" + at(strategy, 771, 0, 1171, 300)
                + "|" + at(strategy, 580, 680, 980, 980));
        assertEquals("||", at(strategy, 70, 0, 470, 300) + "|" + at(strategy, 770, 0, 1170, 300) + "|" + at(strategy, 600, 700, 1000, 1000));
        assertEquals("170 220", strategy.getTopPosition() + " " + strategy.getLeftPosition());
        strategy.applyScale(0.5f);
        strategy.applyTranslation(1);
        // The laid-out view is 300 x 225, three quarters of 400 x 300, with its left at 80 and its
        // top at 700.
        assertEquals("80 700 380 925", dragged.getLeft() + " " + dragged.getTop() + " " + dragged.getRight() + " " + dragged.getBottom());
    }
}
