/*
 * Builds the per-extension collection statistics for one mode (0 or 1) on a background thread and
 * streams them into a list on screen. countCardsPerSet walks the extension names, inserts a year
 * header row whenever the year changes, and counts owned and total cards for each extension with
 * prefix queries. Every row is published as a pair of row and flag: onProgressUpdate adds it to
 * rows, adds it to completedRows when the flag is TRUE, and keeps running sums. onPostExecute
 * writes the sums to the summary views and passes both lists to the ResultsFragment callback.
 * Tapping a data row opens a DetailFragment for that extension.
 */
package app.collection;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * Each published value is two arrays: the row, then a one-element TRUE or FALSE flag.
 */
public class DuelCountTask extends AsyncTask<Void, String[], Void>
{
    public final CardDatabase database;
    public final WeakReference<View> viewRef;
    public final WeakReference<Accueil> activityRef;
    /**
     * Created in onPreExecute over the same rows list, so rows added later show once
     * notifyDataSetChanged is called.
     */
    public StatsAdapter adapter;
    public final int mode;
    public final Resources resources;
    public final int idsArrayRes;
    /**
     * A data row is [possessed, extension name, total]; a header row is [year, null, ""].
     */
    public ArrayList<String[]> rows;
    /**
     * Holds the header rows plus the data rows with at least one owned card.
     */
    public ArrayList<String[]> completedRows;
    public final String[] trueFlag = new String[]{"TRUE"};
    public final String[] falseFlag = new String[]{"FALSE"};
    public final ResultHolder callback;
    /**
     * Set in doInBackground; the click listener uses a name's index in it to find that extension's
     * code.
     */
    public List<String> ids;
    /**
     * Sums of total and possessed over data rows only, updated on the UI thread in
     * onProgressUpdate.
     */
    public int maxDuel = 0;
    public int currentDuel = 0;


    public DuelCountTask(CardDatabase database, Resources resources, View view, Accueil activity, int mode, int idsArrayRes, ResultHolder callback)
    {
        this.resources = resources;
        this.database = database;
        this.viewRef = new WeakReference<>(view);
        this.activityRef = new WeakReference<>(activity);
        this.mode = mode;
        this.idsArrayRes = idsArrayRes;
        this.callback = callback;
    }

    @Override
    public void onPreExecute()
    {
        // Read once here and captured by the click listener.
        final String[] extensionIds = resources.getStringArray(idsArrayRes);
        rows = new ArrayList<>();
        completedRows = new ArrayList<>();

        ListView listView = viewRef.get().findViewById(R.id.listView);
        adapter = new StatsAdapter(activityRef.get(), rows);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                String[] row = adapter.rows.get(position);

                // to avoid crash when the row is not initialized
                if(row == null)
                {
                    return;
                }

                // An empty total marks a header row, so taps on year headers do nothing.
                if(row[2].equals(""))
                    return;


                // The activity is asked to cancel its pending task before the detail fragment
                // replaces this screen.
                activityRef.get().cancelPendingTask();

                String extension = row[1];
                ProgressBar progressBar = view.findViewById(R.id.progress_bar);

                // The extension name's position in ids selects its code in the mode's own array, so
                // both arrays must list extensions in the same order; speed duel codes carry "SD/".
                // Max and progress come from the tapped row's own bar.
                replaceDetailFragment(extension, (mode == 1 ? "SD/" : "") + extensionIds[DuelCountTask.this.ids.indexOf(extension)], progressBar.getMax(), progressBar.getProgress());
            }
        });
    }

    /**
     * Assumes ids are grouped by year, newest first, and that allIds lists codes in the same
     * order, paired by index through count. The year steps down by only one for each name that is
     * missing from the current year's array. For example, with keys 2019 to 2021: A is found under
     * 2021; B is missing there, so a 2020 header is added and B is filed under 2020 whether or not
     * 2020's array lists it.
     */
    @SuppressWarnings("SameParameterValue")
    public final void countCardsPerSet(List<String> ids, Hashtable<Integer, Integer> yearsArray, int oldestYear)
    {

        String[] allIds = resources.getStringArray(this.idsArrayRes);

        // Counting starts at the newest year in the map.
        int year = Collections.max(yearsArray.keySet());
        // A header row has null as its name and "" as its total. onProgressUpdate leaves it out of
        // the sums, and trueFlag puts it in completedRows. yearsArray needs an entry for every
        // year from its newest one down to oldestYear, or the unboxing throws.
        publishProgress(new String[][]{new String[]{String.valueOf(year), null, ""}, trueFlag});
        List<String> currentIds = Arrays.asList(resources.getStringArray(yearsArray.get(year)));

        int count = 0;
        for(String id : ids)
        {
            // Stops early when the task is cancelled; AsyncTask then calls onCancelled instead of
            // onPostExecute, so the callback never receives the lists.
            if(isCancelled())
            {
                break;
            }
            String[] row = new String[3];
            // Once oldestYear is reached the year stops falling, and all remaining names stay
            // under it.
            if(!currentIds.contains(id) && year != oldestYear)
            {
                year--;
                currentIds = Arrays.asList(resources.getStringArray(yearsArray.get(year)));
                publishProgress(new String[][]{new String[]{String.valueOf(year), null, ""}, trueFlag});

            }

            // Counts owned cards whose id starts with the code and a dash, for example "XYZ-%" in
            // mode 0 or "SD/XYZ-%" in mode 1; any other mode gives 0.
            int possessed = mode == 0 ?
                    database.countCards("WHERE id LIKE '" + allIds[count] + "-%" + "' AND possessed > 0")
                    : mode == 1 ? database.countCards("WHERE id LIKE 'SD/" + allIds[count] + "-%" + "' AND possessed > 0") : 0;

            row[0] = String.valueOf(possessed);
            row[1] = id;
            // Counts every card with that prefix, owned or not.
            int total;
            if(mode == 0)
                total = database.countCards("WHERE id LIKE '" + allIds[count] + "-%'");
            else if(mode == 1)
            {
                Log.d("lel", "WHERE id LIKE 'SD/" + allIds[count] + "-%'");
                total = database.countCards("WHERE id LIKE 'SD/" + allIds[count] + "-%'");
            }
            else
                total = 0;

            row[2] = String.valueOf(total);
            count++;

            // Rows with nothing owned get the FALSE flag and stay out of completedRows.
            publishProgress(new String[][]{row, possessed != 0 ? trueFlag : falseFlag});
        }
    }

    @Override
    public Void doInBackground(Void... voids)
    {
        // Mode 1 uses the speed duel lists with 2019 as the oldest year, and mode 0 the main lists
        // with 2002; any other mode publishes nothing and leaves ids null.
        if(mode == 1)
        {
            this.ids = Arrays.asList(Accueil.getSdStrings(resources));
            countCardsPerSet(ids, Accueil.getSdYearMap(), 2019);
        }
        else if(mode == 0)
        {
            this.ids = Arrays.asList(Accueil.getMdStrings(resources));
            countCardsPerSet(ids, Accueil.getMdYearMap(), 2002);
        }

        return null;
    }

    @Override
    public void onProgressUpdate(String[]... column)
    {
        // Header rows are left out of the sums; for example, data rows (3, 10) and (0, 5) give
        // currentDuel 3 and maxDuel 15.
        if(!column[0][2].equals(""))
        {
            currentDuel += Integer.parseInt(column[0][0]);
            maxDuel += Integer.parseInt(column[0][2]);
        }

        // Every row, header or data, goes into rows; only the flag decides whether it also goes
        // into completedRows.
        rows.add(column[0]);
        if(column[1][0].equals("TRUE"))
            completedRows.add(column[0]);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostExecute(Void unused)
    {
        TextView maxDuelsHolder = viewRef.get().findViewById(R.id.max_duel);
        TextView currentDuelHolder = viewRef.get().findViewById(R.id.current_duel);
        ProgressBar progressBar = viewRef.get().findViewById(R.id.progress_bar_duel);

        maxDuelsHolder.setText(String.valueOf(maxDuel));
        currentDuelHolder.setText(String.valueOf(currentDuel));
        progressBar.setMax(maxDuel);
        progressBar.setProgress(currentDuel);

        // callback must be a ResultsFragment. It gets both lists only after every row has been
        // published.
        ResultsFragment receiver = (ResultsFragment) this.callback;
        receiver.completedRows = completedRows;
        receiver.allRows = rows;

    }

    /**
     * Passes the title, the extension code and the row's bar values under fixed keys; adding the
     * change to the back stack lets Back return to the statistics.
     */
    private void replaceDetailFragment(String title, String extension, int max, int progress)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Extension", extension);
        bundle.putInt("Max", max);
        bundle.putInt("Current", progress);

        Fragment fragment = new DetailFragment();
        fragment.setArguments(bundle);

        FragmentManager        fm = activityRef.get().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

}
