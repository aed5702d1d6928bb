/*
 * Clears every selection in the given RadioGroup on click, so no button in that group stays
 * checked.
 */
package app.collection;

import android.view.View;
import android.widget.RadioGroup;

import com.pelvitra.yu_gi_oh_collection.Accueil;

public class ClearRadioListener implements View.OnClickListener {

    public final RadioGroup group;

    public ClearRadioListener(Accueil accueil, RadioGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.clearCheck();
    }
}
