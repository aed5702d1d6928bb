/*
 * Sets the resources of every subclass activity to French or English before the activity is
 * attached. The saved "locale" preference wins, otherwise the device locale is used, and any value
 * not containing "fr" falls back to "en". The chosen language replaces the configuration's locale
 * only when its language differs.
 */
package app.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleActivity extends androidx.appcompat.app.AppCompatActivity {

   public String locale;

   @Override
   public void attachBaseContext(Context baseContext) {
      SharedPreferences pref = baseContext.getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);
      this.locale = pref.getString("locale", "");
      if(TextUtils.isEmpty(this.locale)) {
         // Gives values such as "fr_FR", which the contains check below treats as French.
         locale = baseContext.getResources().getConfiguration().locale.toString();
      }
      if(!locale.equals("fr") && !locale.contains("fr"))
         this.locale = "en";

      String lang = locale.contains("fr") ? "fr" : locale;
      Configuration cfg = baseContext.getResources().getConfiguration();
      Locale myLocale;
      if (Build.VERSION.SDK_INT > 24) {
         myLocale = cfg.getLocales().get(0);
      } else
         myLocale = cfg.locale;

      if (!lang.equals("") && ! myLocale.getLanguage().equals(lang))
      {
         myLocale = new Locale(lang);
         Locale.setDefault(myLocale);
         if (Build.VERSION.SDK_INT >= 24) {
            cfg.setLocale(myLocale);
         } else
            cfg.locale = myLocale;
      }
      baseContext = baseContext.createConfigurationContext(cfg);
      super.attachBaseContext(new LocaleContextWrapper(baseContext));
   }
}
