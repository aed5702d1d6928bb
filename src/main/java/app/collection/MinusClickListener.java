/*
 * Lowers the shown card's owned count by one through CardListFragment.adjustCount, passing the
 * fragment, the card and the flag true.
 */
package app.collection;

import android.view.View;

public class MinusClickListener implements View.OnClickListener {

    public final CardListFragment fragment;
    public final Card card;

    public MinusClickListener(CardListFragment fragment, Card card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        CardListFragment.adjustCount(fragment, -1, card, true);
    }
}
