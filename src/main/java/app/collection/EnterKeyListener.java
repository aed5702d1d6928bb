/*
 * Handles the Enter key for the card count field: it clears focus from countEdit and hides the
 * soft keyboard. Clearing focus first lets a focus-loss listener on countEdit, such as
 * QuantityFocusListener, run and save the value.
 */
package app.collection;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class EnterKeyListener implements View.OnKeyListener
{
    public final CardListFragment fragment;

    public EnterKeyListener(CardListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        // Only the key code is checked, so both the down and the up events of Enter are consumed;
        // other keys return false and are handled normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            fragment.countEdit.clearFocus();

            // hide the soft keyboard
            Context context = view.getContext();
            // If there is no context or no input service, the error is logged, Enter is still
            // consumed and the keyboard stays open.
            if (context == null)
            {
                Log.e("ERRORLOG", "MainFragment>hideKeyboard: Context ctxt is null.");
                return true;
            }
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager == null)
            {
                Log.e("ERRORLOG", "MainFragment>hideKeyboard: InputMethodManager manager is null.");
                return true;
            }
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
