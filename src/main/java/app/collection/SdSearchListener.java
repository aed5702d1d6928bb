/*
 * On click, opens the card list for one code, matching ids stored with the "SD/" prefix. For
 * example, code ABC finds SD/ABC-FR001, which queryCards then shows as ABC-FR001.
 */
package app.collection;

import android.view.View;

public class SdSearchListener implements View.OnClickListener {
    public final CardRowAdapter adapter;
    public final String setCode;
    public final String title;

    public SdSearchListener(CardRowAdapter adapter, String setCode, String title) {
        this.adapter = adapter;
        this.setCode = setCode;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        String query = "id LIKE 'SD/" + setCode + "-FR%'";
        CardRowAdapter.openSearchResults(adapter, setCode, title, query);
    }
}
