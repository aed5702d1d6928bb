/*
 * AsyncTask that fills a ListView with extensions grouped by year, newest first. The constructor
 * picks ids, names, a year-to-array map and a cutoff year for type "SD" or "MD". onPreExecute
 * binds an empty list to a CardRowAdapter. doInBackground walks the ids in order and publishes
 * year header rows and rows of up to five entries. onProgressUpdate appends each published row on
 * the UI thread.
 */
package app.collection;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class StatsLoader extends AsyncTask<Void, Object[][], Void> {

  public final WeakReference<Accueil> activityRef;
  public final WeakReference<View> viewRef;
  public final String type;
  public final Resources resources;

  public int cutoffYear;
  public CardRowAdapter adapter;
  public String[] allIds, extensionNames;
  public List<Object[][]> rows;
  public Hashtable<Integer, Integer> yearIds;

  @Override
  public Void doInBackground(Void... voids) {
    // Starts at the latest year; every year from there down to cutoffYear must be a key of
    // yearIds.
    int year = Collections.max(yearIds.keySet());
    publishProgress(makeYearHeader(year));
    Integer idYear = yearIds.get(year);
    List<String> extensions = Arrays.asList(resources.getStringArray(idYear));

    // Slots 0 to 4 each hold an id, a name and a drawable id; row[5][0] holds the number of filled
    // slots.
    Object[][] row = new Object[6][3];
    int current = 0;

    for (int i = 0; i < allIds.length; i++) {
      if (isCancelled()) break;

      // Going back one year when the extension is not in the current year
      if (!extensions.contains(extensionNames[i])
              && year != cutoffYear) {
        // A non-null first slot means a partial row is waiting and must be published before the
        // new header.
        if (row[0][0] != null) {
          publishRow(row);
          row = new Object[6][3];
        }
        year -= 1;
        idYear = yearIds.get(year);
        extensions = Arrays.asList(resources.getStringArray(idYear));
        publishProgress(makeYearHeader(year));
        current = 0;
      }

      row[current][0] = allIds[i];
      row[current][1] = extensionNames[i];
      // For id "ABC" this looks up drawable "ic_abc"; getIdentifier returns 0 when no such
      // drawable exists.
      String name = "ic_" + ((String) row[current][0]).toLowerCase();
      row[current][2] = resources.getIdentifier(name, "drawable", activityRef.get().getPackageName());

      // current 4 is the fifth slot, so the full row is published here with count 5 directly,
      // without publishRow.
      if (current == 4) {
        row[5][0] = 5;
        publishProgress(row);
        row = new Object[6][3];
        current = 0;
      } else
        current += 1;
    }

    // Publishes the last partial row, which holds between one and four entries.
    if (row[0][0] != null)
      publishRow(row);

    return null;
  }

  public StatsLoader(Accueil accueil, String type, View view) {
    this.activityRef = new WeakReference<>(accueil);
    this.resources = accueil.getResources();
    this.viewRef = new WeakReference<>(view);

    // A type other than "SD" or "MD" leaves allIds, extensionNames and yearIds null and cutoffYear
    // at 0.
    if (type.equals("SD")) {
      allIds = resources.getStringArray(R.array.allIDSpeedDuel);
      extensionNames = Accueil.getSdStrings(resources);
      yearIds = Accueil.getSdYearMap();
      cutoffYear = 2019;
    } else if (type.equals("MD")) {
      allIds = resources.getStringArray(R.array.allExtensionsID);
      extensionNames = Accueil.getMdStrings(resources);
      yearIds = Accueil.getMdYearMap();
      cutoffYear = 2002;
    }

    this.type = type;
  }

  /**
   * A header row holds only the year text in [0][0]; its count slot stays null.
   */
  public final Object[][] makeYearHeader(int year) {
    String t = String.valueOf(year);
    Object[][] newRow = new Object[6][3];
    newRow[0][0] = t;
    return newRow;
  }

  // Stores the number of filled entries in row[5][0] before publishing
  public final void publishRow(Object[][] row) {

      // Only partial rows reach this method. For a row with three entries, [1][0] and [2][0] are
      // set and [3][0] is null, giving 3.
      if (row[1][0] == null) row[5][0] = 1;

      else if (row[2][0] == null) row[5][0] = 2;

      else if (row[3][0] == null) row[5][0] = 3;

      else if (row[4][0] == null) row[5][0] = 4;

    publishProgress(row);
  }

  @Override
  public void onPreExecute() {
    // The list and adapter are created on the UI thread before doInBackground runs, so
    // onProgressUpdate always has both.
    rows = new ArrayList<>();

    ListView lv = viewRef.get().findViewById(R.id.listView);
    adapter = new CardRowAdapter(activityRef.get(), rows, type);

    lv.setAdapter(adapter);
  }

  @Override
  public void onProgressUpdate(Object[][]... progress) {
    // Each publishProgress call passes one row, so only the first element is read.
    rows.add(progress[0]);
    adapter.notifyDataSetChanged();
  }
}
