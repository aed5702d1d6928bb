/*
 * Handles a click by starting AddAllRunnable, given the list fragment, the amount 1 and the
 * hosting activity, on a new background thread; each click starts its own thread, so repeated
 * clicks run side by side.
 */
package app.collection;

import android.view.View;

import com.pelvitra.yu_gi_oh_collection.Accueil;

public class AddOneAllClickListener implements View.OnClickListener {

    public final CardListFragment fragment;

    public AddOneAllClickListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Accueil activity = (Accueil) fragment.getActivity();
        Thread syncThread = new Thread(new AddAllRunnable(fragment, 1, activity));
        syncThread.start();
    }
}
