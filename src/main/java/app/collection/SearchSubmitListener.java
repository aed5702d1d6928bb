/*
 * Runs a quick name search when the keyboard's Done action fires on the search field. It hides the
 * soft keyboard and builds a query that matches the text in either the name or the name_en column.
 * The result is shown in a new CardListFragment that replaces the current content, marked as a
 * search and given the typed name.
 */
package app.collection;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.util.MiscUtil;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

public class SearchSubmitListener implements TextView.OnEditorActionListener {

    public final Accueil activity;
    public final AutoCompleteTextView searchField;

    public SearchSubmitListener(Accueil accueil, AutoCompleteTextView searchField) {
        this.activity = accueil;
        this.searchField = searchField;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled and reported as consumed; other actions return false, so
        // the field's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Context context = v.getContext();
            if (context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else {
                    Log.e("ERRORLOG", "Accueil>quickSearch(String[])>onEditorAction(TextView, int, KeyEvent) : imm is null");
                }
            } else {
                Log.e("ERRORLOG", "Accueil>quickSearch(String[])>onEditorAction(TextView, int, KeyEvent) : ctxt is null");
            }

            // Quotes are doubled before the text goes into the SQL literal, and the same escaped
            // text is used for the title and the Name argument.
            String searchText = searchField.getText().toString().replace("'", "''");
            String title = "Recherche : " + searchText;
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM Cards WHERE (name LIKE '%");
            // For Dark the query is SELECT * FROM Cards WHERE (name LIKE '%Dark%' OR name_en LIKE
            // '%Dark%') ORDER BY id.
            MiscUtil.appendFour(query, searchText, "%' OR name_en LIKE '%", searchText, "%')");
            query.append(" ORDER BY id");

            Bundle bundle = new Bundle();
            bundle.putString("Title", title);
            bundle.putString("Query", query.toString());
            bundle.putBoolean("isSearch", true);
            bundle.putString("Name", searchText);

            CardListFragment fragment = new CardListFragment();
            fragment.setArguments(bundle);
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
            return true;
        }
        return false;
    }
}
