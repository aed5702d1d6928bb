/*
 * Asks the list fragment to show its search filter by calling toggleSearch with true on each
 * click.
 */
package app.collection;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {

    public final CardListFragment fragment;

    public FilterClickListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleSearch(true);
    }
}
