/*
 * Home screen with three shortcut buttons each for Speed Duel and Master Duel sets, rows leading
 * to the duel, collection and statistics screens, and a progress bar of owned cards against all
 * cards. Every navigation replaces the fragment in fragment_container and adds the transaction to
 * the back stack, so Back returns here. buildArguments packs the title, subtitle and a full SELECT
 * query, which CardListFragment reads from its arguments.
 */
package app.collection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.util.MiscUtil;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.util.Objects;

public class HomeFragment extends NavigationFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.accueil_frag, container, false);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.activity_accueil_drawer, menu);
   }

   @Override
   public void onResume() {
      // Each resume unlocks the drawer and attaches a new toggle, whose syncState matches the
      // toolbar icon to the drawer's state.
      Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
      toolbar.setTitle(R.string.title_activity_accueil);
      DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawer_layout);
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close);
      drawerLayout.addDrawerListener(toggle);
      toggle.syncState();
      super.onResume();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Accueil activity = (Accueil) getActivity();
      androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
      // Clears any subtitle a card list left on the shared action bar.
      actionBar.setSubtitle(null);
      Integer[] allIDSpeed = new Integer[]{
            R.id.speed_first, R.id.speed_second, R.id.speed_third
      };
      // In setupShortcutButtons, Speed Duel names are turned into SD/ ids and Master Duel names
      // are used as they are.
      setupShortcutButtons(allIDSpeed, R.array.allIDSpeedDuel, R.array.anSD2021, view, "SD");
      TableRow tableRow = view.findViewById(R.id.speed_duel);
      tableRow.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Fragment fragment = new SpeedDuelFragment();
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
            backStackTransaction.replace(R.id.fragment_container, fragment);
            backStackTransaction.addToBackStack(null);
            backStackTransaction.commit();
         }
      });
      Integer[] allIDMasterDuel = new Integer[]{
            R.id.first_ext, R.id.second_ext, R.id.third_ext
      };
      setupShortcutButtons(allIDMasterDuel, R.array.allExtensionsID, R.array.anMD2021, view, "MD");
      TableRow tableRowMaster = view.findViewById(R.id.master_duel);
      tableRowMaster.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Fragment fragment = new MasterDuelFragment();
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
            backStackTransaction.replace(R.id.fragment_container, fragment);
            backStackTransaction.addToBackStack(null);
            backStackTransaction.commit();
         }
      });
      TableRow tableRowCollection = view.findViewById(R.id.ma_collection);
      tableRowCollection.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Fragment frag = new CardListFragment();
            // Yields the query "SELECT * FROM Cards WHERE possessed > 0 ORDER BY id"; isCollection
            // is an extra flag set only on this path.
            Bundle bundle = buildArguments(HomeFragment.this, "", getString(R.string.my_collection), "possessed > 0");
            bundle.putBoolean("isCollection", true);
            frag.setArguments(bundle);
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
            backStackTransaction.replace(R.id.fragment_container, frag);
            backStackTransaction.addToBackStack(null);
            backStackTransaction.commit();
         }
      });
      final ProgressBar progressBarAll = view.findViewById(R.id.progress_bar_all_accueil);
      // Counts run on a worker thread. possessed > 0 counts distinct owned cards, so three copies
      // of one card add 1.
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            CardDatabase cardDb = new CardDatabase(getActivity());
            int maxCardsCurrent = cardDb.countCards("WHERE possessed > 0");
            progressBarAll.setMax(cardDb.countCards(""));
            progressBarAll.setProgress(maxCardsCurrent);
         }
      });
      thread.start();
      TableRow tableRowStats = view.findViewById(R.id.stats);
      tableRowStats.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Fragment fragment = new StatsFragment();
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
            backStackTransaction.replace(R.id.fragment_container, fragment);
            backStackTransaction.addToBackStack(null);
            backStackTransaction.commit();
         }
      });
   }

   /**
    * query is a bare WHERE condition: "possessed > 0" becomes "SELECT * FROM Cards WHERE possessed
    * > 0 ORDER BY id". The fragment argument is only checked for null.
    */
   public static Bundle buildArguments(HomeFragment homeFragment, String subtitle, String title, String query) {
      Objects.requireNonNull(homeFragment);
      Bundle bundle = new Bundle();
      bundle.putString("Title", title);
      bundle.putString("Subtitle", subtitle);
      bundle.putString("Query", "SELECT * FROM Cards WHERE " + query + " ORDER BY id");
      return bundle;
   }

   /**
    * Binds each button in allID to the entry at the same index of the allName and allTitle string
    * arrays, so both arrays must be at least as long as allID. The icon is the drawable named
    * "ic_" plus the lowercased name, so a name "AB1" loads ic_ab1.
    */
   public final void setupShortcutButtons(Integer[] allID, int allName, int allTitle,  View view, final String type) {
      String[] names = getResources().getStringArray(allName);
      final String[] titles = getResources().getStringArray(allTitle);
      final Context context = getContext();
      for (int index = 0; index < allID.length; index++) {
         ImageButton imageButton = view.findViewById(allID[index]);
         String identifier = MiscUtil.newBuilderOf("ic_").append(names[index].toLowerCase()).toString();
         int id = getResources().getIdentifier(identifier, "drawable", context.getPackageName());
         imageButton.setImageResource(id);
         final int position = index;
         imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String id = names[position];
               // Speed duel card IDs are prefixed with "SD/"
               if(type.equals("SD"))
                  id = MiscUtil.concat("SD/", id);
               // A Speed Duel name "AB1" gives id LIKE '%SD/AB1-FR%'; the same name on the Master
               // Duel row gives id LIKE '%AB1-FR%'.
               Bundle bundle = buildArguments(HomeFragment.this, names[position], titles[position], MiscUtil.concat3("id LIKE '%", id, "-FR%'"));
               Accueil activity = (Accueil) getActivity();
               Fragment fragment = new CardListFragment();
               fragment.setArguments(bundle);
               androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
               androidx.fragment.app.FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
               backStackTransaction.replace(R.id.fragment_container, fragment);
               backStackTransaction.addToBackStack(null);
               backStackTransaction.commit();
            }
         });
         imageButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
               // Shows the full title and consumes the long click, so no ordinary click follows
               // it.
               Toast.makeText(context, titles[position], Toast.LENGTH_SHORT).show();
               return true;
            }
         });
         // The title also serves as the accessibility label.
         imageButton.setContentDescription(titles[index]);
      }
   }
}
