/*
 * Final reset step: zeroes the possessed and searched columns of every card and confirms with a
 * toast.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.collection.CardDatabase;

/**
 * Listener for the last confirmation of the data reset
 */


public class ResetDatabaseListener implements DialogInterface.OnClickListener{

    public final SecondResetDialogListener owner;

    public ResetDatabaseListener(SecondResetDialogListener secondResetDialogListener) {
        this.owner = secondResetDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The context comes from ResetButtonListener through two owner links; a fresh helper is
        // opened here, and its database is closed after the update.
        CardDatabase cardDatabase = new CardDatabase(this.owner.owner.context);
        SQLiteDatabase db = cardDatabase.getWritableDatabase();

        // With no WHERE clause, every row is updated; no card rows are deleted.
        db.execSQL("UPDATE Cards SET possessed = 0,searched = 0");
        db.close();

        Toast.makeText(this.owner.owner.context, R.string.toast_reset, Toast.LENGTH_SHORT).show();

    }
}
