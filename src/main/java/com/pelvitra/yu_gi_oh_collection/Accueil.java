package com.pelvitra.yu_gi_oh_collection;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.c.ActionBarDrawerToggle;
import b.m.b.BackStackRecord;
import b.m.b.FragmentManager;

import app.collection.CardDatabase;
import app.collection.ConsentUpdateListener;
import app.collection.DuelListFragment;
import app.collection.HomeFragment;
import app.collection.LocaleActivity;
import app.collection.NavigationFragment;
import app.collection.StatsFragment2;

import c.c.b.b.a.e;
import c.c.b.b.a.i;
import c.c.b.b.a.x.c_2;
import c.c.b.b.e.a.an2;
import c.c.b.b.e.a.cn2;
import c.c.b.b.e.a.ik;
import c.c.b.b.e.a.jk2;
import c.c.b.b.e.a.k0;
import c.c.b.b.e.a.ra;
import c.c.b.b.e.a.ul2;
import c.c.b.b.e.a.x;
import c.c.b.b.e.a.xm2;
import c.c.b.b.e.a.ya;
import c.c.b.b.e.a.zm2;
import c.c.d.n.d_2;
import c.c.d.n.f;
import c.c.d.n.g;
import c.c.d.n.n.l;
import c.c.d.n.n.n;
import c.c.d.n.n.p0;
import c.c.d.n.n.t0;
import c.c.d.n.n.w;
import c.c.d.n.n.w0.j;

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
public class Accueil extends LocaleActivity implements NavigationView.a_2 {
    public final static int flags = 0;
    public DrawerLayout drawerLayout;
    public CardDatabase database;
    public Context context;

    /**
     * With consent, a plain request is sent. Without it, the AdMob adapter gets the extra "npa" =
     * "1", which asks for non-personalized ads only.
     */
    public void loadAds(boolean consent) {
        i ad = (AdView) findViewById(R.id.adview);
        if(consent) {
            e request = new e(new e.a_2());
            ad.a(request);
        } else {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            e.a_2 builder = new e.a_2();
            builder.a(AdMobAdapter.class, extras);
            e request = new e(builder);
            ad.a(request);
        }
    }
    /**
     * The fragment container is expected to hold a NavigationFragment. Only StatsFragment2 and
     * DuelListFragment have a loader to stop, and an empty container matches neither branch, so
     * nothing is cancelled.
     */
    public void cancelPendingTask() {
        NavigationFragment fragment = (NavigationFragment) k().G(R.id.fragment_container);
        if(fragment instanceof StatsFragment2) {
            ((StatsFragment2)fragment).loader.cancel(true);
        }else if(fragment instanceof DuelListFragment)
            ((DuelListFragment)fragment).cardLoader.cancel(true);
    }
    @Override
    public void onBackPressed() {
        FragmentManager fm = k();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.o(8388611)) {
            drawerLayout.c(8388611);
        } else if ((fm.d != null ? fm.d.size() : 0) > 0) {
            // The leaving fragment's loader is cancelled before the pop, so it stops running for a
            // fragment that is no longer shown.
            cancelPendingTask();
            fm.z(fm.new f(null, -1, 0), false);
        } else {
            g.a();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initialization result is ignored. Ads are requested later whether or not this
        // listener is called.
        c_2 listener = new c_2() {
            @Override
            public void a(c.c.b.b.a.x.b_2 adInitializationStatus) {
                //Do nothing
            }
        };
        // Mobile Ads SDK initialization
        xm2 settingManager = xm2.e();
        // All three branches run under the lock on settingManager.b. Because d is set to true
        // before the work starts, a later call takes the first branch and only adds its listener.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                xm2.e().a.add(listener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                settingManager.d = true;
                xm2.e().a.add(listener);
                try {
                    if (ra.b == null) {
                        ra.b = new ra();
                    }
                    ra.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.I0(settingManager.new a_2(null));
                    settingManager.c_4.C4(new ya());
                    settingManager.c_4.F0();
                    ul2 manager = settingManager.c_4;
                    an2 initializer = new an2(settingManager, this);
                    manager.l6(null, new c.c.b.b.c.b_2<>(initializer));
                    k0.a(this);
                    x<Boolean> initFlag = k0.R2;
                    // This fallback runs only when the flag is false and b() does not end with
                    // "0". The listener is then posted on its own.
                    if (!jk2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        c.c.b.b.b.k.P2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new cn2(settingManager);
                        ik.b.post(new zm2(settingManager, listener));
                    }
                } catch (RemoteException exception) {
                    // The failure is logged and not rethrown, so onCreate goes on to set up the
                    // layout and database.
                    c.c.b.b.b.k.D2("MobileAdsSettingManager initialization failed", exception);
                }
            }
        }

        setContentView(R.layout.activity_accueil);
        this.context = this;

        // Database instance of the default Firebase app
        c.c.d.c_2 firebaseApp = c.c.d.c_2.b();
        firebaseApp.a();
        String databaseUrl = firebaseApp.c_4.c_4;
        if (databaseUrl == null) {
            firebaseApp.a();
            if (firebaseApp.c_4.g_3 == null) {
                throw new c.c.d.n.c_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            firebaseApp.a();
            databaseUrl = "https://" + firebaseApp.c_4.g_3 + "-default-rtdb.firebaseio.com";
        }
        f firebase;
        synchronized (f.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new c.c.d.n.c_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            c.c.b.b.b.k.o(firebaseApp, "Provided FirebaseApp must not be null.");
            firebaseApp.a();
            g component = firebaseApp.d.a(g.class);
            c.c.b.b.b.k.o(component, "Firebase Database component is not present.");
            c.c.d.n.n.w0.f parsedUrl = j.c(databaseUrl);
            if (!parsedUrl.b.isEmpty()) {
                throw new c.c.d.n.c_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            firebase = component.a(parsedUrl.a);
        }

        // The home fragment is added under the tag "Accueil" before the toolbar and drawer are
        // wired.
        HomeFragment fragment = new HomeFragment();
        FragmentManager fm = k();
        BackStackRecord ft = new BackStackRecord(fm);
        ft.e(R.id.fragment_container, fragment, "Accueil", 2);
        ft.d();
        database = new CardDatabase(context);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.home_page));
        o().x(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView view = findViewById(R.id.nav_view);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.a(drawerToggle);
        drawerToggle.f();
        view.setNavigationItemSelectedListener(this);

        context.getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);

        // Listens to the "version" node of the database
        synchronized (firebase) {
            // The repo is created at most once, under the lock, so every caller shares the same
            // instance.
            if (firebase.c == null) {
                firebase.c = w.a(firebase.b, firebase.a, firebase);
            }
        }
        c.c.d.n.n.w0.k.b("version");
        l path = new l("version");
        n repo = firebase.c;
        c.c.d.n.i ref = new d_2(repo, path);
        c.c.d.n.j versionListener = new c.c.d.n.j() {};
        p0 registration = new p0(repo, versionListener, new c.c.d.n.n.x0.k(path, ref.c_4));
        t0 zombieManager = t0.b;
        // The registration is stored under its own key. When registration.f.b() is false, it is
        // also stored under a key built with the default spec for the same path. Both map updates
        // happen under one lock.
        synchronized (zombieManager.a) {
            List<c.c.d.n.n.j> registrations = zombieManager.a.get(registration);
            if (registrations == null) {
                registrations = new ArrayList<>();
                zombieManager.a.put(registration, registrations);
            }
            registrations.add(registration);
            if (!registration.f.b()) {
                c.c.d.n.n.x0.k defaultSpec = c.c.d.n.n.x0.k.a(registration.f.a);
                p0 defaultRegistration = new p0(registration.d, registration.e_2, defaultSpec);
                List<c.c.d.n.n.j> defaultRegistrations = zombieManager.a.get(defaultRegistration);
                if (defaultRegistrations == null) {
                    defaultRegistrations = new ArrayList<>();
                    zombieManager.a.put(defaultRegistration, defaultRegistrations);
                }
                defaultRegistrations.add(registration);
            }
            registration.c_4 = true;
            // b must still be null here, so registering the same object twice fails this check.
            j.b(!registration.g(), "");
            j.b(registration.b == null, "");
            registration.b = zombieManager;
        }
        ref.a.l(new c.c.d.n.h(ref, registration));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Consent status is re-requested on every resume, and the result goes to
        // ConsentUpdateListener.
        final ConsentInformation consentInformation = ConsentInformation.d(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.i(publisherIds, new ConsentUpdateListener(this, this));
    }
    /**
     * Years are concatenated newest first, 2021 down to 2002. A new year belongs at the front to
     * keep that order.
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
        String[] mds = new String[mdString.size()];
        mdString.toArray(mds);
        return mds;
    }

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
     * The keys mirror the arrays read in getMdStrings, so a new year must be added to both places.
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
     * The keys mirror the arrays read in getSdStrings, 2019 to 2021.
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
        // The home button behaves like back, but the item is still passed to super and its result
        // returned.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The result keeps the order of checkBoxesId. An id missing from the dialog adds a null entry.
     */
    public final List<CheckBox> findCheckBoxes(View dialog, int[] checkBoxesId) {
        List<CheckBox> checkboxes = new ArrayList<>();
        for(int id : checkBoxesId)
            checkboxes.add((CheckBox) dialog.findViewById(id));
        return checkboxes;
    }

    public final String[] toStringArray(ArrayList<String> list) {
        String[] array = new String[list.size()];
        for(int i = 0; i < list.size(); i++)
            array[i] = list.get(i);
        return array;
    }
    /**
     * whereClause is inserted as-is, so it must be a complete condition. For example, "rarity =
     * 'Rare'" yields "SELECT * FROM Cards WHERE rarity = 'Rare' ORDER BY id". The keys "Title" and
     * "Query" must match what readers look up.
     */
    public final Bundle buildCardQueryBundle(String title, String whereClause) {
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putString("Query", "SELECT * FROM Cards WHERE " + whereClause + " ORDER BY id");
        return args;
    }
}
