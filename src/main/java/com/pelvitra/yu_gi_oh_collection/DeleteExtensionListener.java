/*
 * Reads an extension id typed in the developer field of Settings and asks for confirmation in a
 * dialog. The Yes button hands the id to a DeleteCardListener, which reaches the database through
 * this object's field; No only closes the dialog.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.collection.CardDatabase;

/**
 * Listener for the Delete Extension button of Settings
 * Shown to developers only
 */

public class DeleteExtensionListener implements View.OnClickListener{
    public final EditText queryField ;
    public final Context context;
    public final CardDatabase database;

    public DeleteExtensionListener(Settings settings, EditText query, Context context, CardDatabase database) {
        this.queryField = query;
        this.context = context;
        this.database = database;
    }

    @Override
    public void onClick(View v) {
        // The id is captured here because the field is cleared right after the dialog is shown,
        // before the user answers.
        final String cardId = queryField.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        
        // Message storage
        String title = "Suppression d'extension.";
        String details = "Êtes-vous bien sûr de vouloir supprimer l'extension d'ID '" + cardId + "' ?";

        builder.setTitle(title).setMessage(details);


        DialogInterface.OnClickListener non = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };
        builder.setNegativeButton("Non", non);

        DeleteCardListener oui = new DeleteCardListener(this, cardId);
        
        builder.setPositiveButton("Oui", oui);

        builder.show();
        // show() does not block, so this runs while the dialog is still open; the pending deletion
        // uses the captured cardId, not the field's text.
        queryField.setText("");
    }
}
