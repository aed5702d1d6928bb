/*
 * Applies one count change, given by mode, to every card in a fragment's list off the UI thread,
 * then reports the lowest resulting count in a toast. For each card it calls
 * CardListFragment.adjustCount and keeps the smallest amount it returns. The toast has to be shown
 * on the UI thread, so it is posted back through the activity.
 */
package app.collection;

import android.widget.Toast;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

public class AddAllRunnable implements Runnable
{
    public final int mode;
    public final Accueil activity;
    public final CardListFragment fragment;

    public AddAllRunnable(CardListFragment fragment, int mode, Accueil activity)
    {
        this.fragment = fragment;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Starts high so the first card's amount always replaces it; with an empty card list the
        // toast shows 999999999.
        int result = 999999999;

        for (Card card : fragment.cards)
        {
            int newAmount = CardListFragment.adjustCount(fragment, mode, card, false);
            if(newAmount < result)
                result = newAmount;
        }

        // Copied into a final local so the anonymous UI-thread Runnable can read it.
        final int lowest = result;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(activity,
                               activity.getString(R.string.start_add_all_toast) + lowest
                               + activity.getString(R.string.end_add_all_toast),
                               Toast.LENGTH_SHORT).show();
            }
        });
    }
}
