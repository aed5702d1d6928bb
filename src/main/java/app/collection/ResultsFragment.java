/*
 * Lists collection statistics per extension for one category. Category 0 uses the main-deck
 * strings and the allExtensionsID array, and category 1 uses the speed-duel strings and the
 * allIDSpeedDuel array. onViewCreated starts a DuelCountTask with these values and the fragment
 * itself. A menu item then switches the list between all rows and completed rows. While the task
 * is still running, the switch builds the adapter from the task's own lists instead.
 */
package app.collection;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.util.ArrayList;

public class ResultsFragment extends NavigationFragment implements ResultHolder {

  /**
   * Only 0 and 1 are handled. Any other value leaves the section name and toolbar unset and passes
   * 0 as the array id.
   */
  public int category;
  public DuelCountTask loader;
  public ArrayList<String[]> completedRows, allRows;
  /**
   * True while the list shows every row; each tap on the toggle flips it.
   */
  public boolean showAll = true;

  public ResultsFragment(int category) {
    this.category = category;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Without this call, onCreateOptionsMenu is never invoked and the toggle never appears.
    setHasOptionsMenu(true);

    return inflater.inflate(R.layout.stats_frag, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    TextView sectionName = view.findViewById(R.id.section_name);

    int ids = 0;

    if (category == 0) {
      sectionName.setText(R.string.md_ext);
      setupToolbar(getString(R.string.stats_md));
      ids = R.array.allExtensionsID;

    } else if (category == 1) {
      sectionName.setText(R.string.sd_ext);
      setupToolbar(getString(R.string.stats_sd));
      ids = R.array.allIDSpeedDuel;
    }

    CardDatabase database = new CardDatabase(getContext());
    loader = new DuelCountTask(database, getResources(), view, (Accueil) getActivity(), category, ids, this);
    // An AsyncTask instance runs only once, so a new task is built each time the view is created.
    loader.execute();

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.stat_pref, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.toggle_display_mode_stat) {
      Accueil accueil = (Accueil) getActivity();
      ListView lv = getView().findViewById(R.id.listView);
      StatsAdapter adapter;

      // Each tap flips showAll and the icon. The switch to false shows completedRows; the switch
      // to true shows allRows.
      if (showAll) {
        showAll = false;

        item.setIcon(R.drawable.ic_global_stats);

        // While still loading, the task's own lists feed the new adapter
        if (loader.getStatus() == AsyncTask.Status.RUNNING) {
          ((ListView) loader.viewRef.get().findViewById(R.id.listView))
                  .setAdapter(loader.adapter = new StatsAdapter(loader.activityRef.get(), loader.completedRows));
          return false;
        }
        adapter = new StatsAdapter(accueil, completedRows);
        lv.setAdapter(adapter);



      } else {
        showAll = true;

        item.setIcon(R.drawable.ic_my_stat);

        if (loader.getStatus() == AsyncTask.Status.RUNNING) {
          ((ListView) loader.viewRef.get().findViewById(R.id.listView))
                  .setAdapter(loader.adapter = new StatsAdapter(loader.activityRef.get(), loader.rows));
          return false;
        }
        adapter = new StatsAdapter(accueil, allRows);
        lv.setAdapter(adapter);
      }
    }
    // Returning false leaves the event to the default menu handling.
    return false;
  }
}
