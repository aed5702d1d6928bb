/*
 * Handles the Yes button of the extension deletion dialog by deleting matching Cards rows through
 * the database helper held by the DeleteExtensionListener that created it.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

/**
 * Listener for deleting an extension
 */

public class DeleteCardListener implements DialogInterface.OnClickListener{
    public final DeleteExtensionListener owner;
    public final String cardId;

    public DeleteCardListener(DeleteExtensionListener deleteExtensionListener, String cardId) {
        this.owner = deleteExtensionListener;
        this.cardId = cardId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SQLiteDatabase db = this.owner.database.getWritableDatabase();
        // The id is wrapped in % wildcards, so any row whose id merely contains it matches: "LOB"
        // removes both "LOB-001" and "XLOB-5", and an empty id matches every non-null id.
        db.delete("Cards", "id LIKE ?", new String[] {"%" + cardId + "%"});
        db.close();
    }
}
