/*
 * Cancels the dialog whose button was pressed, which dismisses it and runs any cancel listener set
 * on that dialog.
 */
package app.collection;

import android.content.DialogInterface;

import com.pelvitra.yu_gi_oh_collection.Accueil;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(Accueil.DialogOpener opener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
