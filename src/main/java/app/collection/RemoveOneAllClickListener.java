/*
 * On click, starts a new thread that runs AddAllRunnable with mode -1 over every card in the
 * fragment, keeping the database work off the UI thread.
 */
package app.collection;

import android.view.View;

import com.pelvitra.yu_gi_oh_collection.Accueil;

public class RemoveOneAllClickListener implements View.OnClickListener
{
    public final CardListFragment fragment;

    public RemoveOneAllClickListener(CardListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The host activity must be an Accueil; the runnable uses it to post its toast.
        Accueil activity = (Accueil) fragment.getActivity();
        new Thread(new AddAllRunnable(fragment, -1, activity)).start();
    }
}
