package app.player.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.MainActivity;
import com.briridex.video.Player;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class NextVideoCounterTest extends AppTest {

    @Test
    public void counterShowsNextVideoCountsDownAndTapPlaysIt() throws Exception {
        MainActivity activity = AppHost.launch();
        Player player = activity.player;
        IzleseneApplication app = (IzleseneApplication) activity.getApplicationContext();
        AppHost.currentList(activity).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.relativeLayoutMain).performClick();
        View counter = activity.nextVideoCounterLayout;
        assertTrue(inRealTime(() -> counter.getVisibility() == View.VISIBLE, 30000));
        System.out.println("SHOWN at " + player.getCurrentPosition() + " title " + activity.nextVideoTitleText.getText());
        List<String> counts = new ArrayList<>();
        assertTrue(inRealTime(() -> {
            String c = activity.counterText.getText().toString();
            if (counts.isEmpty() || !counts.get(counts.size() - 1).startsWith(c)) counts.add(c + "@" + player.getCurrentPosition() + "/" + System.currentTimeMillis() % 100000 + "/" + android.os.SystemClock.uptimeMillis() % 100000);
            return counter.getVisibility() == View.GONE;
        }, 10000));
        System.out.println("COUNTS " + counts + " at " + player.getCurrentPosition() + " text " + activity.counterText.getText());
        assertTrue(inRealTime(() -> "1002".equals(player.getVideoObjects().get("id")), 20000));
        assertTrue(inRealTime(() -> counter.getVisibility() == View.VISIBLE, 30000));
        System.out.println("SHOWN2 at " + player.getCurrentPosition() + " title " + activity.nextVideoTitleText.getText() + " idx " + app.getSelectedIndex());
        counter.performClick();
        assertTrue(inRealTime(() -> counter.getVisibility() == View.GONE, 3000));
        System.out.println("TAPPED idx " + app.getSelectedIndex() + " title " + activity.titleText.getText());
        assertTrue(inRealTime(() -> "1003".equals(player.getVideoObjects().get("id")), 20000));
    }

    static boolean inRealTime(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            long start = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(Math.max(0, 10 - (System.currentTimeMillis() - start)));
        }
        return true;
    }
}
