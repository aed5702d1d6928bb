/*
 * Second confirmation of the reset chain, opened by Yes in the ResetButtonListener dialog. It
 * shows a new dialog with the same title but its own message and button labels, and only its Yes
 * button reaches ResetDatabaseListener.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Listener for the second confirmation of reset data
 */


public class SecondResetDialogListener implements DialogInterface.OnClickListener {
    public final ResetButtonListener owner;

    public SecondResetDialogListener(ResetButtonListener resetButtonListener) {
        this.owner = resetButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
        builder.setTitle(R.string.resetTitle).setMessage(R.string.second_check_reset);

        // Passes itself so that ResetDatabaseListener can reach the context through owner.owner.
        DialogInterface.OnClickListener oui2 = new ResetDatabaseListener(this);
        
        builder.setPositiveButton(R.string.yes_two_reset, oui2);

        DialogInterface.OnClickListener non2 = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };
        builder.setNegativeButton(R.string.no_two_reset, non2);

        builder.show();
    }
}
