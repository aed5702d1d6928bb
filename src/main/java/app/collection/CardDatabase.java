/*
 * Stores cards in a single SQLite table "Cards" and converts rows to Card objects and back.
 * queryCards runs caller-built SELECT text and reads columns by position, doubling single quotes
 * in the name and stripping an "SD/" id prefix. updateCard and copyEnglishFields undo the quote
 * doubling so their WHERE clauses match the stored text. Creating the schema and upgrading it both
 * end with the three English columns after the sixteen base columns, which is the order queryCards
 * relies on. Most writers close the database afterwards, so each later call reopens it through
 * getWritableDatabase().
 */
package app.collection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class CardDatabase extends SQLiteOpenHelper {

    /**
     * Columns are read by index, so the query must return the table's columns in schema order, as
     * "SELECT * FROM Cards ..." does. A result with sixteen columns or fewer leaves the English
     * fields unset.
     */
    public ArrayList<Card> queryCards(String query) {
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Card> result = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Card card = new Card();

                card.id = cursor.getString(0);
                // Single quotes are doubled here, so Joe's becomes Joe''s. Any writer that matches
                // on name must undo this first.
                card.name = cursor.getString(1).replace("'", "''");
                card.description = cursor.getString(2);
                card.attribute = cursor.getString(3);
                String cType = cursor.getString(4);
                // A "/"-joined type string such as "A/B" becomes {"A", "B"}. A null column leaves
                // cardTypes unassigned.
                if (cType != null)
                    card.cardTypes = cType.split("/");
                card.rarity = cursor.getString(5);
                card.atk = cursor.getInt(6);
                card.def = cursor.getInt(7);
                card.level = cursor.getInt(8);
                card.summonRequirements = cursor.getString(9);
                String linkArrows = cursor.getString(10);
                // "1/4/7" becomes {1, 4, 7}. An empty or null column gives null, and a non-numeric
                // part throws NumberFormatException, which aborts the whole query.
                if (linkArrows != null && !linkArrows.equals("")) {
                    String[] numStr = linkArrows.split("/");
                    ArrayList<Integer> nums = new ArrayList<>();
                    for (String aNumStr : numStr)
                        nums.add(Integer.parseInt(aNumStr));
                    Integer[] numbers = new Integer[nums.size()];
                    int index = 0;
                    for (Integer num : nums) {
                        numbers[index++] = num;
                    }
                    card.linkArrows = numbers;
                } else {
                    card.linkArrows = null;
                }
                card.pendulumScales = cursor.getInt(11);
                card.pendulumDesc = cursor.getString(12);
                card.materials = cursor.getInt(13);
                card.possessed = cursor.getInt(14);
                int searched = cursor.getInt(15);
                // Only results with more than sixteen columns carry the English fields, as SELECT
                // * does once the upgrade has appended three columns.
                if (cursor.getColumnCount() > 16) {
                    card.nameEn = cursor.getString(16);
                    card.descriptionEn = cursor.getString(17);
                    card.pendulumDescEn = cursor.getString(18);
                }
                card.searched = (searched == 1);

                // An id stored as "SD/XYZ-001" comes back as "XYZ-001".
                card.id = card.id.replace("SD/", "");
                result.add(card);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Overwrites every non-English column but the id of the row whose id is card.id, with or
     * without the "SD/" that queryCards strips, and undoes its doubled quotes in the name; the
     * English columns are not touched, and nothing changes if no id matches.
     */
    public void updateCard(Card card) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", card.name.replace("''", "'"));
        values.put("description", card.description);
        values.put("attribute", card.attribute);
        values.put("card_type", card.getCardType());
        values.put("rarity", card.rarity);
        values.put("atk", card.atk);
        values.put("def", card.def);
        values.put("level", card.level);
        values.put("summon_requirements", card.summonRequirements);
        // A null array stores NULL, which queryCards reads back as null. Otherwise {1, 4, 7} is
        // written as "1/4/7", the form queryCards parses.
        String linkArrows = null;
        if(card.linkArrows != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < card.linkArrows.length; ++i) {
                sb.append(card.linkArrows[i]);
                if (i != card.linkArrows.length - 1)
                    sb.append("/");
            }
            linkArrows = sb.toString();
        }
        values.put("link_arrows", linkArrows);
        values.put("pendulum_scales", card.pendulumScales);
        values.put("pendulum_description", card.pendulumDesc);
        values.put("materials", card.materials);
        values.put("possessed", card.possessed);
        values.put("searched", card.searched);

        db.update("Cards", values, "id = ? OR id = ?", new String[]{card.id, "SD/" + card.id});
        db.close();
    }

    public CardDatabase(Context context) {
        // Opens the file "CardDB" at schema version 2. A new install gets onCreate, and a device
        // holding an older version gets onUpgrade.
        super(context, "CardDB", null, 2);
    }

    /**
     * The argument is appended after "SELECT id FROM Cards ", so it must be a clause such as
     * "WHERE possessed = 1", or empty. Any exception, including malformed SQL, yields 0, the same
     * as no match.
     */
    public int countCards(String query) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor c = db.rawQuery("SELECT id FROM Cards " + query, null);
            int ctr = c.getCount();
            c.close();
            db.close();
            return ctr;
        } catch (Exception  e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Writes the English fields to every row whose name begins with name, matched with LIKE.
     * "Alpha" also updates "Alpha Beta", and % or _ inside name act as wildcards.
     */
    public void updateEnglishByName(String name, String nameEn, String descriptionEn, String pendulumDescriptionEn) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name_en", nameEn);
        values.put("description_en", descriptionEn);
        values.put("pendulum_description_en", pendulumDescriptionEn);

        db.update("Cards", values, "name LIKE '" + name.replace("'","''") + "%'", null);
        db.close();
    }

    /**
     * For every row that already has a non-null name_en, rewrites the three English columns.
     * name_en comes from getDisplayName(), and each English description that is empty or null is
     * taken from its non-English counterpart.
     */
    public void copyEnglishFields() {
        ArrayList<Card> res = queryCards("SELECT DISTINCT * FROM Cards WHERE name_en IS NOT NULL");
        // One ContentValues is reused, and every key is overwritten on each pass, so no value
        // carries over to the next card.
        ContentValues values = new ContentValues();
        SQLiteDatabase db = getWritableDatabase();
        for(Card card : res) {
            values.put("name_en", card.getDisplayName());
            String descEng = card.descriptionEn;
            if(TextUtils.isEmpty(descEng)) {
                descEng = card.description;
            }
            values.put("description_en", descEng);
            String pendDescEng = card.pendulumDescEn;
            if(TextUtils.isEmpty(pendDescEng)) {
                pendDescEng = card.pendulumDesc;
            }
            values.put("pendulum_description_en", pendDescEng);
            // queryCards doubled the quotes, so they are undone here to match the stored name.
            // Every row sharing that name gets the same values.
            db.update("Cards", values, "name = ?", new String[]{card.name.replace("''", "'")});
        }
        db.close();
    }

    /**
     * Every row whose name begins with name, longer names included, receives exactly this name and
     * description. For example, name "Alpha" also rewrites a row named "Alpha Beta" to "Alpha".
     */
    public void updateNameDescription(String name, String description) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("description", description);

        db.update("Cards", values, new StringBuilder("name LIKE '")
                .append(name.replace("'", "''"))
                .append("%'")
                .toString(), null);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE Cards (" +
                    "id TEXT NOT NULL PRIMARY KEY   , " +
                    "name TEXT NOT NULL, " +
                    "description TEXT NOT NULL, " +
                    "attribute TEXT NOT NULL, " +
                    "card_type TEXT, " +
                    "rarity TEXT NOT NULL, " +
                    "atk INTEGER, " +
                    "def INTEGER, " +
                    "level INTEGER, " +
                    "summon_requirements TEXT, " +
                    "link_arrows TEXT, " +
                    "pendulum_scales INTEGER, " +
                    "pendulum_description TEXT, " +
                    "materials INTEGER, " +
                    "possessed INTEGER NOT NULL DEFAULT 0, " +
                    "searched INTEGER NOT NULL DEFAULT 0" +
                    ");");
        // A fresh install creates the base table and then runs the same migration an upgrade
        // would, so both paths end with identical columns in identical order.
        onUpgrade(db, 0, 2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("hfeohefio", "ON UPGRADE");
        // Only the step to version 2 exists. It appends the three English columns after
        // "searched", at positions 16 to 18 where queryCards reads them.
        if(newVersion >= 2 && oldVersion < 2) {
            db.execSQL("ALTER TABLE Cards " +
                    "ADD name_en TEXT;");
            db.execSQL("ALTER TABLE Cards " +
                    "ADD description_en TEXT;");
            db.execSQL("ALTER TABLE Cards " +
                    "ADD pendulum_description_en TEXT;");
        }
    }
}
