/*
 * Loads English card data from raw text resources and applies it to the database by card name. The
 * constructor reads every resource on the calling thread, and doInBackground later splits each one
 * into lines of "|"-separated fields and applies each line with updateEnglishByName.
 */
package app.collection;

import android.os.AsyncTask;

import com.pelvitra.yu_gi_oh_collection.ActivityLoader;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class SqlImportTask extends AsyncTask<Void, Void, Void> {
    public WeakReference<ActivityLoader> loaderRef;
    public ArrayList<String> sqlChunks = new ArrayList<>();

    public SqlImportTask(ArrayList<Integer> updateIds, ActivityLoader activityLoader)
    {
        this.loaderRef = new WeakReference<>(activityLoader);

        // A resource that fails to read is printed and skipped.
        for(Integer i : updateIds)
        {
            try {
                String sql = DatabaseSetupTask.readStream(activityLoader.getResources().openRawResource(i));
                sqlChunks.add(sql);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Void doInBackground(Void... voids)
    {
        CardDatabase db = new CardDatabase(loaderRef.get());

        for(String sql : sqlChunks)
        {
            // Each line describes one card; readStream ended every line with "\n".
            String[] cards = sql.split("\n");

            for(String s : cards)
            {
                // Pattern.quote is needed because split takes a regex, in which a bare "|" would
                // match empty strings. Trailing empty fields are dropped, so "a|b|c|" yields 3
                // fields and passes null as the fourth, while "a|b|c|d" passes "d".
                String[] fields = s.split(Pattern.quote("|"));

                if(fields.length == 3)
                    db.updateEnglishByName(fields[0], fields[1], fields[2], null);
                else
                    db.updateEnglishByName(fields[0], fields[1], fields[2], fields[3]);

            }
        }

        return null;
    }
}
