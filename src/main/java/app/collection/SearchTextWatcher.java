/*
 * Re-runs the card search 750 ms after the user stops typing in the fragment's search field,
 * narrowing the fragment's base query by name. The query runs on the timer thread; the new list is
 * stored in fragment.cards, and the grid is refreshed on the UI thread.
 */
package app.collection;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import app.util.MiscUtil;

import com.pelvitra.yu_gi_oh_collection.Accueil;

import java.util.Timer;
import java.util.TimerTask;

public class SearchTextWatcher implements TextWatcher {

    public final CardListFragment fragment;
    public final AutoCompleteTextView searchField;
    public final String baseQuery;
    public final Accueil activity;
    public Timer debounceTimer;

    public SearchTextWatcher(CardListFragment fragment, AutoCompleteTextView searchField, String baseQuery, Accueil activity) {
        this.fragment = fragment;
        this.searchField = searchField;
        this.baseQuery = baseQuery;
        this.activity = activity;
        this.debounceTimer = new Timer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancelling drops any pending search, and a cancelled Timer cannot schedule again, so a
        // new one is made on every change.
        debounceTimer.cancel();
        debounceTimer = new Timer();
        debounceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String searchText = searchField.getText().toString().replace("'", "''");
                // baseQuery must contain ORDER BY, since the name filter is spliced in just before
                // it: ... WHERE (x) ORDER BY id with ab becomes ... WHERE (x) AND (name LIKE
                // '%ab%' OR name_en LIKE '%ab%') ORDER BY id.
                int orderByIndex = baseQuery.indexOf("ORDER BY");
                StringBuilder query = new StringBuilder();
                query.append(baseQuery.substring(0, orderByIndex));
                query.append("AND (name LIKE '%");
                MiscUtil.appendFour(query, searchText, "%' OR name_en LIKE '%", searchText, "%') ");
                query.append(baseQuery.substring(orderByIndex));

                fragment.cards = fragment.mydb.queryCards(query.toString());
                // Views may only be changed on the main thread, so the adapter swap is posted
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.addSearchFilter(query.toString(), searchText);
                        CardAdapter adapter = new CardAdapter(fragment.getActivity(), fragment.cards);
                        fragment.gv.setAdapter(adapter);
                    }
                });
            }
        }, 750L);
    }
}
