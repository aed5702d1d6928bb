/*
 * Robolectric tests drive the card list screen through the real Accueil activity: a set's grid and
 * the names its adapter renders, the quick-search panel, the card dialog's count and searched
 * controls, the add-one/remove-one dialog, and the drawer's quick and advanced searches. Each test
 * starts from Launch.accueil(), which runs the loader first so the Cards table is filled before
 * any screen opens. Steps tap views, then idle the main looper so fragment transactions and posted
 * work run before asserting. Saved values are read back from the table through CardDatabase, not
 * taken from the fragment's own card list.
 */
package com.pelvitra.yu_gi_oh_collection;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.collection.Card;
import app.collection.AddAllRunnable;
import app.collection.CardDatabase;
import app.collection.CardListFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CardListTest {
    /**
     * The cast throws ClassCastException if the tap shows a fragment other than a card list, which
     * fails the test at the tap that went wrong.
     */
    private static CardListFragment open(Accueil a, int button) {
        return (CardListFragment) Launch.open(a, button);
    }

    private static List<String> ids(List<Card> cards) {
        return cards.stream().map(c -> c.id).collect(Collectors.toList());
    }

    /**
     * A null convertView makes the adapter build a fresh row, so the name reflects the locale
     * preference at the moment of the call; this is how the switch to "fr" becomes visible on the
     * very next call.
     */
    private static String shownName(CardListFragment f, int i) {
        return text(f.gv.getAdapter().getView(i, null, f.gv), R.id.card_name);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads the row again by id; get(0) throws if no row matches, so an unknown id fails here.
     */
    private static Card stored(Accueil a, String id) {
        return new CardDatabase(a).queryCards("SELECT * FROM Cards WHERE id = '" + id + "'").get(0);
    }

    /**
     * Advances the main looper clock by ms and runs the messages that fall due in that window,
     * such as the 400 ms used for the panel's open and close.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The toast count is taken before the click, so the wait ends only on a new toast; a text
     * check would not do, since two removals in a row can show the same text.
     */
    private static void clickAndAwaitToast(View button) {
        int n = ShadowToast.shownToastCount();
        button.performClick();
        Launch.idleUntil(() -> ShadowToast.shownToastCount() > n);
    }

    /**
     * Depth-first search that returns the first view of the type, starting with v itself, or null;
     * the instanceof test in the loop condition makes leaf views skip the loop.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null)
                return t;
        }
        return null;
    }

    /**
     * Fires the menu item as if chosen in the drawer and returns the dialog Robolectric saw shown
     * last, so it assumes the item opens a dialog.
     */
    private static Dialog drawer(Accueil a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * IME_ACTION_DONE on the field starts the search; the checks then require that the dialog
     * closed and that the grid shows exactly the fragment's cards.
     */
    private static CardListFragment quickSearch(Accueil a, String typed) {
        Dialog d = drawer(a, R.id.nav_quick_search);
        AutoCompleteTextView field = find(d.getWindow().getDecorView(), AutoCompleteTextView.class);
        field.setText(typed);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        CardListFragment f = (CardListFragment) Launch.shown(a);
        assertFalse(d.isShowing());
        assertEquals(f.cards.size(), f.gv.getAdapter().getCount());
        return f;
    }

    @Test
    public void listShowsLocaleNamesNarrowsOnTypingAndTogglesQuickSearchPanel() {
        Accueil a = Launch.accueil();
        CardListFragment f = open(a, R.id.second_ext);
        assertEquals(asList("ROTD-FR001", "ROTD-FR002", "ROTD-FR003", "ROTD-FR004"), ids(f.cards));
        assertEquals(4, f.gv.getAdapter().getCount());
        assertEquals("ROTD-FR002", text(f.gv.getAdapter().getView(1, null, f.gv), R.id.card_id));
        assertEquals("Sylvane Solstice Oracle", shownName(f, 1));
        assertEquals("Ronces Sylvanes", shownName(f, 3));
        // commit() writes the preference synchronously, so the next fresh row already uses it.
        a.getSharedPreferences("com.pelvitra.yu_gi_oh_collection", 0).edit().putString("locale", "fr").commit();
        assertEquals("Sylvane Oracle du Solstice", shownName(f, 1));
        // Switches back to "en" so the names read later in the test are the English ones.
        a.getSharedPreferences("com.pelvitra.yu_gi_oh_collection", 0).edit().putString("locale", "en").commit();

        QuickEditText panel = f.getView().findViewById(R.id.SliderEditText);
        assertFalse(panel.open);
        assertEquals(View.GONE, panel.getVisibility());
        // Opening and closing animate, hence the 400 ms idle before open and visibility are read.
        shadowOf(a).clickMenuItem(R.id.quick_search_main);
        idle(400);
        assertTrue(panel.open);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Typing filters off the main thread and installs a new adapter when results arrive, so
        // the wait is on the adapter reference changing.
        ListAdapter before = f.gv.getAdapter();
        ((EditText) f.getView().findViewById(R.id.edit_text)).setText("Grove");
        Launch.idleUntil(() -> f.gv.getAdapter() != before);
        assertEquals(asList("ROTD-FR003"), ids(f.cards));
        assertEquals("Sylvane Grove", shownName(f, 0));

        f.getView().findViewById(R.id.cancel_search).performClick();
        idle(400);
        assertFalse(panel.open);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void cardDialogShowsFieldsByKindAndSavesCountsAndSearchedFlag() {
        Accueil a = Launch.accueil();
        CardListFragment f = open(a, R.id.second_ext);
        // Position 1 opens the dialog for the second card, ROTD-FR002.
        f.gv.performItemClick(null, 1, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Sylvane Solstice Oracle", text(d, R.id.card_name));
        assertEquals("Magicien/Pendule/Effet", text(d, R.id.tType));
        assertEquals("Once per turn: you can make each player gain 500 LP.", text(d, R.id.tDePe));
        // Stat rows are the label string followed directly by the number, e.g. the DEF label then
        // 1800.
        assertEquals(a.getString(R.string.caracScPe) + 4, text(d, R.id.tScPe));
        assertEquals(a.getString(R.string.caracDef) + 1800, text(d, R.id.tDef));

        f.gv.performItemClick(null, 2, 2);
        d = ShadowDialog.getLatestDialog();
        assertEquals("ROTD-FR003", text(d, R.id.card_id));
        // For ROTD-FR003 the level, attack, defence, scale, type and description rows are all
        // GONE.
        for (int id : new int[]{R.id.tLvl, R.id.tAtk, R.id.tDef, R.id.tScPe, R.id.llType, R.id.llDePe})
            assertEquals(View.GONE, d.findViewById(id).getVisibility());

        // Plus and minus save at once; a second minus at 0 leaves the stored count at 0 and shows
        // the not_enough toast.
        d.findViewById(R.id.plus).performClick();
        assertEquals(1, stored(a, "ROTD-FR003").possessed);
        d.findViewById(R.id.minus).performClick();
        assertEquals(0, stored(a, "ROTD-FR003").possessed);
        d.findViewById(R.id.minus).performClick();
        assertEquals(0, stored(a, "ROTD-FR003").possessed);
        assertEquals(a.getString(R.string.not_enough), ShadowToast.getTextOfLatestToast());

        EditText quantity = d.findViewById(R.id.card_quantity);
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        // The Enter key only reaches the field once it has focus; true from dispatchKeyEvent means
        // the key was handled and the typed 7 saved.
        assertTrue(quantity.requestFocus());
        quantity.setText("7");
        assertTrue(quantity.dispatchKeyEvent(enter));
        assertEquals(7, stored(a, "ROTD-FR003").possessed);
        // After saving, the saved count becomes the field's hint.
        assertEquals("7", quantity.getHint().toString());
        quantity.requestFocus();
        // An empty field saves as 0 and the text is refilled with "0".
        quantity.setText("");
        quantity.dispatchKeyEvent(enter);
        assertEquals(0, stored(a, "ROTD-FR003").possessed);
        assertEquals("0", quantity.getText().toString());

        ((CheckBox) d.findViewById(R.id.searched)).performClick();
        assertTrue(stored(a, "ROTD-FR003").searched);

        // Back returns home so the first set can be opened; its second card shows attack, and its
        // DEF row is hidden.
        a.onBackPressed();
        f = open(a, R.id.first_ext);
        f.gv.performItemClick(null, 1, 1);
        d = ShadowDialog.getLatestDialog();
        assertEquals("Guerrier/Lien/Effet", text(d, R.id.tType));
        assertEquals(View.GONE, d.findViewById(R.id.tDef).getVisibility());
        assertEquals(a.getString(R.string.caracAtk) + 2300, text(d, R.id.tAtk));
    }

    /**
     * Same as the View overload, for dialogs, since Dialog is not a View.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void addAllAddsAndRemovesOneOfEveryListedCardAndToastsTheLowestCount() {
        Accueil a = Launch.accueil();
        // Sets the second card to 3 before the list opens, so counts start at 0, 3, 0; table rows
        // for this set carry an SD/ prefix that the listed cards' ids lack.
        ContentValues three = new ContentValues();
        three.put("possessed", 3);
        new CardDatabase(a).getWritableDatabase().update("Cards", three, "id = ?", new String[]{"SD/SS04-FR002"});
        CardListFragment f = open(a, R.id.speed_first);
        assertEquals(asList("SS04-FR001", "SS04-FR002", "SS04-FR003"), ids(f.cards));
        shadowOf(a).clickMenuItem(R.id.add_all);
        Dialog d = ShadowDialog.getLatestDialog();
        String start = a.getString(R.string.start_add_all_toast), end = a.getString(R.string.end_add_all_toast);

        // One add takes 0, 3, 0 to 1, 4, 1; the toast names the lowest count, 1.
        clickAndAwaitToast(d.findViewById(R.id.add_one_all));
        assertEquals(start + 1 + end, ShadowToast.getTextOfLatestToast());
        assertEquals(asList(1, 4, 1), counts(a));
        // Two removals take 1, 4, 1 to 0, 3, 0 and then 0, 2, 0, since a card at 0 stays at 0; the
        // lowest count, 0, is reported.
        clickAndAwaitToast(d.findViewById(R.id.remove_one_all));
        clickAndAwaitToast(d.findViewById(R.id.remove_one_all));
        assertEquals(start + 0 + end, ShadowToast.getTextOfLatestToast());
        assertEquals(asList(0, 2, 0), counts(a));
        // The list is left before the add-all thread gets to run.
        a.onBackPressed();
        Launch.shown(a);
        // Run synchronously with the list no longer shown: it still adds one to each card, 0, 2, 0
        // to 1, 3, 1, and toasts 1.
        new AddAllRunnable(f, 1, a).run();
        assertEquals(start + 1 + end, ShadowToast.getTextOfLatestToast());
        assertEquals(asList(1, 3, 1), counts(a));
    }

    /**
     * Ordered by id so the counts line up with the three listed cards.
     */
    private static List<Integer> counts(Accueil a) {
        return new CardDatabase(a).queryCards("SELECT * FROM Cards WHERE id LIKE 'SD/SS04-%' ORDER BY id")
                .stream().map(c -> c.possessed).collect(Collectors.toList());
    }

    @Test
    public void drawerQuickSearchListsNameMatchesThenDescriptionMatches() {
        Accueil a = Launch.accueil();
        // "ast": French names, then "Clockmaker Gear Master" by its English name, then a summon requirement.
        assertEquals(asList("LDS1-FR001", "LED5-FR001", "SDSA-FR002", "SDSH-FR002", "LDS1-FR002"),
                ids(quickSearch(a, "ast").cards));
        // A term containing an apostrophe still yields its seven matches.
        CardListFragment f = quickSearch(a, "d'A");
        assertEquals(asList("INCH-FR001", "INCH-FR002", "SDDL-FR001", "SDDL-FR002", "SDDL-FR003", "SAST-FR003", "SDHS-FR003"),
                ids(f.cards));
        // The first match shows its name as rendered in the grid.
        assertEquals("Golem d'Argile", shownName(f, 0));
    }

    @Test
    public void drawerAdvancedSearchListsMatchingCardsInChosenOrder() {
        Accueil a = Launch.accueil();
        AlertDialog d = (AlertDialog) drawer(a, R.id.nav_advanced_search);
        RadioButton level = d.findViewById(R.id.sort_level), atk = d.findViewById(R.id.sort_atk),
                def = d.findViewById(R.id.sort_def), possessed = d.findViewById(R.id.sort_possessed);
        // Three options are checked first; clicking atk leaves it the only checked one, as the
        // asserts below require.
        level.setChecked(true);
        def.setChecked(true);
        possessed.setChecked(true);
        atk.performClick();
        assertTrue(atk.isChecked());
        assertFalse(level.isChecked() || def.isChecked() || possessed.isChecked());

        ((CheckBox) d.findViewById(R.id.checkbox_type_warrior)).setChecked(true);
        ((CheckBox) d.findViewById(R.id.attributes_water)).setChecked(true);
        // Warrior and water filters plus attack sort; the positive button runs the search and
        // shows the results list.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CardListFragment f = (CardListFragment) Launch.shown(a);
        // The three results come in the sort's order, which is not id order.
        assertEquals(asList("PHRA-FR002", "PHRA-FR001", "RIRA-FR001"), ids(f.cards));
        assertFalse(d.isShowing());
    }
}
