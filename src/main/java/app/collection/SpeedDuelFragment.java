/*
 * Shows the "Speed Duel" screen. It inflates duel_frag, and once the view exists it sets the
 * toolbar and starts a StatsLoader for code "SD" that receives the inflated view; the loader is
 * kept in the inherited cardLoader field.
 */
package app.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

public class SpeedDuelFragment extends DuelListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.duel_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupToolbar("Speed Duel");
        cardLoader = new StatsLoader((Accueil) getActivity(), "SD", view);

        cardLoader.execute();
    }
}
