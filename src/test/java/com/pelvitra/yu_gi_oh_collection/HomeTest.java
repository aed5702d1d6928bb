/*
 * Robolectric tests for the home screen and its navigation: the overall progress bar, set
 * shortcuts, set lists grouped by year, global and per-set statistics, the set detail screen, back
 * handling and the drawer. Each test first runs the loader so the Cards table is filled, and some
 * then mark four cards as owned. Navigation taps a view through Launch.open and reads the fragment
 * left in fragment_container after idling. Screens that load in an AsyncTask are read only once
 * that task reports FINISHED, and bars filled later are polled through Launch.idleUntil.
 */
package com.pelvitra.yu_gi_oh_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static java.util.Arrays.asList;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.collection.CardDatabase;
import app.collection.CardListFragment;
import app.collection.CardRowAdapter;
import app.collection.DetailFragment;
import app.collection.DuelListFragment;
import app.collection.HomeFragment;
import app.collection.MasterDuelFragment;
import app.collection.ResultsFragment;
import app.collection.SpeedDuelFragment;
import app.collection.StatsAdapter;
import app.collection.StatsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** First launch, a few cards owned (3 master duel, 1 speed duel), then the home screen. */
    private static Accueil homeWithOwnedCards() {
        // The loader must run first so the table exists; the update must come before Accueil is
        // built so the home screen reads the owned cards.
        Launch.loader(Robolectric.buildActivity(ActivityLoader.class));
        // A count of 2 still counts each card once: the totals below are 4 owned, not 8.
        new CardDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "UPDATE Cards SET possessed = 2 WHERE id IN ('PHRA-FR001', 'PHRA-FR002', 'ETCO-FR001', 'SD/SS04-FR001')");
        Accueil accueil = Robolectric.buildActivity(Accueil.class).setup().get();
        Launch.shown(accueil);
        return accueil;
    }

    /**
     * The cast throws ClassCastException if the tap leads to another screen, failing the test
     * there.
     */
    private static <T extends Fragment> T click(Accueil accueil, int id, Class<T> expected) {
        return expected.cast(Launch.open(accueil, id));
    }

    @Test
    public void homeShowsProgressAndOpensShortcutsAndRows() {
        Accueil accueil = homeWithOwnedCards();
        assertEquals(accueil.getString(R.string.title_activity_accueil), ((Toolbar) accueil.findViewById(R.id.toolbar)).getTitle());
        ProgressBar all = accueil.findViewById(R.id.progress_bar_all_accueil);
        // Polled, since the bar is filled after the home screen is shown: 125 cards in all, 4
        // owned.
        Launch.idleUntil(() -> all.getMax() == 125 && all.getProgress() == 4);

        CardListFragment phra = click(accueil, R.id.first_ext, CardListFragment.class);
        assertEquals(4, phra.cards.size());
        assertTrue(phra.cards.get(0).id.startsWith("PHRA-FR"));
        // The action bar title becomes the opened set's name.
        assertEquals("Copper Lantern Pack", accueil.getSupportActionBar().getTitle());
        accueil.onBackPressed();
        CardListFragment ss04 = click(accueil, R.id.speed_first, CardListFragment.class);
        assertEquals(3, ss04.cards.size());
        assertEquals("SS04-FR001", ss04.cards.get(0).id);
        accueil.onBackPressed();
        Launch.shown(accueil);
        // A long press on a shortcut shows the set name as a toast instead of opening it.
        accueil.findViewById(R.id.speed_first).performLongClick();
        assertEquals("Sunlit Sprint Box", ShadowToast.getTextOfLatestToast());
        // Each remaining shortcut opens a grid with cards, and back returns home each time.
        for (int shortcut : new int[]{R.id.speed_second, R.id.speed_third, R.id.second_ext, R.id.third_ext}) {
            assertFalse(click(accueil, shortcut, CardListFragment.class).cards.isEmpty());
            accueil.onBackPressed();
        }

        click(accueil, R.id.speed_duel, SpeedDuelFragment.class);
        accueil.onBackPressed();
        click(accueil, R.id.master_duel, MasterDuelFragment.class);
        accueil.onBackPressed();
        // ma_collection lists only owned cards, the four updated above.
        assertEquals(4, click(accueil, R.id.ma_collection, CardListFragment.class).cards.size());
        accueil.onBackPressed();
        click(accueil, R.id.stats, StatsFragment.class);
    }

    @Test
    public void setListsGroupSetsByYearInRowsOfFiveAndOpenTheirCards() {
        Accueil accueil = Launch.accueil();
        DuelListFragment master = click(accueil, R.id.master_duel, MasterDuelFragment.class);
        // The rows are read only after the set loader has finished.
        Launch.idleUntil(() -> master.cardLoader.getStatus() == AsyncTask.Status.FINISHED);
        CardRowAdapter rows = (CardRowAdapter) ((ListView) master.getView().findViewById(R.id.listView)).getAdapter();
        // 2021: 5 sets, 2020: 10, 2019: 17 (the partial row goes out before 2018), then 2018 .. 2002: one each
        StringBuilder shape = new StringBuilder();
        // View type 0 is a year header whose item[0][0] is the year; other rows hold their count
        // of sets in item[5][0], so "2019:5552" means rows of 5, 5, 5 and 2.
        for (int i = 0; i < rows.getCount(); i++)
            shape.append(rows.getItemViewType(i) == 0 ? " " + rows.getItem(i)[0][0] + ":" : rows.getItem(i)[5][0]);
        assertEquals(" 2021:5 2020:55 2019:5552 2018:1 2017:1 2016:1 2015:1 2014:1 2013:1 2012:1 2011:1 2010:1 2009:1"
                + " 2008:1 2007:1 2006:1 2005:1 2004:1 2003:1 2002:1", shape.toString());
        // Row 1 is the first set row under 2021; its b2 button opens the second set, listed by the
        // LIKE query in its "Query" argument.
        View row = rows.getView(1, null, null);
        ((ImageButton) row.findViewById(R.id.b2)).performClick();
        CardListFragment rotd = (CardListFragment) Launch.shown(accueil);
        assertEquals("SELECT * FROM Cards WHERE id LIKE 'ROTD-FR%' ORDER BY id", rotd.getArguments().getString("Query"));
        assertEquals(4, rotd.cards.size());
        accueil.onBackPressed();
        // Every set button, in list order, matches the allExtensionsID array.
        assertEquals(asList(accueil.getResources().getStringArray(R.array.allExtensionsID)), openEachSet(accueil, rows));

        accueil.onBackPressed();
        accueil.onBackPressed();
        DuelListFragment speed = click(accueil, R.id.speed_duel, SpeedDuelFragment.class);
        Launch.idleUntil(() -> speed.cardLoader.getStatus() == AsyncTask.Status.FINISHED);
        CardRowAdapter sd = (CardRowAdapter) ((ListView) speed.getView().findViewById(R.id.listView)).getAdapter();
        // The speed list has six rows, headers included.
        assertEquals(6, sd.getCount());
        sd.getView(1, null, null).findViewById(R.id.b1).performClick();
        assertEquals(3, ((CardListFragment) Launch.shown(accueil)).cards.size());
        accueil.onBackPressed();
        assertEquals(asList(accueil.getResources().getStringArray(R.array.allIDSpeedDuel)), openEachSet(accueil, sd));
    }

    /** Taps each set button of a set list, row by row; every set opens a grid with cards. */
    private static List<String> openEachSet(Accueil accueil, CardRowAdapter rows) {
        List<String> codes = new ArrayList<>();
        int[] buttons = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5};
        for (int i = 0; i < rows.getCount(); i++)
            for (int b = 0; rows.getItemViewType(i) != 0 && b < (int) rows.getItem(i)[5][0]; b++) {
                String code = (String) rows.getItem(i)[b][0];
                // A fresh row view is built for each tap, so each click goes to the button for
                // position b.
                rows.getView(i, null, null).findViewById(buttons[b]).performClick();
                // The set code is the failure message, naming the set whose grid came up empty.
                assertFalse(code, ((CardListFragment) Launch.shown(accueil)).cards.isEmpty());
                codes.add(code);
                accueil.onBackPressed();
            }
        return codes;
    }

    @Test
    public void globalStatsCountAllSpeedAndMasterDuelCards() {
        Accueil accueil = homeWithOwnedCards();
        StatsFragment stats = click(accueil, R.id.stats, StatsFragment.class);
        View v = stats.getView();
        String[] ids = {"all", "speed", "masterduel"};
        // Totals are the two groups added: 125 = 11 + 114 cards, 4 = 1 + 3 owned.
        int[] max = {125, 11, 114}, owned = {4, 1, 3};
        for (int i = 0; i < 3; i++) {
            // Ids such as max_all and current_all are looked up by name, so one loop checks all
            // three pairs.
            int id = accueil.getResources().getIdentifier("max_" + ids[i], "id", accueil.getPackageName());
            assertEquals(String.valueOf(max[i]), ((TextView) v.findViewById(id)).getText().toString());
            id = accueil.getResources().getIdentifier("current_" + ids[i], "id", accueil.getPackageName());
            assertEquals(String.valueOf(owned[i]), ((TextView) v.findViewById(id)).getText().toString());
        }
        // More owned than a bar's default maximum of 100
        new CardDatabase(accueil).getWritableDatabase().execSQL("UPDATE Cards SET possessed = 1");
        accueil.onBackPressed();
        ProgressBar all = click(accueil, R.id.stats, StatsFragment.class).getView().findViewById(R.id.progress_bar_all);
        // Reaching 125 requires the bar's maximum to have been raised above its default.
        Launch.idleUntil(() -> all.getProgress() == 125);
    }

    /**
     * Opens stats, taps the given group row, and waits for the per-set loader to finish before
     * returning.
     */
    private static ResultsFragment results(Accueil accueil, int card) {
        click(accueil, R.id.stats, StatsFragment.class);
        ResultsFragment results = click(accueil, card, ResultsFragment.class);
        Launch.idleUntil(() -> results.loader.getStatus() == AsyncTask.Status.FINISHED);
        return results;
    }

    @Test
    public void perSetStatsTotalRowsToggleAndOpenDetail() {
        Accueil accueil = homeWithOwnedCards();
        ResultsFragment results = results(accueil, R.id.ll_master);
        View v = results.getView();
        assertEquals("114", ((TextView) v.findViewById(R.id.max_duel)).getText().toString());
        assertEquals("3", ((TextView) v.findViewById(R.id.current_duel)).getText().toString());
        ListView list = v.findViewById(R.id.listView);
        // 20 year headers plus 49 set rows.
        assertEquals(20 + 49, list.getAdapter().getCount());
        // Column 2 of the first set row is the set's card count, 4.
        assertEquals("4", ((String[]) list.getAdapter().getItem(1))[2]);

        RoboMenuItem toggle = new RoboMenuItem(R.id.toggle_display_mode_stat);
        // The toggle item goes straight to onOptionsItemSelected, with no menu involved.
        results.onOptionsItemSelected(toggle);
        // Owned rows only: the 20 year headers, PHRA and ETCO
        StatsAdapter owned = (StatsAdapter) list.getAdapter();
        assertEquals(22, owned.getCount());
        assertEquals("Copper Lantern Pack", owned.getItem(1)[1]);
        // Column 0 holds the owned count: 2 for this set.
        assertEquals("2", owned.getItem(1)[0]);
        results.onOptionsItemSelected(toggle);
        // A second toggle brings back all 69 rows.
        assertEquals(69, list.getAdapter().getCount());

        StatsAdapter all = (StatsAdapter) list.getAdapter();
        // Tapping row 1 opens the detail screen; leaving the list cancels its loader.
        list.performItemClick(all.getView(1, null, list), 1, 1);
        DetailFragment detail = (DetailFragment) Launch.shown(accueil);
        assertTrue(results.loader.isCancelled());
        View d = detail.getView();
        assertEquals("Copper Lantern Pack", ((TextView) d.findViewById(R.id.title_stat)).getText().toString());
        assertEquals("2", ((TextView) d.findViewById(R.id.current_ext)).getText().toString());
        assertEquals("4", ((TextView) d.findViewById(R.id.max_ext)).getText().toString());
        // PHRA has Commune, Super Rare, Ultra Rare and Secret Rare cards
        int[] shownRows = {R.id.ll_c, R.id.ll_sr, R.id.ll_ur, R.id.ll_se};
        for (int id : shownRows)
            assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        // Every other rarity row is GONE.
        for (int id : new int[]{R.id.ll_sp, R.id.ll_r, R.id.ll_spe, R.id.ll_ps, R.id.ll_psr, R.id.ll_gr, R.id.ll_gs,
                R.id.ll_gh, R.id.ll_10000se, R.id.ll_st, R.id.ll_ul, R.id.ll_sh})
            assertEquals(View.GONE, d.findViewById(id).getVisibility());
        // The maxima of the shown rarities add up to the set size, 4.
        int rarityTotal = 0;
        for (int id : new int[]{R.id.max_c, R.id.max_sr, R.id.max_ur, R.id.max_se})
            rarityTotal += Integer.parseInt(((TextView) d.findViewById(id)).getText().toString());
        assertEquals(4, rarityTotal);
        accueil.onBackPressed();
        // Back from the detail returns to the results list.
        assertTrue(Launch.shown(accueil) instanceof ResultsFragment);
    }

    @Test
    public void speedDuelDetailCountsTheTappedSpeedDuelSet() {
        Accueil accueil = homeWithOwnedCards();
        ResultsFragment results = results(accueil, R.id.ll_speed);
        ListView list = results.getView().findViewById(R.id.listView);
        StatsAdapter all = (StatsAdapter) list.getAdapter();
        // Row 1 of the speed list is the one set with an owned card.
        assertEquals("Sunlit Sprint Box", all.getItem(1)[1]);
        list.performItemClick(all.getView(1, null, list), 1, 1);
        View d = Launch.shown(accueil).getView();
        // The detail counts 1 owned of that set's 3 cards.
        assertEquals("1", ((TextView) d.findViewById(R.id.current_ext)).getText().toString());
        assertEquals("3", ((TextView) d.findViewById(R.id.max_ext)).getText().toString());
    }

    @Test
    public void backClosesDrawerThenPopsAndTheHomeArrowGoesBack() {
        Accueil accueil = Launch.accueil();
        DrawerLayout drawer = accueil.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation.
        drawer.openDrawer(Gravity.START, false);
        accueil.onBackPressed();
        // The drawer slides shut as frames are drawn; step its animation as drawing would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Back only closed the drawer; the home screen is still shown.
        assertTrue(Launch.shown(accueil) instanceof HomeFragment);

        click(accueil, R.id.stats, StatsFragment.class);
        accueil.onBackPressed();
        // Back from stats pops to home.
        assertTrue(Launch.shown(accueil) instanceof HomeFragment);

        click(accueil, R.id.stats, StatsFragment.class);
        Toolbar toolbar = accueil.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is the home arrow; it returns home and empties the back
        // stack.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(Launch.shown(accueil) instanceof HomeFragment);
        assertEquals(0, accueil.getSupportFragmentManager().getBackStackEntryCount());
        // Back on home with an empty stack finishes the activity.
        accueil.onBackPressed();
        assertTrue(accueil.isFinishing());
    }

    @Test
    public void drawerSettingsItemOpensSettings() {
        Accueil accueil = Launch.accueil();
        // Discards the intent queued at launch, so the next read returns the one the settings item
        // starts.
        shadowOf(accueil).getNextStartedActivity();
        ((NavigationView) accueil.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(Settings.class.getName(), shadowOf(accueil).getNextStartedActivity().getComponent().getClassName());
    }
}
