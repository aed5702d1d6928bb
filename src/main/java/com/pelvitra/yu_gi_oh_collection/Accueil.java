/*
 * Hosts the app's main screen: a toolbar and side drawer around one fragment container that starts
 * on HomeFragment. Drawer items open a quick-search dialog, an advanced-search dialog built by the
 * inner DialogOpener, or the Settings activity. Back presses first close the drawer, then pop
 * fragments after cancelling their pending loader, and only then leave. Ads are initialized at
 * creation and the consent status is requested again on every resume, with loadAds choosing a
 * personalized or non-personalized request. Static helpers merge per-year set-name string arrays
 * and map years to those array ids, and instance helpers gather checkboxes and build card query
 * bundles.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.collection.AdvancedSearchListener;
import app.collection.CardDatabase;
import app.collection.ClearRadioListener;
import app.collection.ConsentUpdateListener;
import app.collection.DialogCancelListener;
import app.collection.DuelListFragment;
import app.collection.HomeFragment;
import app.collection.LocaleActivity;
import app.collection.NavigationFragment;
import app.collection.RadioExclusiveListener;
import app.collection.ResultsFragment;
import app.collection.SearchSubmitListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Sets up the drawer and header for every fragments that will be used during the use of the program.
 * */
public class Accueil extends LocaleActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    /**
     * Card database opened in onCreate; it is null before onCreate runs.
     */
    public CardDatabase database;
    /**
     * Set to this activity in onCreate, before the database is built from it.
     */
    public Context context;

    /**
     * Loads the banner in R.id.adview: with consent true a plain request is sent, otherwise the
     * request carries an extras bundle.
     */
    public void loadAds(boolean consent) {
        AdView ad = findViewById(R.id.adview);
        if(consent) {
            AdRequest request = new AdRequest.Builder().build();
            ad.loadAd(request);
        } else {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            // The extras bundle is registered against the AdMobAdapter network class, not added to
            // the request on its own.
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest request = builder.build();
            ad.loadAd(request);
        }
    }
    /**
     * The fragment container is expected to hold a NavigationFragment. Only ResultsFragment and
     * DuelListFragment have a loader to stop, and an empty container matches neither branch, so
     * nothing is cancelled.
     */
    public void cancelPendingTask() {
        NavigationFragment fragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if(fragment instanceof ResultsFragment) {
            ((ResultsFragment)fragment).loader.cancel(true);
        }else if(fragment instanceof DuelListFragment)
            ((DuelListFragment)fragment).cardLoader.cancel(true);
    }
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer is checked first, so a back press with the drawer open only closes it and
        // never pops a fragment.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (fm.getBackStackEntryCount() > 0) {
            // The fragment being left is still in the container at this point, so its loader is
            // cancelled before the pop removes it.
            cancelPendingTask();
            fm.popBackStack();
        } else {
            // The home fragment is added without addToBackStack, so with an empty back stack the
            // default behavior closes the activity.
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus adInitializationStatus) {
                //Do nothing
            }
        };
        // The ads SDK is started before any banner is loaded; the completion status it reports is
        // ignored.
        MobileAds.initialize(this, listener);

        setContentView(R.layout.activity_accueil);
        this.context = this;

        HomeFragment fragment = new HomeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replaced without addToBackStack, so HomeFragment is the base screen and a back press
        // from it leaves the activity; the tag "Accueil" lets it be found by name.
        ft.replace(R.id.fragment_container, fragment, "Accueil");
        ft.commit();
        // Built only after context is assigned, since it is created from that field.
        database = new CardDatabase(context);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.home_page));
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView view = findViewById(R.id.nav_view);
        // Ties the toolbar's navigation icon to the drawer, with the two strings used as
        // accessibility descriptions for open and close.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        // Drawer item taps are routed to onNavigationItemSelected below.
        view.setNavigationItemSelectedListener(this);

        context.getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);

        // Listens to the "version" node of the database
        ValueEventListener versionListener = new ValueEventListener() {};
        FirebaseDatabase.getInstance().getReference("version").addValueEventListener(versionListener);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so consent information is requested again
        // each time the screen returns to the foreground.
        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this, this));
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Both search items receive the archetypes array as suggestions; an unmatched id does
        // nothing but close the drawer.
        int id = item.getItemId();
        if (id == R.id.nav_quick_search) {
            quickSearch(getResources().getStringArray(R.array.archetypes));
        } else if (id == R.id.nav_advanced_search) {
            new DialogOpener().open(getResources().getStringArray(R.array.archetypes));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, Settings.class));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // Returning true marks the tapped item as the selected one.
        return true;
    }
    /**
     * Opens a dialog with one field that suggests archetypes after two characters. Done runs the
     * search through SearchSubmitListener, then closes the dialog.
     */
    public void quickSearch(String[] archetypes) {
        final AutoCompleteTextView searchField = new AutoCompleteTextView(this);
        // Suggestions only appear once at least two characters have been typed.
        searchField.setThreshold(2);
        searchField.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, archetypes));
        searchField.setSingleLine(true);
        // Single line plus IME_ACTION_DONE gives the keyboard a Done key, which is the action the
        // listener below reacts to.
        searchField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The dialog is shown before the listener is attached; the final reference lets the
        // listener dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.quick_search).setView(searchField).show();
        searchField.setOnEditorActionListener(new SearchSubmitListener(this, searchField) {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The parent listener reports whether a search ran; when it returns false the
                // dialog stays open so the user can keep typing.
                boolean searched = super.onEditorAction(v, actionId, event);
                if (searched)
                    dialog.dismiss();
                return searched;
            }
        });
    }
    /**
     * Opens the advanced-search dialog. Its positive button runs AdvancedSearchListener, and the
     * dialog closes after the click.
     */
    public class DialogOpener implements DialogInterface.OnClickListener {
        /**
         * Filled by open and read by onClick, so onClick relies on open having run first.
         */
        public View view;
        public AdvancedSearchListener search;

        /**
         * Inflates a fresh form on each call, wires the sort and clear buttons, then shows the
         * dialog.
         */
        public void open(String[] archetypes) {
            view = getLayoutInflater().inflate(R.layout.advanced_search, null);
            // The order level, atk, def, possessed matters: the same indexes are handed to
            // AdvancedSearchListener below.
            RadioButton[] sorts = {view.findViewById(R.id.sort_level), view.findViewById(R.id.sort_atk),
                    view.findViewById(R.id.sort_def), view.findViewById(R.id.sort_possessed)};
            for (RadioButton sort : sorts)
                sort.setOnClickListener(new RadioExclusiveListener(Accueil.this, sorts, sort));
            RadioGroup group = view.findViewById(R.id.radio_group);
            // The clear button is given the radio group, not the sort buttons array.
            view.findViewById(R.id.clear_radio).setOnClickListener(new ClearRadioListener(Accueil.this, group));
            search = new AdvancedSearchListener(Accueil.this, view, archetypes, sorts[0], sorts[1], sorts[2], sorts[3]);
            // This DialogOpener is the positive-button listener, so a Search tap lands in onClick;
            // the cancel listener is also given this object.
            new AlertDialog.Builder(Accueil.this).setTitle(R.string.advanced_search).setView(view)
                    .setPositiveButton(R.string.search, this)
                    .setNegativeButton(R.string.cancel, new DialogCancelListener(this)).show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Passes the inflated form view, not the dialog, to the search listener.
            search.onClick(view);
        }
    }
    /**
     * Concatenates the per-year MD set-name arrays newest first, 2021 down to 2002; e.g. two names
     * for 2021 and three for 2020 put the 2021 names at indexes 0-1 and the 2020 names at 2-4.
     */
    public static String[] getMdStrings(Resources r){
        ArrayList<String> mdString = new ArrayList<>();
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2021)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2020)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2019)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2018)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2017)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2016)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2015)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2014)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2013)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2012)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2011)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2010)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2009)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2008)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2007)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2006)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2005)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2004)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2003)));
        mdString.addAll(Arrays.asList(r.getStringArray(R.array.anMD2002)));
        // toArray into a presized array fills and returns that same array.
        String[] mds = new String[mdString.size()];
        mdString.toArray(mds);
        return mds;
    }

    /**
     * Same merge as getMdStrings for the SD arrays, 2021 down to 2019.
     */
    public static String[] getSdStrings(Resources r){
        ArrayList<String> sdString = new ArrayList<>();
        sdString.addAll(Arrays.asList(r.getStringArray(R.array.anSD2021)));
        sdString.addAll(Arrays.asList(r.getStringArray(R.array.anSD2020)));
        sdString.addAll(Arrays.asList(r.getStringArray(R.array.anSD2019)));
        String[] sds = new String[sdString.size()];
        sdString.toArray(sds);
        return sds;
    }

    /**
     * Maps each year to the resource id of the array getMdStrings reads for it; a year added to
     * one method must be added to the other, and years outside 2002-2021 get null from get.
     */
    public static Hashtable<Integer, Integer> getMdYearMap(){
        Hashtable<Integer, Integer> yearAndSetNameTable = new Hashtable<>();
        yearAndSetNameTable.put(2002, R.array.anMD2002);
        yearAndSetNameTable.put(2003, R.array.anMD2003);
        yearAndSetNameTable.put(2004, R.array.anMD2004);
        yearAndSetNameTable.put(2005, R.array.anMD2005);
        yearAndSetNameTable.put(2006, R.array.anMD2006);
        yearAndSetNameTable.put(2007, R.array.anMD2007);
        yearAndSetNameTable.put(2008, R.array.anMD2008);
        yearAndSetNameTable.put(2009, R.array.anMD2009);
        yearAndSetNameTable.put(2010, R.array.anMD2010);
        yearAndSetNameTable.put(2011, R.array.anMD2011);
        yearAndSetNameTable.put(2012, R.array.anMD2012);
        yearAndSetNameTable.put(2013, R.array.anMD2013);
        yearAndSetNameTable.put(2014, R.array.anMD2014);
        yearAndSetNameTable.put(2015, R.array.anMD2015);
        yearAndSetNameTable.put(2016, R.array.anMD2016);
        yearAndSetNameTable.put(2017, R.array.anMD2017);
        yearAndSetNameTable.put(2018, R.array.anMD2018);
        yearAndSetNameTable.put(2019, R.array.anMD2019);
        yearAndSetNameTable.put(2020, R.array.anMD2020);
        yearAndSetNameTable.put(2021, R.array.anMD2021);
        return yearAndSetNameTable;
    }

    /**
     * Year-to-array map matching getSdStrings; only 2019, 2020 and 2021 are present.
     */
    public static Hashtable<Integer, Integer> getSdYearMap(){
        Hashtable<Integer, Integer> yearAndSetNameTable = new Hashtable<>();
        yearAndSetNameTable.put(2019, R.array.anSD2019);
        yearAndSetNameTable.put(2020, R.array.anSD2020);
        yearAndSetNameTable.put(2021, R.array.anSD2021);
        return yearAndSetNameTable;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back key; the superclass result is still
        // returned.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up each id in the given view, keeping the order of the id array; an id not found in
     * that view adds a null entry.
     */
    public final List<CheckBox> findCheckBoxes(View dialog, int[] checkBoxesId) {
        List<CheckBox> checkboxes = new ArrayList<>();
        for(int id : checkBoxesId)
            checkboxes.add(dialog.findViewById(id));
        return checkboxes;
    }

    /**
     * Copies the list element by element in order; an empty list gives an empty array.
     */
    public final String[] toStringArray(ArrayList<String> list) {
        String[] array = new String[list.size()];
        for(int i = 0; i < list.size(); i++)
            array[i] = list.get(i);
        return array;
    }
    public final Bundle buildCardQueryBundle(String title, String whereClause) {
        Bundle args = new Bundle();
        args.putString("Title", title);
        // The where clause is inserted as-is between fixed text, e.g. "level = 4" gives "SELECT *
        // FROM Cards WHERE level = 4 ORDER BY id" under the key "Query".
        args.putString("Query", "SELECT * FROM Cards WHERE " + whereClause + " ORDER BY id");
        return args;
    }
}
