/*
 * Flips the card's searched flag when the dialog checkbox changes, then writes the card back
 * through a new CardDatabase that also replaces fragment.mydb.
 */
package app.collection;

import android.widget.CompoundButton;

public class SearchedToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CardListFragment fragment;
    public final Card card;

    public SearchedToggleListener(CardListFragment fragment, Card card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is flipped instead of read from isChecked, so it relies on searchOpen matching
        // the checkbox when the dialog opens.
        fragment.searchOpen = !fragment.searchOpen;
        card.searched = fragment.searchOpen;
        fragment.mydb = new CardDatabase(fragment.getActivity());
        fragment.mydb.updateCard(card);
    }
}
