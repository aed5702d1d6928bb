/*
 * Shows a short toast with the given message on long press. Returning true consumes the long
 * press, so the button's click listener does not also fire.
 */
package app.collection;

import android.view.View;
import android.widget.Toast;

public class NameToastListener implements View.OnLongClickListener {
    public final CardRowAdapter adapter;
    public final String message;

    public NameToastListener(CardRowAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(adapter.getContext(), message, Toast.LENGTH_SHORT).show();
        return true;
    }
}
