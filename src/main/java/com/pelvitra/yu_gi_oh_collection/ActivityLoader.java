/*
 * Runs at startup behind a progress bar and fills in card sets missing from the local database.
 * Each set is probed by counting cards whose id contains its code, and each set with no match adds
 * its raw resource to a list handed to DatabaseSetupTask, with the bar's maximum set to the list
 * size. When nothing is missing, launchHomeOrCorrections runs right away: on first use it loads a
 * one-time correction file, otherwise it starts Accueil. Separately, translation files guarded by
 * one-shot preference flags are passed to SqlImportTask.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.collection.CardDatabase;
import app.collection.DatabaseLoader;
import app.collection.DatabaseSetupTask;
import app.collection.LoadCallback;
import app.collection.LocaleActivity;
import app.collection.SqlImportTask;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Displays the loading screen. If the database isn't up to date, the ActivityLoader
 * will perform the update, during which the user awaits. Once the database has
 * been updated, the user is sent to the home page, as defined by the flow of the program.
 */
public class ActivityLoader extends LocaleActivity implements LoadCallback {
    /**
     * Its maximum is the number of files queued in onCreate.
     */
    public ProgressBar progressBar;

    /**
     * Either loads the correction file once or opens the home screen; the branches are exclusive,
     * and only the else branch starts Accueil here.
     */
    public void launchHomeOrCorrections() {
        SharedPreferences prefs = getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);
        // A missing key counts as true, so the first launch without the flag runs the correction.
        if(prefs.getBoolean("firstCorrectionToDo", true)) {
            CardDatabase database = new CardDatabase(this);
            // The flag is cleared before the load starts, so a later launch skips the correction
            // even if this load does not finish.
            prefs.edit().putBoolean("firstCorrectionToDo", false).apply();
            InputStream is = getResources().openRawResource(R.raw.modification_06_2020);
            // This activity is passed to the loader together with the database and the opened
            // stream.
            DatabaseLoader d = new DatabaseLoader(database, is, this);
            d.execute();
        } else
            startActivity(new Intent(this, Accueil.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loader_activity);
        this.progressBar = findViewById(R.id.initialize);
        CardDatabase database = new CardDatabase(this);
        ArrayList<Integer> filesToSet = new ArrayList<>();
        /* Vérification restauration */
        int cardsRestored = database.countCards("WHERE id LIKE '%PHRA%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v31);
        cardsRestored = database.countCards("WHERE id LIKE '%ROTD%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v30);
        cardsRestored = database.countCards("WHERE id LIKE '%SDSA%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v29);
        cardsRestored = database.countCards("WHERE id LIKE '%LDS1%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v28);
        cardsRestored = database.countCards("WHERE id LIKE '%TOCH%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v27);
        cardsRestored = database.countCards("WHERE id LIKE '%SS04%'");
        if(cardsRestored ==0)
            filesToSet.add(R.raw.v25);
        cardsRestored = database.countCards("WHERE id LIKE '%ETCO%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v23);
        cardsRestored = database.countCards("WHERE id LIKE '%SESL%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v22);
        cardsRestored = database.countCards("WHERE id LIKE '%DUOV%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v21);
        cardsRestored = database.countCards("WHERE id LIKE '%SDHS%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v20);
        cardsRestored = database.countCards("WHERE id LIKE '%INOV%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v18);
        cardsRestored = database.countCards("WHERE id LIKE '%SDSH%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v16);
        cardsRestored = database.countCards("WHERE id LIKE '%IGAS%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v15);
        cardsRestored = database.countCards("WHERE id LIKE '%LED6%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.v14);
        cardsRestored = database.countCards("WHERE id LIKE '%MYFI%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.myfi);
        cardsRestored = database.countCards("WHERE id LIKE '%CHIM%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.chim);
        // '%CHIM%' also matches CHIM-FRSE ids, so when the CHIM count is 0 this one is 0 too and
        // both chim and chim_frse are queued; if CHIM cards exist but none contain CHIM-FRSE, only
        // chim_frse is queued. RIRA and EXFO pair the same way.
        cardsRestored = database.countCards("WHERE id LIKE '%CHIM-FRSE%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.chim_frse);
        cardsRestored = database.countCards("WHERE id LIKE '%LED5%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.led5);
        cardsRestored = database.countCards("WHERE id LIKE '%FIGA%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.figa);
        cardsRestored = database.countCards("WHERE id LIKE '%SDRR%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.sdrr_sr08_sdsb_ac19_tn19_dude_dupo);
        cardsRestored = database.countCards("WHERE id LIKE '%RIRA%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.rira);
        cardsRestored = database.countCards("WHERE id LIKE '%RIRA-FRSE%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.rirafrse);
        cardsRestored = database.countCards("WHERE id LIKE '%BLHR%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.blhr);
        cardsRestored = database.countCards("WHERE id LIKE '%DANE%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.dane);
        cardsRestored = database.countCards("WHERE id LIKE '%INCH%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.inch);
        cardsRestored = database.countCards("WHERE id LIKE '%SAST%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.sast);
        cardsRestored = database.countCards("WHERE id LIKE '%LED4%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.led4);
        cardsRestored = database.countCards("WHERE id LIKE '%SD/SS01%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.speed_duel_2019);
        cardsRestored = database.countCards("WHERE id LIKE '%EXFO%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.exfo);
        cardsRestored = database.countCards("WHERE id LIKE '%EXFO-FRSE%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.exfofrse);
        cardsRestored = database.countCards("WHERE id LIKE '%SDDL%'");
        if(cardsRestored==0)
            filesToSet.add(R.raw.sddl);
        // Collects translation files whose flag is still set; each check clears its flag, so a
        // later launch does not queue the same file again.
        ArrayList<Integer> filesFrToExport = new ArrayList<>();
        if(checkAndClearTrFlag(29))
            filesFrToExport.add(R.raw.tr_en_v29);
        if(checkAndClearTrFlag(30))
            filesFrToExport.add(R.raw.tr_en_v30);
        if(filesToSet.size()==0) {
            launchHomeOrCorrections();
        } else {
            // E.g. three missing sets give a bar maximum of 3.
            progressBar.setMax(filesToSet.size());
            new DatabaseSetupTask(
                    this,
                    filesToSet,
                    this
            ).execute();
        }
        // Runs whether or not the setup task started, so the translation import does not depend on
        // the missing-set checks.
        if(filesFrToExport.size()!=0)
            new SqlImportTask(filesFrToExport, this).execute();
    }
    /**
     * Reads tr_version_ followed by the version, defaulting to true; when true it writes false and
     * returns true, so version 29 returns true on the first call and false on every later one.
     */
    public boolean checkAndClearTrFlag(int version) {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean avail = prefs.getBoolean("tr_version_" + version, true);
        if (avail)
            prefs.edit().putBoolean("tr_version_" + version, false).apply();
        return avail;
    }
}
