/*
 * Checks the privacy settings screen: the first row of the main list must open it, and taps on its
 * approve and disapprove options must write the consent and npa values to the preference store and
 * move the checked icon between the two options. Each check compares one string from state(), so
 * the two stored values and both icons are asserted together. The first test builds a second
 * screen from the same intent to show that the choice is read back. The second test seeds the
 * store before launch and reads it through a fresh PreferenceStore each time.
 */
package com.briridex.izlesene.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sdk.core.preferences.PreferenceStore;

public class PrivacySettingsActivityTest extends AppTest {

    /** The stored consent and npa, then which choice has the checked icon and which the empty one. */
    private static String state(PrivacySettingsActivity screen, PreferenceStore store) {
        // A key that was never set prints as null, which the first test relies on before any tap.
        return store.getValue("izlesene.consent.value", null) + " " + store.getValue("npa", null) + " "
                + icon(screen.approveConsentView) + "/" + icon(screen.disapproveConsentView);
    }

    private static String icon(TextView view) {
        // Index 0 of getCompoundDrawables is the left drawable, and the Robolectric shadow tells
        // which drawable resource it was created from.
        int id = shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
        // Any other resource gives "?", so an unexpected icon makes the comparison fail instead of
        // matching either state.
        return id == R.drawable.ic_approve_consent ? "checked" : id == R.drawable.ic_approve_consent_empty ? "empty" : "?";
    }

    @Test
    public void theListRowOpensTheScreenAndEachTapFlipsTheStoredConsent() throws Exception {
        MainActivity main = AppHost.launch();
        PreferenceStore store = ((IzleseneApplication) main.getApplication()).getPreferences();
        // Under Robolectric the click only records the started intent and launches nothing, so the
        // screen is looked up and built by hand below.
        AppHost.currentList(main).getChildAt(0).performClick();
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(PrivacySettingsActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the recorded intent, so the screen gets whatever extras the row put in it.
        PrivacySettingsActivity screen = Robolectric.buildActivity(PrivacySettingsActivity.class, opened).setup().get();
        // Nothing is stored yet, and approve is the checked option by default.
        assertEquals("null null checked/empty", state(screen, store));
        screen.disapproveConsentView.performClick();
        assertEquals("1 1 empty/checked", state(screen, store));

        // A new instance must show the stored disapproval, not fall back to the default approve.
        screen = Robolectric.buildActivity(PrivacySettingsActivity.class, opened).setup().get();
        assertEquals("1 1 empty/checked", state(screen, store));
        screen.approveConsentView.performClick();
        assertEquals("0 0 checked/empty", state(screen, store));
    }

    @Test
    public void tappingTheChosenOptionKeepsItAndNpaFollowsConsentOnAChange() {
        IzleseneApplication app = (IzleseneApplication) RuntimeEnvironment.getApplication();
        // Consent approved but npa 1 is a mismatch on purpose: npa must stay 1 until the consent
        // really changes.
        app.getPreferences().setValue("izlesene.consent.value", "0");
        app.getPreferences().setValue("npa", "1");
        PrivacySettingsActivity screen = Robolectric.setupActivity(PrivacySettingsActivity.class);
        assertEquals("0 1 checked/empty", state(screen, new PreferenceStore(app)));
        // A tap on the option that is already chosen writes nothing, so the stale npa of 1
        // survives.
        screen.approveConsentView.performClick();
        assertEquals("0 1 checked/empty", state(screen, new PreferenceStore(app)));
        screen.disapproveConsentView.performClick();
        assertEquals("1 1 empty/checked", state(screen, new PreferenceStore(app)));
        screen.disapproveConsentView.performClick();
        assertEquals("1 1 empty/checked", state(screen, new PreferenceStore(app)));
        // Only this real change back to approve brings npa down to 0 together with consent.
        screen.approveConsentView.performClick();
        assertEquals("0 0 checked/empty", state(screen, new PreferenceStore(app)));
    }
}
