/*
 * Checks the first-start load end to end: the loader, run through Launch.loader, must hand over to
 * Accueil with its progress bar full at 31 steps. The card database must then hold cards of seven
 * set codes, English fields on seven rows and the corrected French text of PHRA-FR001. A second
 * loader on the same database then opens Accueil at once.
 */
package com.pelvitra.yu_gi_oh_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.collection.CardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    @Test
    public void firstLaunchLoadsEverySetAppliesEnglishAndCorrectionThenOpensHome() {
        ActivityController<ActivityLoader> controller = Robolectric.buildActivity(ActivityLoader.class);
        Intent next = Launch.loader(controller);
        assertEquals(Accueil.class.getName(), next.getComponent().getClassName());
        // 31 is both the maximum and the final progress, so the bar must end exactly full after a
        // first load.
        assertEquals(31, controller.get().progressBar.getMax());
        assertEquals(31, controller.get().progressBar.getProgress());

        CardDatabase db = new CardDatabase(controller.get());
        // Each code is matched as an id prefix with LIKE on the stored ids, which keep their SD/
        // prefix, so 'SD/SS01' finds the speed duel sets.
        for (String code : new String[]{"PHRA", "SDDL", "CHIM-FRSE", "SD/SS01", "SD/SS04", "SDRR", "DUPO"})
            assertTrue(code, db.countCards("WHERE id LIKE '" + code + "%'") > 0);
        // English lines of tr_en_v29 and tr_en_v30, and the 06/2020 correction
        assertEquals(7, db.countCards("WHERE name_en IS NOT NULL"));
        // Of those seven rows, only one carries an English pendulum text.
        assertEquals(1, db.countCards("WHERE pendulum_description_en IS NOT NULL"));
        // startsWith pins only the corrected opening words, so other wording later in the text
        // does not affect this check.
        assertTrue(db.queryCards("SELECT * FROM Cards WHERE id = 'PHRA-FR001'").get(0).description.startsWith("Lorsque cette carte est Invoquée Normalement ou Spécialement"));

        // Second launch: nothing is missing, so Accueil starts at once.
        ActivityLoader again = Robolectric.buildActivity(ActivityLoader.class).setup().get();
        assertEquals(Accueil.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The maximum is still 100, not 31, so a start with nothing to load sets no step count.
        assertEquals(100, again.progressBar.getMax());
    }
}
