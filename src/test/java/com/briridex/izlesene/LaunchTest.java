/*
 * Checks that MainActivity and PrivacySettingsActivity inflate from the app's own manifest and
 * resources. It also checks that a second MainActivity start flagged to reorder to the front
 * finishes at once, without finishing the one already running.
 */
package com.briridex.izlesene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.briridex.izlesene.activities.MainActivity;
import com.briridex.izlesene.activities.PrivacySettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void bothScreensInflateFromTheAppsManifestAndResources() throws Exception {
        MainActivity main = AppHost.launch();
        // configLoaded shows that the statistics client read its configuration during launch.
        assertTrue(((IzleseneApplication) main.getApplication()).getNstatClient().configLoaded);
        assertEquals(5, main.tabLayout.getTabCount());
        assertNotNull(main.findViewById(R.id.draggableView));
        assertNotNull(main.player.findViewById(app.player.ViewIds.simpleExoPlayerView));

        // A second start only reordered to the front finishes; its end leaves the app running.
        ActivityController<MainActivity> duplicate = Robolectric.buildActivity(MainActivity.class,
                new Intent(main, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).setup();
        assertTrue(duplicate.get().isFinishing());
        // Destroying the finishing duplicate is done here, and the check after it confirms the
        // first activity is untouched.
        duplicate.destroy();
        assertFalse(main.isFinishing());

        PrivacySettingsActivity privacy = Robolectric.setupActivity(PrivacySettingsActivity.class);
        assertTrue(privacy.findViewById(R.id.textViewApproveConsent) instanceof TextView);
        assertTrue(privacy.findViewById(R.id.textViewDisapprovalConsent) instanceof TextView);
    }
}
