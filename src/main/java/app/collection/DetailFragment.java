/*
 * Shows collection statistics for one extension. onCreateView inflates the layout, then
 * onViewCreated reads the title and extension id from the arguments, titles the action bar, and
 * fills in the overall owned and total counts and their progress bar. It then reads the distinct
 * rarities of that extension's cards. For each rarity the switch knows, it calls showRarityRow,
 * which finds that rarity's row views through getView(), counts its total and owned cards, makes
 * the row visible and hands the bar to a ProgressUpdater thread. Rows for rarities the extension
 * lacks keep the visibility set in the layout.
 */
package app.collection;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.util.ArrayList;

public class DetailFragment extends NavigationFragment {

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {

    // --------------------------------
    // Setting up utilities
    // --------------------------------

    Bundle bundle = getArguments();
    // The cast requires the host activity to be an Accueil; any other activity throws
    // ClassCastException here.
    ActionBar actionBar = ((Accueil) getActivity()).getSupportActionBar();

    final TextView titleText = view.findViewById(R.id.title_stat),
            current = view.findViewById(R.id.current_ext),
            max = view.findViewById(R.id.max_ext);
    final ProgressBar progressBar = view.findViewById(R.id.progress_bar_ext);

    // Each default is used only when the argument is absent, so a missing extension id still
    // yields a pattern, just one that is unlikely to match.
    String title = bundle.getString("Title", "Erreur");
    String id = bundle.getString("Extension", "NopeNope");

    // The title is the stats string, then the separator string, then the extension title; the
    // subtitle is cleared so none stays from an earlier screen.
    actionBar.setTitle(getString(R.string.stats) + getString(R.string.deuxpoints) + title);
    actionBar.setSubtitle(null);

    CardDatabase database = new CardDatabase(getActivity());

    // The pattern matches every id that starts with the extension id and a dash. For id "ABC" it
    // matches "ABC-001" but not "ABCD-001". The owned count adds the possessed > 0 condition to
    // the same pattern.
    final int ownedCount = database.countCards("WHERE id LIKE '" + id + "-%' AND possessed > 0");
    final int cardCount = database.countCards("WHERE id LIKE '" + id + "-%'");

    // Display overall data for the extension
    titleText.setText(title);
    current.setText(String.valueOf(ownedCount));
    max.setText(String.valueOf(cardCount));

    // The maximum is set before the progress because ProgressBar clamps progress to the current
    // maximum. With 40 owned of 120, setting progress first under the default maximum of 100 would
    // still give 40, but 140 of 150 would be cut to 100.
    new Thread(new Runnable() {
      @Override
      public void run() {
        progressBar.setMax(cardCount);
        progressBar.setProgress(ownedCount);
      }
    }).start();

    // Create the cursor based on an extension
    String qRarity = "SELECT DISTINCT rarity FROM Cards WHERE id LIKE ?";
    SQLiteDatabase rarityDb = database.getWritableDatabase();
    // Here the pattern is passed as a bound argument, so for "ABC" it is the literal "ABC-%".
    Cursor curRarity = rarityDb.rawQuery(qRarity, new String[]{id + "-%"});

    // Create a list with all rarities
    ArrayList<String> rarities = new ArrayList<>();
    // The column index is looked up once and reused for every row.
    final int index = curRarity.getColumnIndex("rarity");

    // On an empty result, moveToFirst returns false, the list stays empty and no rarity row is
    // revealed.
    if (curRarity.moveToFirst())
      do {
        rarities.add(curRarity.getString(index));
      } while (curRarity.moveToNext());
    curRarity.close();
    rarityDb.close();

    // Display rarities
    for (String r : rarities) {
      // Matching is exact and case-sensitive. A rarity spelled any other way matches no case and
      // is skipped. A null rarity makes the String switch throw NullPointerException.
      switch (r) {
        case "Commune":
          showRarityRow(new int[]{R.id.ll_c, R.id.current_c, R.id.max_c, R.id.progress_bar_c},
                  id, "Commune", database);
          break;
        case "Short Print":
          showRarityRow(new int[]{R.id.ll_sp, R.id.current_sp, R.id.max_sp, R.id.progress_bar_sp},
                  id, "Short Print", database);
          break;
        case "Rare":
          showRarityRow(new int[]{R.id.ll_r, R.id.current_r, R.id.max_r, R.id.progress_bar_r},
                  id, "Rare", database);
          break;
        case "Spécial Rare":
          showRarityRow(new int[]{R.id.ll_spe, R.id.current_spe, R.id.max_spe, R.id.progress_bar_spe},
                  id, "Spécial Rare", database);
          break;
        case "Super Rare":
          showRarityRow(new int[]{R.id.ll_sr, R.id.current_sr, R.id.max_sr, R.id.progress_bar_sr},
                  id, "Super Rare", database);
          break;
        case "Ultra Rare":
          showRarityRow(new int[]{R.id.ll_ur, R.id.current_ur, R.id.max_ur, R.id.progress_bar_ur},
                  id, "Ultra Rare", database);
          break;
        case "Secret Rare":
          showRarityRow(new int[]{R.id.ll_se, R.id.current_se, R.id.max_se, R.id.progress_bar_se},
                  id, "Secret Rare", database);
          break;
        case "Platinum Secret Rare":
          showRarityRow(new int[]{R.id.ll_ps, R.id.current_ps, R.id.max_ps, R.id.progress_bar_ps},
                  id, "Platinum Secret Rare", database);
          break;
        case "Prismatic Secret Rare":
          showRarityRow(new int[]{R.id.ll_psr, R.id.current_psr, R.id.max_psr, R.id.progress_bar_psr},
                  id, "Prismatic Secret Rare", database);
          break;
        case "Gold Rare":
          showRarityRow(new int[]{R.id.ll_gr, R.id.current_gr, R.id.max_gr, R.id.progress_bar_gr},
                  id, "Gold Rare", database);
          break;
        case "Gold Secret Rare":
          showRarityRow(new int[]{R.id.ll_gs, R.id.current_gs, R.id.max_gs, R.id.progress_bar_gs},
                  id, "Gold Secret Rare", database);
          break;
        case "Ghost Rare":
          showRarityRow(new int[]{R.id.ll_gh, R.id.current_gh, R.id.max_gh, R.id.progress_bar_gh},
                  id, "Ghost Rare", database);
          break;
        case "10000 Secret Rare":
          showRarityRow(new int[]{R.id.ll_10000se, R.id.current_10000se,
                          R.id.max_10000se, R.id.progress_bar_10000se},
                  id, "10000 Secret Rare", database);
          break;
        case "Starfoil":
          showRarityRow(new int[]{R.id.ll_st, R.id.current_st, R.id.max_st, R.id.progress_bar_st},
                  id, "Starfoil", database);
          break;
        case "Ultime Rare":
          showRarityRow(new int[]{R.id.ll_ul, R.id.current_ul, R.id.max_ul, R.id.progress_bar_ul},
                  id, "Ultime Rare", database);
          break;
        case "Shatterfoil":
          showRarityRow(new int[]{R.id.ll_sh, R.id.current_sh, R.id.max_sh, R.id.progress_bar_sh},
                  id, "Shatterfoil", database);
          break;
      }
    }
  }

  // idRow holds the row layout, the owned text, the total text and the progress bar ids
  public final void showRarityRow(final int[] idRow, String id, String rarity, CardDatabase database) {

    // getView() is non-null only once the view exists, so this method must run from onViewCreated
    // or later.
    LinearLayout ll = getView().findViewById(idRow[0]);
    TextView currentText = getView().findViewById(idRow[1]);
    TextView maxText = getView().findViewById(idRow[2]);
    ProgressBar pb = getView().findViewById(idRow[3]);

    // For id "ABC" and rarity "Rare" this builds WHERE id LIKE 'ABC-%' AND rarity = 'Rare'.
    String whereClause = "WHERE id LIKE '" + id + "-%'" + " AND rarity = " + "'" + rarity + "'";

    // Index 0 is the rarity's total and index 1 the owned count, which adds possessed > 0 to the
    // same clause.
    final int[] cardCount = {database.countCards(whereClause),
                             database.countCards(whereClause + " AND possessed > 0")};

    ll.setVisibility(View.VISIBLE);
    maxText.setText(String.valueOf(cardCount[0]));
    currentText.setText(String.valueOf(cardCount[1]));

    // The total and owned counts are passed in the order of the ProgressUpdater constructor, which
    // takes cardCount before ownedCount.
    new Thread(new ProgressUpdater(this, pb, cardCount[0], cardCount[1])).start();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment's container attaches the returned view itself.
    return inflater.inflate(R.layout.ext_stat_frag, container, false);
  }
}
