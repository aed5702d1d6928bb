/*
 * Drives the Settings screen under Robolectric: the collection reset with its two confirmations,
 * the language menu and the locale it stores, the developer-only extension delete, and the privacy
 * button. Tests that need cards first run the full load with Launch.loader, then open the same
 * database through CardDatabase. prefs reads the app's preferences file, where the tests find and
 * set locale and isDev. confirm and chooseLanguage act for a user who taps the latest dialog or
 * popup.
 */
package com.pelvitra.yu_gi_oh_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.collection.CardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The tests read this file to see what Settings stored and write it to set up a case.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);
    }

    private static Settings settings() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * The positive button's label is checked before the click, so a different dialog fails the
     * test; idling the main looper then lets the click's follow-up work, such as the next dialog,
     * run.
     */
    private static void confirm(String button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseLanguage(Settings s, String title) {
        // The popup listener is called directly for the item with this title; a title that is not
        // in the menu changes nothing.
        s.findViewById(R.id.languages).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++)
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title))
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
    }

    @Test
    public void resetAfterTwoConfirmationsClearsPossessedAndSearched() {
        // Loads every set first, so the reset has rows to clear.
        Launch.loader(Robolectric.buildActivity(ActivityLoader.class));
        Settings s = settings();
        // With isDev unset, the developer section stays hidden.
        assertEquals(View.GONE, s.findViewById(R.id.devParameter).getVisibility());
        CardDatabase db = new CardDatabase(s);
        db.getWritableDatabase().execSQL("UPDATE Cards SET possessed = 2, searched = 1 WHERE id LIKE 'PHRA%'");
        int all = db.countCards("");
        String marked = "WHERE possessed <> 0 OR searched <> 0";
        assertTrue(db.countCards(marked) > 0);

        s.findViewById(R.id.resetButton).performClick();
        confirm(s.getString(R.string.yes));
        // The first yes clears nothing; only the second confirmation resets.
        assertTrue(db.countCards(marked) > 0);
        confirm(s.getString(R.string.yes_two_reset));
        assertEquals(0, db.countCards(marked));
        // The reset keeps every card row and only zeroes possessed and searched.
        assertEquals(all, db.countCards(""));
        assertEquals(s.getString(R.string.toast_reset), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageMenuStoresLocaleAppliedOnNextStart() {
        // The new locale is checked on a newly built Settings, where it is applied on start.
        chooseLanguage(settings(), "Français");
        assertEquals("fr", prefs().getString("locale", null));
        Settings french = settings();
        assertEquals("Paramètres", french.getString(R.string.settings));

        chooseLanguage(french, "English");
        assertEquals("en", prefs().getString("locale", null));
        assertEquals("Settings", settings().getString(R.string.settings));
        // With no stored choice, a French device locale with a region gives French.
        prefs().edit().remove("locale").commit();
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals("Paramètres", settings().getString(R.string.settings));
    }

    @Test
    public void developerDeletesExtensionMatchingTypedCode() {
        // isDev is stored before the load and before Settings starts, and the developer section
        // then shows.
        prefs().edit().putBoolean("isDev", true).commit();
        Launch.loader(Robolectric.buildActivity(ActivityLoader.class));
        Settings s = settings();
        assertEquals(View.VISIBLE, s.findViewById(R.id.devParameter).getVisibility());
        CardDatabase db = new CardDatabase(s);
        int all = db.countCards(""), phra = db.countCards("WHERE id LIKE '%PHRA%'");
        assertTrue(phra > 0);

        ((EditText) s.findViewById(R.id.editTextQuery)).setText("PHRA");
        // The typed code is matched anywhere in the id, so exactly the rows with PHRA in their id
        // are deleted.
        s.findViewById(R.id.deleteExtension).performClick();
        confirm("Oui");
        assertEquals(0, db.countCards("WHERE id LIKE '%PHRA%'"));
        assertEquals(all - phra, db.countCards(""));
    }

    @Test
    public void privacyButtonOpensConsentScreen() {
        Settings s = settings();
        s.findViewById(R.id.priPol).performClick();
        // The consent screen's start is only visible after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityConsent.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
