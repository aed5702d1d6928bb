/*
 * First step of a three-dialog reset: Yes here opens the SecondResetDialogListener dialog, whose
 * Yes runs ResetDatabaseListener; No at either step just closes the dialog.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Listener for the Reset button of the Settings
 */

public class ResetButtonListener implements View.OnClickListener{

    /**
     * Builds both dialogs and, through the owner links, supplies the database and toast context of
     * the last step.
     */
    public final Context context;

    public ResetButtonListener(Settings settings, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(R.string.resetTitle).setMessage(R.string.first_check_reset);

        DialogInterface.OnClickListener non = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };
        builder.setNegativeButton(R.string.no, non);

        // Passes itself so that later steps can reach the context through their owner fields.
        SecondResetDialogListener oui = new SecondResetDialogListener(this);
        builder.setPositiveButton(R.string.yes, oui);

        builder.show();
    }
}
