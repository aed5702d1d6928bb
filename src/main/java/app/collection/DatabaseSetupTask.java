/*
 * Runs each raw SQL resource, in list order, against the card database on a background thread, and
 * moves the loader's progress bar after each one. After all resources have run it calls
 * copyEnglishFields once per app versionCode, tracked by a shared-preference flag. When finished
 * it hands control back to the loader through launchHomeOrCorrections.
 */
package app.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.pelvitra.yu_gi_oh_collection.ActivityLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads the SQLite database by copying the sql code from files.
 */
public class DatabaseSetupTask extends AsyncTask<Void, Integer, Void>
{
    /**
     * Processed in order; progress reports 1 through the size of this list.
     */
    public final ArrayList<Integer> resourceIds;
    public final CardDatabase database;
    /**
     * Held weakly so the running task does not keep the activity alive.
     */
    public final WeakReference<ActivityLoader> loaderRef;
    /**
     * Must be an ActivityLoader, because onPostExecute casts it to one.
     */
    public LoadCallback listener;


    public DatabaseSetupTask(ActivityLoader activityLoader, ArrayList<Integer> resources, LoadCallback listener)
    {
        this.loaderRef = new WeakReference<>(activityLoader);
        database = new CardDatabase(activityLoader);
        this.resourceIds = resources;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... voids) {

        int i = 0;
        for(int id : resourceIds)
        {
            InputStream inputStream = loaderRef.get().getResources().openRawResource(id);

            // A read or execSQL failure is only printed; the loop still closes the connection,
            // counts the resource and moves on.
            String sql = "";
            try {
                sql = readStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A writable connection is opened and closed for each resource.
            SQLiteDatabase dbConnection = database.getWritableDatabase();
            try {
                    dbConnection.execSQL(sql);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            dbConnection.close();
            i++;
            // Reports how many resources are done so far, for example 3 after the third one.
            publishProgress(i);
        }

        try
        {
            Context ctxt = loaderRef.get();
            SharedPreferences sharedPrefs =
                    ctxt.getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);

            int v = ctxt.getPackageManager()
                    .getPackageInfo(ctxt.getPackageName(), 0)
                    .versionCode;

            // A key such as "version42" defaults to true, so the copy runs only on the first
            // launch of each versionCode, and always after every SQL resource has run.
            boolean versionIsNew = sharedPrefs.getBoolean("version" + v, true);

            if(versionIsNew)
            {
                database.copyEnglishFields();
                sharedPrefs.edit().putBoolean("version" + v, false).apply();
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }



        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values)
    {
        // Runs on the UI thread with the latest count.
        loaderRef.get().progressBar.setProgress(values[0]);
    }

    @Override
    public void onPostExecute(Void aVoid)
    {
        ((ActivityLoader) listener).launchHomeOrCorrections();
    }

    /**
     * Rejoins the lines with "\n", so every line, the last one included, ends with a newline;
     * SqlImportTask relies on this to split cards.
     */
    public static String readStream(InputStream is) throws IOException
    {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                out.append(line);
                out.append("\n");
            }
            reader.close();
            return out.toString();
    }
}
