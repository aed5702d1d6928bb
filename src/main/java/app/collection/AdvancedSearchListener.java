/*
 * Reads the advanced search form when its button is clicked and turns the name text, the type,
 * summon and misc boxes, the attribute and spell/trap boxes, the possessed box and the sort radio
 * into one SQL SELECT over the Cards table. The text is built piece by piece in a StringBuilder: a
 * name group, a type group, an attribute group, a not-null test on the sort column, then ORDER BY.
 * The finished query and a title go into a Bundle for a new CardListFragment, which replaces
 * whatever is in the fragment container.
 */
package app.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import app.util.MiscUtil;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSearchListener implements View.OnClickListener {

    public final Accueil activity;
    public final View rootView;
    public final String[] archetypes;
    /**
     * The sort radios are read in the order level, atk, def, possessed; the first checked one
     * wins, and none checked means sorting by id.
     */
    public final RadioButton levelRadio;
    public final RadioButton atkRadio;
    public final RadioButton defRadio;
    public final RadioButton possessedRadio;

    public AdvancedSearchListener(Accueil accueil, View rootView, String[] archetypes,
            RadioButton radioLevel, RadioButton radioAtk, RadioButton radioDef, RadioButton radioPossessed) {
        this.activity = accueil;
        this.rootView = rootView;
        this.archetypes = archetypes;
        this.levelRadio = radioLevel;
        this.atkRadio = radioAtk;
        this.defRadio = radioDef;
        this.possessedRadio = radioPossessed;
    }

    @Override
    public void onClick(View v) {
        // The suggestion adapter and its two-character threshold are set on the archetype field
        // each time the search runs.
        AutoCompleteTextView archetypeInput = rootView.findViewById(R.id.advanced_search_archetype);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.context,
                android.R.layout.simple_dropdown_item_1line, archetypes);
        archetypeInput.setThreshold(2);
        archetypeInput.setAdapter(adapter);
        // Each single quote is doubled so the text can sit inside an SQL string literal; l'a
        // becomes l''a.
        String nameQuery = archetypeInput.getText().toString().replace("'", "''");

        RadioButton inclusiveRadio = rootView.findViewById(R.id.radio_inclusive);
        boolean isInclusive = inclusiveRadio.isChecked();

        // Types, summon kinds and misc flags all feed the same card_type LIKE test, so they all
        // combine under one AND or OR rule.
        int[] typeCheckboxIds = new int[]{
                R.id.checkbox_type_beast, R.id.checkbox_type_winged_beast, R.id.checkbox_type_warrior_beast,
                R.id.checkbox_type_cyberse, R.id.checkbox_type_fiend, R.id.checkbox_type_dinosaur,
                R.id.checkbox_type_dragon, R.id.checkbox_type_elf, R.id.checkbox_type_warrior,
                R.id.checkbox_type_insect, R.id.checkbox_type_machine, R.id.checkbox_type_magician,
                R.id.checkbox_type_fish, R.id.checkbox_type_psychic, R.id.checkbox_type_reptile,
                R.id.checkbox_type_thunder, R.id.checkbox_type_rock, R.id.checkbox_type_wyrm,
                R.id.checkbox_type_zombie, R.id.checkbox_type_snake, R.id.checkbox_type_plant,
                R.id.summon_checkbox_fusion, R.id.summon_checkbox_ritual, R.id.summon_checkbox_synchro,
                R.id.summon_checkbox_pendulum, R.id.summon_checkbox_link, R.id.summon_checkbox_xyz,
                R.id.misc_normal, R.id.misc_effect, R.id.misc_flip, R.id.misc_tuner,
                R.id.misc_spirit, R.id.misc_union
        };

        List<CheckBox> typeCheckboxes = activity.findCheckBoxes(rootView, typeCheckboxIds);
        ArrayList<String> selectedTypes = new ArrayList<String>();
        for (CheckBox checkbox : typeCheckboxes) {
            if (checkbox.isChecked()) {
                String typeText = checkbox.getText().toString();
                // The label Bête is searched as Bête/, so the pattern only matches a card_type
                // with a slash right after Bête.
                if (typeText.equals("Bête")) {
                    typeText = "Bête/";
                }
                selectedTypes.add(typeText);
            }
        }
        String[] typeArray = activity.toStringArray(selectedTypes);

        int[] attributeCheckboxIds = new int[]{
                R.id.attributes_water, R.id.attributes_fire, R.id.attributes_lum,
                R.id.attributes_ten, R.id.attributes_earth, R.id.attributes_wind,
                R.id.checkbox_spell, R.id.checkbox_continuous_spell, R.id.checkbox_field_spell,
                R.id.checkbox_equip_spell, R.id.checkbox_quick_spell, R.id.checkbox_ritual_spell,
                R.id.checkbox_trap, R.id.checkbox_continuous_trap, R.id.checkbox_counter_trap
        };

        List<CheckBox> attributeCheckboxes = activity.findCheckBoxes(rootView, attributeCheckboxIds);
        ArrayList<String> selectedAttributes = new ArrayList<String>();
        for (CheckBox checkbox : attributeCheckboxes) {
            if (checkbox.isChecked()) {
                // The apostrophe in d'Équipement is doubled for the SQL literal; other labels are
                // used as shown.
                selectedAttributes.add(checkbox.getText().toString().replace("d'Équipement", "d''Équipement"));
            }
        }
        String[] attributeArray = activity.toStringArray(selectedAttributes);

        CheckBox possessedCheckbox = rootView.findViewById(R.id.possessed_adv);
        boolean onlyPossessed = possessedCheckbox.isChecked();

        String orderField;
        if (levelRadio.isChecked()) {
            orderField = "level";
        } else if (atkRadio.isChecked()) {
            orderField = "atk";
        } else if (defRadio.isChecked()) {
            orderField = "def";
        } else if (possessedRadio.isChecked()) {
            orderField = "possessed";
        } else {
            orderField = "id";
        }

        // With name text ab this begins SELECT * FROM Cards WHERE ((name LIKE '%ab%') AND ( ;
        // empty text gives LIKE '%%', which matches any non-null name.
        StringBuilder queryBuilder = new StringBuilder().append("SELECT * FROM Cards WHERE ((name LIKE '%")
                .append(nameQuery).append("%') AND (");

        StringBuilder typeClause = new StringBuilder();
        String typeCondition;
        if (typeArray.length != 0) {
            int index = 0;
            // The column prefix is written before the index check, so the loop ends on a dangling
            // card_type LIKE '%. For Dragon and Effet the group becomes card_type LIKE '%Dragon%'
            // AND card_type LIKE '%Effet%' AND card_type LIKE '%Effet%') once appendTwo adds the
            // tail.
            while (true) {
                typeClause.append("card_type");
                typeClause.append(" LIKE '%");
                if (index >= typeArray.length) {
                    break;
                }
                typeClause.append(typeArray[index]);
                typeClause.append("%' AND ");
                index++;
            }
            // The last type is repeated to close the clause
            typeCondition = MiscUtil.appendTwo(typeClause, typeArray[index - 1], "%') ");
            // Inclusive mode swaps every AND in the type group for OR; because typeClause is built
            // apart from queryBuilder, the AND joining it to the name group is untouched.
            if (isInclusive) {
                typeCondition = typeCondition.replace("AND", "OR");
            }
        } else {
            // With no box ticked, the type group matches every row, including rows whose card_type
            // is NULL.
            typeCondition = typeClause.append("card_type").append(" LIKE '%' OR ").append("card_type")
                    .append(" IS NULL) ").toString();
        }
        queryBuilder.append(typeCondition).append(" AND (");

        StringBuilder attributeClause = new StringBuilder();
        String attributeEnd;
        if (attributeArray.length != 0) {
            // Same pattern as the type loop, with OR between equality tests: Eau and Feu yield
            // attribute = 'Eau' OR attribute = 'Feu' OR attribute = 'Feu') once the tail is added.
            int index = 0;
            while (true) {
                attributeClause.append("attribute");
                attributeClause.append(" = '");
                if (index >= attributeArray.length) {
                    break;
                }
                attributeClause.append(attributeArray[index]);
                attributeClause.append("' OR ");
                index++;
            }
            // The last attribute is repeated to close the clause
            attributeClause.append(attributeArray[index - 1]);
            attributeEnd = "') ";
        } else {
            attributeClause.append("attribute");
            // With no attribute ticked the group is attribute LIKE '%'; unlike the type group, it
            // has no IS NULL alternative.
            attributeEnd = " LIKE '%') ";
        }
        // The sort column must be non-null, so sorting by atk leaves out rows without an atk
        // value; the possessed box adds possessed > 0, and the parenthesis opened after WHERE is
        // then closed.
        queryBuilder.append(attributeClause.append(attributeEnd).toString()).append("AND (").append(orderField)
                .append(" IS NOT NULL)").append(onlyPossessed ? " AND (possessed > 0)" : "").append(") ORDER BY ");

        String orderBy;
        // Each chosen column sorts descending, with id ascending appended as a tie-breaker; the id
        // default ends up as id ASC, id ASC.
        switch (orderField) {
            case "atk":
                orderBy = "atk DESC";
                break;
            case "def":
                orderBy = "def DESC";
                break;
            case "level":
                orderBy = "level DESC";
                break;
            case "possessed":
                orderBy = "possessed DESC";
                break;
            default:
                orderBy = "id ASC";
                break;
        }
        String query = MiscUtil.appendTwo(queryBuilder, orderBy, ", id ASC");

        String title = "Recherche avancée";
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Query", query);

        CardListFragment cardFragment = new CardListFragment();
        cardFragment.setArguments(bundle);
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, cardFragment);
        transaction.commit();
    }
}
