/*
 * Checks the card database, the advanced search, the card list, both list adapters, Card's display
 * helpers and MiscUtil under Robolectric. Most tests write rows straight into the Cards table with
 * insert and then read them back, either through CardDatabase.queryCards and countCards or through
 * Accueil, whose shown CardListFragment exposes its cards list. Each test builds its own database
 * from the Robolectric application or an Accueil activity. sample gives six rows that cover a
 * speed duel id, a name with an apostrophe, link arrows and a pendulum card.
 */
package com.pelvitra.yu_gi_oh_collection;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import app.collection.AdvancedSearchListener;
import app.collection.Card;
import app.collection.CardDatabase;
import app.collection.CardListFragment;
import app.collection.CardRowAdapter;
import app.collection.StatsAdapter;
import app.util.MiscUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The column order that insert relies on: a row of n values fills the first n names, so tests
     * give short rows and leave later columns out of the INSERT.
     */
    private static final String[] COLUMNS = ("id,name,description,attribute,rarity,card_type,atk,def,level,possessed,"
            + "summon_requirements,pendulum_description,name_en,description_en,pendulum_description_en,link_arrows").split(",");

    /** Inserts rows giving the leading columns of COLUMNS, with bind args. */
    private static CardDatabase insert(Context context, Object[]... rows) {
        CardDatabase db = new CardDatabase(context);
        SQLiteDatabase w = db.getWritableDatabase();
        // Values are bound rather than pasted, so names such as L'as reach the table as written;
        // for a three-value row the SQL is INSERT INTO Cards (id,name,description) VALUES (?,?,?).
        for (Object[] r : rows)
            w.execSQL("INSERT INTO Cards (" + String.join(",", asList(COLUMNS).subList(0, r.length))
                    + ") VALUES (?" + ",?".repeat(r.length - 1) + ")", r);
        return db;
    }

    private static Card one(CardDatabase db, String id) {
        // The id goes inside a quoted literal, so callers pass ids without apostrophes; if no row
        // matches, get(0) throws.
        return db.queryCards("SELECT * FROM Cards WHERE id = '" + id + "'").get(0);
    }

    private static List<String> ids(List<Card> cards) {
        return cards.stream().map(c -> c.id).collect(Collectors.toList());
    }

    private static CardDatabase sample() {
        return insert(RuntimeEnvironment.getApplication(),
                new Object[]{"SD/XX01-FR001", "L'as", "d", "VENT", "R", "Bête/Effet", 1, 2, 3, 4, "s", "p", "En", "DEn", "PEn", "1/3/7"},
                new Object[]{"XX02-FR001", "d'Or", "d2", "FEU", "R", "Dragon/Effet", 1500, 1000, 4, 0},
                new Object[]{"A1", "Abc l'Un", "fr1", "EAU", "R", "Pendule", null, null, null, 0, null, "pfr1", "E1", "", null},
                new Object[]{"A2", "Abc l'Un", "other", "EAU", "R"},
                new Object[]{"A3", "Abc Deux", "fr3", "EAU", "R"},
                new Object[]{"A4", "Zed Abc", "fr4", "EAU", "R"});
    }

    @Test
    public void queryCardsCountCardsAndUpdateCard() {
        CardDatabase db = sample();
        Card c = one(db, "SD/XX01-FR001");
        // queryCards drops the SD/ prefix of speed duel ids when reading, while the stored id
        // keeps it.
        assertEquals("XX01-FR001", c.id);
        // Reading also doubles the apostrophe in the name.
        assertEquals("L''as", c.name);
        // card_type Bête/Effet is split at the slash into cardTypes, and link_arrows 1/3/7 into
        // Integer values.
        assertArrayEquals(new String[]{"Bête", "Effet"}, c.cardTypes);
        assertArrayEquals(new Integer[]{1, 3, 7}, c.linkArrows);
        assertEquals(asList(1, 2, 3, 4, "s", "p"), asList(c.atk, c.def, c.level, c.possessed, c.summonRequirements, c.pendulumDesc));
        assertEquals(asList("En", "DEn", "PEn"), asList(c.nameEn, c.descriptionEn, c.pendulumDescEn));
        // A row without link_arrows gives null, not an empty array.
        assertNull(one(db, "XX02-FR001").linkArrows);

        // The argument follows the table name, so an empty string counts every row.
        assertEquals(6, db.countCards(""));
        assertEquals(1, db.countCards("WHERE possessed > 0"));
        // A clause naming an unknown column counts 0 instead of throwing.
        assertEquals(0, db.countCards("WHERE no_such_column = 1"));

        c = one(db, "XX02-FR001");
        c.possessed = 5;
        c.searched = true;
        c.atk = 1600;
        c.linkArrows = new Integer[]{2, 8};
        c.cardTypes = new String[]{"Dragon", "Lien"};
        // Comparing toString of the edited card with the reread card checks that the count, the
        // searched flag, atk, the arrows and the types all round-trip.
        db.updateCard(c);
        assertEquals(2, db.countCards("WHERE possessed > 0"));
        assertEquals(c.toString(), one(db, "XX02-FR001").toString());
        // A speed duel card with a quote in its name, read and saved twice
        c = one(db, "SD/XX01-FR001");
        c.possessed = 6;
        // updateCard must map XX01-FR001 back to SD/XX01-FR001 and the doubled quote back to one,
        // or the row counted below would not match.
        db.updateCard(c);
        // Saving an unchanged reread card again must not double the apostrophe a second time.
        db.updateCard(one(db, "SD/XX01-FR001"));
        assertEquals(1, db.countCards("WHERE id = 'SD/XX01-FR001' AND name = 'L''as' AND possessed = 6"));
    }

    @Test
    public void englishFieldsCopiedWithFallbacksAndSetByNamePrefix() {
        CardDatabase db = sample();
        // A1 takes its French description and pendulum text where its English ones are empty or
        // null, and A2 takes all three of A1's values through the shared name.
        db.copyEnglishFields();
        for (String id : new String[]{"A1", "A2"})
            assertEquals(asList("E1", "fr1", "pfr1"), asList(one(db, id).nameEn, one(db, id).descriptionEn, one(db, id).pendulumDescEn));
        // A row that already has full English fields keeps them.
        assertEquals(asList("En", "DEn", "PEn"), asList(one(db, "SD/XX01-FR001").nameEn, one(db, "SD/XX01-FR001").descriptionEn,
                one(db, "SD/XX01-FR001").pendulumDescEn));

        // Names starting with Abc are matched, so A1, A2 and A3 change and Zed Abc does not.
        db.updateEnglishByName("Abc", "N", "D", "P");
        assertEquals(3, db.countCards("WHERE name_en = 'N' AND description_en = 'D' AND pendulum_description_en = 'P'"));
        assertNull(one(db, "A4").nameEn);
        // A prefix holding an apostrophe still matches the stored name L'as, and a null pendulum
        // text is accepted.
        db.updateEnglishByName("L'a", "Ace", "D", null);
        assertEquals("Ace", one(db, "SD/XX01-FR001").nameEn);
    }

    /**
     * Checks only the given sort radio, runs the search by clicking the dialog's root view, and
     * returns the ids of the list that Accueil then shows.
     */
    private static List<String> search(Accueil a, AdvancedSearchListener l, RadioButton sort) {
        for (RadioButton r : new RadioButton[]{l.levelRadio, l.atkRadio, l.defRadio, l.possessedRadio})
            r.setChecked(r == sort);
        l.onClick(l.rootView);
        // The shown fragment is cast to CardListFragment, so a search that opened another screen
        // fails here with a ClassCastException.
        return ids(((CardListFragment) Launch.shown(a)).cards);
    }

    /**
     * toggle flips the current state, so a second call on the same id undoes the first; the steps
     * below rely on that.
     */
    private static void toggle(View v, int... ids) {
        for (int id : ids)
            ((CompoundButton) v.findViewById(id)).toggle();
    }

    @Test
    public void advancedSearchFiltersTypesAttributesAndOwnedAndSortsByChoice() {
        Accueil a = Robolectric.buildActivity(Accueil.class).setup().get();
        // R4 is a Magie card with no types or stats but a count of 2, so it passes the owned
        // filter and fails the type filters.
        insert(a, new Object[]{"R1", "n", "d", "FEU", "R", "Dragon/Effet", 2000, 1000, 6, 1},
                new Object[]{"R2", "n", "d", "FEU", "R", "Guerrier/Effet", 1500, 1800, 4, 3},
                new Object[]{"R3", "n", "d", "EAU", "R", "Dragon/Guerrier", 2500, 500, 4, 0},
                new Object[]{"R4", "n", "d", "Magie", "R", null, null, null, null, 2},
                new Object[]{"R5", "n", "d", "EAU", "R", "Guerrier/Dragon/Effet", 1000, 2000, 8, 0});
        View v = LayoutInflater.from(a).inflate(R.layout.advanced_search, null);
        AdvancedSearchListener l = new AdvancedSearchListener(a, v, new String[0], v.findViewById(R.id.sort_level),
                v.findViewById(R.id.sort_atk), v.findViewById(R.id.sort_def), v.findViewById(R.id.sort_possessed));

        // With no filter all five rows come back, sorted by count: R2 (3), R4 (2), R1 (1), then R3
        // and R5 at 0.
        assertEquals(asList("R2", "R4", "R1", "R3", "R5"), search(a, l, l.possessedRadio));
        toggle(v, R.id.possessed_adv);
        // The owned box keeps only R2, R4 and R1, the rows with a count above 0.
        assertEquals(asList("R2", "R4", "R1"), search(a, l, l.possessedRadio));
        // Owned is turned off and Dragon and Warrior are checked; by default a card needs both
        // types, which leaves R3 and R5, ordered by atk 2500 then 1000.
        toggle(v, R.id.possessed_adv, R.id.checkbox_type_dragon, R.id.checkbox_type_warrior);
        assertEquals(asList("R3", "R5"), search(a, l, l.atkRadio));
        // In inclusive mode either type is enough, which adds R1 and R2; by level this gives R5
        // (8), R1 (6), then R2 and R3 at 4.
        toggle(v, R.id.radio_inclusive);
        assertEquals(asList("R5", "R1", "R2", "R3"), search(a, l, l.levelRadio));
        // With the type boxes cleared and fire and water checked, the four monsters pass and R4
        // drops out; by def: R5 2000, R2 1800, R1 1000, R3 500.
        toggle(v, R.id.checkbox_type_dragon, R.id.checkbox_type_warrior, R.id.attributes_fire, R.id.attributes_water);
        assertEquals(asList("R5", "R2", "R1", "R3"), search(a, l, l.defRadio));
    }

    @Test
    public void cardListAddsDescriptionMatchesAndKeepsCountsInBounds() {
        Accueil a = Robolectric.buildActivity(Accueil.class).setup().get();
        // zq sits in a different field of each row: S1 name, S2 English name, S3 summon
        // requirements, S4 pendulum text, S5 English description, S6 description, S7 English
        // pendulum text; S8 has none.
        CardDatabase db = insert(a, new Object[]{"S1", "Zq one", "zq", "FEU", "R"},
                new Object[]{"S2", "two", "zq", "FEU", "R", null, null, null, null, 0, null, null, "Zq en"},
                new Object[]{"S3", "three", "x", "FEU", "R", null, null, null, null, 0, "a zq"},
                new Object[]{"S4", "four", "x", "FEU", "R", null, null, null, null, 0, null, "zq"},
                new Object[]{"S5", "five", "x", "FEU", "R", null, null, null, null, 0, null, null, "En", "zq"},
                new Object[]{"S6", "six", "a zq b", "FEU", "R"},
                new Object[]{"S7", "seven", "x", "FEU", "R", null, null, null, null, 0, null, null, "En", null, "zq"},
                new Object[]{"S8", "eight", "x", "FEU", "R"});
        CardListFragment f = new CardListFragment();
        // The list starts from a single-row query, so search results must be added after S8.
        f.setArguments(a.buildCardQueryBundle("T", "id = 'S8'"));
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
        Launch.shown(a);
        // The rows whose other texts contain zq are appended in id order; S1 and S2 are left out
        // because the name query already returns them, even though their descriptions also hold
        // zq.
        f.addSearchFilter("SELECT * FROM Cards WHERE (name LIKE '%zq%' OR name_en LIKE '%zq%') ORDER BY id", "zq");
        assertEquals(asList("S8", "S3", "S4", "S5", "S6", "S7"), ids(f.cards));

        Card c = f.cards.get(0);
        c.searched = true;
        // Lowering a count of 0 leaves it at 0 and returns 0.
        assertEquals(0, CardListFragment.adjustCount(f, -1, c, false));
        assertEquals(0, c.possessed);
        c.possessed = 999999999;
        // At 999999999 the increase is refused and nothing is written, not even the searched flag,
        // as the count below shows.
        assertEquals(999999999, CardListFragment.adjustCount(f, 1, c, false));
        assertEquals(0, db.countCards("WHERE possessed > 0 OR searched = 1"));
        c.possessed = 4;
        // Within bounds, 4 + 1 gives 5, and this time the row is saved together with its searched
        // flag.
        assertEquals(5, CardListFragment.adjustCount(f, 1, c, false));
        assertEquals(1, db.countCards("WHERE id = 'S8' AND possessed = 5 AND searched = 1"));
    }

    @Test
    public void adaptersTellHeadersFromRows() {
        Accueil a = Robolectric.buildActivity(Accueil.class).setup().get();
        // Item 0 is a one-value header and item 1 a card row, so the two view types differ and
        // only the header fills the year text.
        CardRowAdapter rows = new CardRowAdapter(a, asList(new Object[][]{{"2021"}},
                new Object[][]{{"PHRA", "T", 0}, {}, {}, {}, {}, {1}}), "MD");
        assertEquals(asList(0, 1), asList(rows.getItemViewType(0), rows.getItemViewType(1)));
        assertEquals("2021", ((TextView) rows.getView(0, null, null).findViewById(R.id.annee)).getText().toString());
        assertEquals(View.GONE, rows.getView(1, null, null).findViewById(R.id.b2).getVisibility());

        // A year followed by two empty strings is drawn as a header; count, name and total are
        // drawn as a bar at 150 of 300.
        StatsAdapter stats = new StatsAdapter(a, asList(new String[]{"2020", "", ""}, new String[]{"150", "Set", "300"}));
        assertEquals(asList(0, 1), asList(stats.getItemViewType(0), stats.getItemViewType(1)));
        assertEquals("2020", ((TextView) stats.getView(0, null, null).findViewById(R.id.annee)).getText().toString());
        ProgressBar bar = stats.getView(1, null, null).findViewById(R.id.progress_bar);
        assertEquals(asList(150, 300), asList(bar.getProgress(), bar.getMax()));
    }

    @Test
    public void cardNamesTypesAndMiscArithmetic() {
        Card c = new Card();
        c.name = "Nom";
        assertEquals("Nom", c.getDisplayName());
        c.nameEn = "";
        // An empty English name counts as missing, so the French name is shown.
        assertEquals("Nom", c.getDisplayName());
        c.nameEn = "Name";
        assertEquals("Name", c.getDisplayName());
        // getCardType gives null without types and an empty string for an empty array; otherwise
        // it joins the types with slashes.
        assertNull(c.getCardType());
        c.cardTypes = new String[0];
        assertEquals("", c.getCardType());
        c.cardTypes = new String[]{"A", "B", "C"};
        assertEquals("A/B/C", c.getCardType());

        assertEquals(10f, MiscUtil.lerp(5, 2, 3, 1), 0f);
        assertEquals(11, MiscUtil.scaleInt(7, 3, 2, 1));
        assertEquals(6, MiscUtil.lengthPlusOffset(null, 2));
        assertEquals(4, MiscUtil.lengthPlusOffset("abc", 1));
    }
}
