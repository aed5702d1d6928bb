/*
 * Reads a text resource of card names and descriptions and writes it into the database off the
 * main thread, then opens the home activity. Each line of the stream holds an id and its data
 * separated by "|", and the pair goes to updateNameDescription. The loader activity is held only
 * weakly, so the running task does not keep it alive.
 */
package app.collection;

import android.content.Intent;
import android.os.AsyncTask;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.ActivityLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.regex.Pattern;

public class DatabaseLoader extends AsyncTask<Void, Void, Void> {

   public CardDatabase db;
   public InputStream mInputStream;
   public WeakReference<ActivityLoader> activityRef;
   public DatabaseLoader(CardDatabase db, InputStream inputStream, ActivityLoader activity) {
      this.db = db;
      this.mInputStream = inputStream;
      activityRef = new WeakReference<>(activity);
   }

   @Override
   public Void doInBackground(Void... voids) {
      try {
         String[] data = DatabaseSetupTask.readStream(mInputStream).split("\n");
         for(String s : data) {
            // Pattern.quote is needed because a bare "|" is a regex alternation of two empty
            // patterns. Each line must contain the separator, or strings[1] throws.
            String[] strings = s.split(Pattern.quote("|"));
            String id = strings[0];
            String data2 = strings[1];
            db.updateNameDescription(id, data2);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      return null;
   }

   @Override
   public void onPostExecute(Void aVoid) {
      ActivityLoader a = activityRef.get();
      Intent intent = new Intent(Objects.requireNonNull(a), Accueil.class);
      a.startActivity(intent);
   }
}
