/*
 * Statistics screen comparing owned cards with all cards, overall and split into Speed Duel and
 * Master Duel. The totals come from countCards with WHERE clauses run on the calling thread, and
 * are written into text views and progress bars. The two stat panels open ResultsFragment, with 0
 * for the Master Duel panel and 1 for the Speed Duel panel.
 */
package app.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

public class StatsFragment extends NavigationFragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.stats_global, container, false);
   }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      final Accueil activity = (Accueil) getActivity();
      setupToolbar(getString(R.string.stats));
      final ProgressBar progressBarAll = view.findViewById(R.id.progress_bar_all);
      final ProgressBar progressBarSpeed = view.findViewById(R.id.progress_bar_speed);
      final ProgressBar progressBarMasterDuel = view.findViewById(R.id.progress_bar_masterduel);

      CardDatabase cardDb = new CardDatabase(getContext());
      int maxCardsAll = cardDb.countCards("");
      // Speed Duel cards are those whose id starts with "SD/".
      int maxCardsSD = cardDb.countCards("WHERE id LIKE 'SD/%'");
      // Master Duel is everything else: with 100 cards, 30 of them with SD/ ids, the Master Duel
      // total is 70.
      int maxCardsMasterDuel = maxCardsAll - maxCardsSD;
      ((TextView) view.findViewById(R.id.max_all)).setText(String.valueOf(maxCardsAll));
      ((TextView) view.findViewById(R.id.max_speed)).setText(String.valueOf(maxCardsSD));
      ((TextView) view.findViewById(R.id.max_masterduel)).setText(String.valueOf(maxCardsMasterDuel));

      // Counts distinct cards with at least one copy, not the number of copies.
      final int maxCountCurrent = cardDb.countCards("WHERE possessed > 0");
      final int maxCountCurrentSpeed = cardDb.countCards("WHERE possessed > 0 AND id LIKE 'SD/%'");
      // Derived the same way as the totals: owned Master Duel cards are all owned cards minus
      // owned SD/ cards.
      final int maxCountCurrentMasterDuel = maxCountCurrent - maxCountCurrentSpeed;
      ((TextView) view.findViewById(R.id.current_all)).setText(String.valueOf(maxCountCurrent));
      ((TextView) view.findViewById(R.id.current_speed)).setText(String.valueOf(maxCountCurrentSpeed));
      ((TextView) view.findViewById(R.id.current_masterduel)).setText(String.valueOf(maxCountCurrentMasterDuel));

      // Only sets values that are already computed; no database work happens on this thread.
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            progressBarAll.setMax(maxCardsAll);
            progressBarAll.setProgress(maxCountCurrent);
            progressBarSpeed.setMax(maxCardsSD);
            progressBarSpeed.setProgress(maxCountCurrentSpeed);
            progressBarMasterDuel.setMax(maxCardsMasterDuel);
            progressBarMasterDuel.setProgress(maxCountCurrentMasterDuel);
         }
      });
      thread.start();
      LinearLayout ll_speed_card = view.findViewById(R.id.ll_speed);
      LinearLayout ll_masterduel_card = view.findViewById(R.id.ll_master);
      ll_masterduel_card.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The Master Duel panel passes 0; the Speed Duel panel below passes 1.
            ResultsFragment frag = new ResultsFragment(0);
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
            backStackTransaction.replace(R.id.fragment_container, frag);
            backStackTransaction.addToBackStack(null);
            backStackTransaction.commit();
         }
      });
      ll_speed_card.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ResultsFragment frag = new ResultsFragment(1);
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
            backStackTransaction.replace(R.id.fragment_container, frag);
            backStackTransaction.addToBackStack(null);
            backStackTransaction.commit();
         }
      });
   }
}
