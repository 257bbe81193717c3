package com.briridex.izlesene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briridex.izlesene.activities.MainActivity;
import com.briridex.izlesene.activities.PrivacySettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void bothScreensInflateFromTheAppsManifestAndResources() throws Exception {
        MainActivity main = AppHost.launch();
        assertTrue(((IzleseneApplication) main.getApplication()).getNetworkClient().configLoaded);
        assertEquals(5, main.tabLayout.getTabCount());
        assertNotNull(main.findViewById(R.id.draggableView));
        assertNotNull(main.player.findViewById(app.player.ViewIds.simpleExoPlayerView));

        PrivacySettingsActivity privacy = Robolectric.setupActivity(PrivacySettingsActivity.class);
        assertTrue(privacy.findViewById(R.id.textViewApproveConsent) instanceof TextView);
        assertTrue(privacy.findViewById(R.id.textViewDisapprovalConsent) instanceof TextView);
    }
}
