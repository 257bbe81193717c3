/*
 * Lets the user switch a stored consent preference between two states. onCreate reads the value,
 * defaulting to "0" when it is absent, and marks the matching row. The click handlers and
 * toggleConsent read the value again from the store each time, so the screen follows the stored
 * value rather than a cached copy. toggleConsent writes the flipped value to both the consent key
 * and the npa key and swaps the icons.
 */
package com.briridex.izlesene.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;

import sdk.core.preferences.PreferenceStore;

/**
 * Shows two choices for the stored consent value and switches it when the other one is tapped.
 */
public class PrivacySettingsActivity extends AppCompatActivity {

    public TextView approveConsentView, disapproveConsentView;

    public PreferenceStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_settings);

        approveConsentView = (TextView) findViewById(R.id.textViewApproveConsent);
        disapproveConsentView = (TextView) findViewById(R.id.textViewDisapprovalConsent);

        preferences = ((IzleseneApplication) getApplicationContext()).getPreferences();

        // A stored "0", or no stored value, marks the approve row as selected; any other value,
        // not just "1", marks the disapprove row.
        if(preferences.getValue("izlesene.consent.value", "0").equals("0")) {

            approveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent, 0, 0, 0);
            disapproveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent_empty, 0, 0, 0);

        } else {

            disapproveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent, 0, 0, 0);
            approveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent_empty, 0, 0, 0);
        }

        // Each view calls the toggle only when its option is not the selected one, so tapping the
        // selected option keeps the value.
        approveConsentView.setOnClickListener(v -> { if(!preferences.getValue("izlesene.consent.value", "0").equals("0")) toggleConsent(); });

        disapproveConsentView.setOnClickListener(v -> { if(preferences.getValue("izlesene.consent.value", "0").equals("0")) toggleConsent(); });
    }

    /**
     * Any value other than "0" is treated as set and flipped back to "0". Both branches write npa
     * together with the consent value, so the two keys hold the same value after each toggle.
     */
    public final void toggleConsent() {
        
        if(preferences.getValue("izlesene.consent.value", "0").equals("0")) {

            preferences.setValue("izlesene.consent.value", "1");
            preferences.setValue("npa", "1");

            disapproveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent, 0, 0, 0);
            approveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent_empty, 0, 0, 0);

        } else {

            preferences.setValue("izlesene.consent.value", "0");
            preferences.setValue("npa", "0");

            approveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent, 0, 0, 0);
            disapproveConsentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_approve_consent_empty, 0, 0, 0);
        }
    }
}
