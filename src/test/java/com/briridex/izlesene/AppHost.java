/*
 * Supplies the host side shared by every test and by RunApp. It keeps one replacement server per
 * JVM, announced through the izlesene.server system property, and gives the device an android id
 * and an H.264 decoder for Robolectric's MediaCodec. It also provides waits that advance the
 * paused main looper. Every activity that launch or started returns is kept in running until
 * endProcess releases its player and cancels its timers, which AppTest does after each test.
 * loopUntil moves the looper clock 10 ms per step, faster than real time, while inRealTime paces
 * those steps to the wall clock.
 */
package com.briridex.izlesene;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;
import stubs.server.StubServer;

/**
 * The host's part of a run or a test: the replacement server behind the izlesene.server setting,
 * the device's H.264 decoder, and a clock that moves while the main looper idles.
 */
public final class AppHost {

    /**
     * Set once and kept for the whole JVM; its base URL is what the system property carries.
     */
    private static StubServer server;
    /**
     * Activities whose players endProcess must stop; it clears the list, so the next test starts
     * empty.
     */
    private static final List<MainActivity> running = new ArrayList<>();

    private AppHost() {
    }

    /** Starts the server once per JVM and points the app's server URLs at it. */
    public static synchronized StubServer server() throws Exception {
        // synchronized makes a second caller see the server the first one started instead of
        // starting another; port 0 lets the system pick a free port.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("izlesene.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Starts the server and the device's part (an android id, an H.264 decoder), launches the app
     * and waits until the splash is gone and the first tab's list shows.
     */
    public static MainActivity launch() throws Exception {
        server();
        // A fixed android id; LaunchListsTest expects id=robolectric-device in the registration
        // form.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        installDecoders();
        // Frames follow the clock, as on a device, rather than each moving it on.
        ShadowChoreographer.setPaused(true);
        // setup runs create, start and resume, and visible attaches the window so the views
        // measure and the list lays out rows.
        MainActivity activity = started(Robolectric.buildActivity(MainActivity.class).setup().visible().get());
        // More than one child means a row beyond the first is laid out, so content has arrived;
        // the 60 second wall-time limit covers a slow first start.
        if (!loopUntil(() -> activity.splashLayout.getVisibility() == View.GONE && currentList(activity) != null
                && currentList(activity).getChildCount() > 1, 60000)) {
            throw new AssertionError("the app did not become ready");
        }
        return activity;
    }

    /** Keeps a started activity, so that endProcess stops its player. */
    public static MainActivity started(MainActivity activity) {
        running.add(activity);
        return activity;
    }

    /**
     * What the end of the app's process does on a device (a test may not destroy MainActivity, whose
     * onDestroy ends the process): the started players stop, with their timers.
     */
    public static void endProcess() {
        for (MainActivity activity : running) {
            activity.player.release();
            // A timer may be null if it was never created, hence the check before cancel.
            for (Timer timer : new Timer[]{activity.player.progressTimer, activity.player.controlsTimer}) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
        running.clear();
    }

    /** The list of the tab that shows, once its fragment has a view. */
    public static RecyclerView currentList(MainActivity activity) {
        // Returns null, rather than throwing, until the pager adapter exists and the fragment has
        // a view; launch's readiness wait relies on that.
        Object fragment = activity.pagerAdapter == null ? null : FragmentLookup.find(activity, activity.pagerAdapter);
        if (!(fragment instanceof VideoListFragment) || ((VideoListFragment) fragment).getView() == null) {
            return null;
        }
        return ((VideoListFragment) fragment).getView().findViewById(R.id.recyclerView);
    }

    /** Taps the row at this position of a video list. */
    public static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so this
        // throws NullPointerException for a row off screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relativeLayoutMain).performClick();
    }

    /**
     * Like loopUntil, but the clock moves in step with real time, for what runs on real-time timers
     * (the stats ticks, the countdown) beside the player.
     */
    public static boolean inRealTime(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each step moves the looper clock 10 ms, then sleeps whatever is left of 10 ms of
            // real time: if idling took 4 ms the sleep is 6 ms, and if it took over 10 ms the
            // sleep is 0.
            long start = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(Math.max(0, 10 - (System.currentTimeMillis() - start)));
        }
        return true;
    }

    /** Gives Robolectric's MediaCodec an H.264 decoder, as a device has. */
    public static void installDecoders() {
        // The format declares only the AVC MIME type, with no profile levels and one flexible YUV
        // colour format.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
        // Input and output buffers are 64000 bytes, and each input buffer is copied to the output
        // unchanged.
        ShadowMediaCodec.addDecoder("host.avc.decoder",
                new ShadowMediaCodec.CodecConfig(64000, 64000, (in, out) -> out.put(in)));
    }

    /** Runs the main looper, moving the clock, until the condition holds; false on time-out. */
    public static boolean loopUntil(BooleanSupplier condition, long timeoutMillis) {
        // The time-out is wall time, while each step moves the looper clock 10 ms and sleeps only
        // 2 ms. A 1000 ms limit can therefore cover several times that much clock time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it, then reports failure
                // like a time-out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
