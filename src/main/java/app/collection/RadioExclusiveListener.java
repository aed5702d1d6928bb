/*
 * Makes radio buttons that share no RadioGroup act as one group: clicking one unchecks every other
 * button in the array, and the clicked one keeps the check the click gave it.
 */
package app.collection;

import android.view.View;
import android.widget.RadioButton;

import com.pelvitra.yu_gi_oh_collection.Accueil;

public class RadioExclusiveListener implements View.OnClickListener {

    public final RadioButton[] buttons;
    public final RadioButton clicked;

    public RadioExclusiveListener(Accueil accueil, RadioButton[] buttons, RadioButton clicked) {
        this.buttons = buttons;
        this.clicked = clicked;
    }

    @Override
    public void onClick(View v) {
        for (RadioButton button : buttons) {
            if (!button.equals(clicked)) {
                button.setChecked(false);
            }
        }
    }
}
