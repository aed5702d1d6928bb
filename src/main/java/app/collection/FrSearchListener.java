/*
 * On click, opens the card list for one code, matching ids that begin with "<code>-FR" without an
 * "SD/" prefix. For example, code ABC finds ABC-FR001.
 */
package app.collection;

import android.view.View;

public class FrSearchListener implements View.OnClickListener {
    public final CardRowAdapter adapter;
    public final String setCode;
    public final String title;

    public FrSearchListener(CardRowAdapter adapter, String setCode, String title) {
        this.adapter = adapter;
        this.setCode = setCode;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        String query = "id LIKE '" + setCode + "-FR%'";
        CardRowAdapter.openSearchResults(adapter, setCode, title, query);
    }
}
