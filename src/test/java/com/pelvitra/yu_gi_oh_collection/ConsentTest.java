/*
 * Robolectric tests for the consent flow around Accueil. On a first start Accueil opens
 * ActivityConsent and holds back its ad request; after a choice, each resume builds a request that
 * matches it, with non-personalized ads marked by an "npa" extra of "1". The consent screen
 * ignores back, shows the partner list in a dialog and opens the privacy link, and closes only
 * once a choice is tapped.
 */
package com.pelvitra.yu_gi_oh_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Pausing and resuming reruns Accueil's resume logic with the stored choice; the returned
     * request is the one kept in the AdView's request field, null if none was made.
     */
    private static AdRequest resume(ActivityController<Accueil> home) {
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return ((AdView) home.get().findViewById(R.id.adview)).request;
    }

    @Test
    public void resumeAsksForConsentThenRequestsAdsMatchingTheChoice() {
        ActivityController<Accueil> home = Robolectric.buildActivity(Accueil.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ActivityConsent.class.getName(), next.getComponent().getClassName());
        // No ad request before any choice.
        assertNull(((AdView) home.get().findViewById(R.id.adview)).request);

        // The consent screen is built from the intent Accueil started; the non-personalized choice
        // adds the "npa" extra to the next request.
        Robolectric.buildActivity(ActivityConsent.class, next).setup().get().findViewById(R.id.non_perso).performClick();
        Bundle extras = resume(home).getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals("1", extras.getString("npa"));

        // A later personalized choice replaces the stored one: the request has no extras bundle,
        // and no consent screen is started again.
        Robolectric.buildActivity(ActivityConsent.class).setup().get().findViewById(R.id.personalized).performClick();
        assertNull(resume(home).getNetworkExtrasBundle(AdMobAdapter.class));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void consentScreenKeepsUserUntilChoiceAndShowsPartnersAndPolicy() {
        ActivityConsent consent = Robolectric.buildActivity(ActivityConsent.class).setup().get();
        // Back is ignored, so the activity is not finishing.
        consent.onBackPressed();
        assertFalse(consent.isFinishing());

        consent.findViewById(R.id.listPartners).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(consent.getString(R.string.partnerList), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button dismisses the dialog; the idle lets the dismissal run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // The policy link opens an ACTION_VIEW intent on the link string, and the screen stays
        // open.
        consent.findViewById(R.id.myPrivacyPolicy).performClick();
        Intent view = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(consent.getString(R.string.privacy_policy_link), view.getDataString());
        assertFalse(consent.isFinishing());

        // Only tapping a choice finishes the screen.
        consent.findViewById(R.id.personalized).performClick();
        assertTrue(consent.isFinishing());
    }
}
