/*
 * Master Duel screen that inflates the shared duel layout, sets the toolbar title and starts a
 * StatsLoader of type "MD" on this fragment's view. The loader is kept in the inherited cardLoader
 * field.
 */
package app.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

public class MasterDuelFragment extends DuelListFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.duel_frag, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      setupToolbar(getString(R.string.master_duel));
      cardLoader = new StatsLoader((Accueil) getActivity(), "MD", view);
      cardLoader.execute();
   }
}
