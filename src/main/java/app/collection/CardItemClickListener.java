/*
 * Opens a detail dialog for the tapped card in the list fragment's grid. It picks English or local
 * text from the saved locale preference, fills the dialog's views, hides the rows that do not fit
 * the card's type, and wires the quantity field, the plus and minus buttons and the searched
 * checkbox to listeners. Those listeners share state with the fragment through its countEdit and
 * searchOpen fields.
 */
package app.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.util.MiscUtil;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

public class CardItemClickListener implements AdapterView.OnItemClickListener {

    public final CardListFragment fragment;

    public CardItemClickListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.cards directly, so that list must be the one the grid's
        // adapter was built from.
        Card card = fragment.cards.get(position);
        Accueil activity = (Accueil) fragment.getActivity();
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        LayoutInflater inflater = fragment.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_specific_view, null);

        // Determine language preference
        SharedPreferences prefs = fragment.getContext().getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);
        // A missing locale defaults to en; any value other than en uses the local-language fields.
        String language = prefs.getString("locale", "en");

        String description;
        String pendulumDesc;
        String name;
        String cardId;
        String rarity;
        String attribute;
        String cardType;
        String attack;
        String defense;
        String level;
        String pendulumScale;
        int count;

        if (language.equals("en")) {
            // English card data
            name = card.getDisplayName().replace("''", "'");
            // TextUtils.isEmpty treats null and an empty string alike, so a missing English
            // description falls back to the local one.
            description = TextUtils.isEmpty(card.descriptionEn) ? card.description : card.descriptionEn;
            // The stored text holds backslash-letter sequences, not real line breaks; \r\n is
            // replaced first, because replacing \n first would leave a stray \r before each break.
            description = description.replace("\\r\\n", "\n").replace("\\n", "\n");

            pendulumDesc = "";
            // The pendulum text is only filled when a local pendulum description exists; otherwise
            // it stays empty and the pendulum block is hidden below.
            if (card.pendulumDesc != null) {
                pendulumDesc = TextUtils.isEmpty(card.pendulumDescEn) ? card.pendulumDesc : card.pendulumDescEn;
            }
        } else {
            // Card data for any other locale
            name = card.name.replace("''", "'");
            // Summon requirements, when present, come before the description, separated by a blank
            // line.
            description = new StringBuilder()
                    .append(card.summonRequirements != null
                            ? MiscUtil.appendTwo(new StringBuilder(), card.summonRequirements, "\n\n") : "")
                    .append(card.description).toString();
            description = description.replace("\\r\\n", "\n").replace("\\n", "\n");

            pendulumDesc = "";
            if (card.pendulumDesc != null) {
                pendulumDesc = card.pendulumDesc;
            }
        }

        cardId = card.id;
        rarity = card.rarity;
        attribute = card.attribute;
        cardType = card.getCardType();
        attack = String.valueOf(card.atk);
        defense = String.valueOf(card.def);
        level = String.valueOf(card.level);
        pendulumScale = String.valueOf(card.pendulumScales);
        count = card.possessed;
        // searchOpen is seeded from the card so that SearchedToggleListener can flip it in step
        // with the checkbox.
        fragment.searchOpen = card.searched;

        TextView nameView = dialogView.findViewById(R.id.card_name);
        TextView idView = dialogView.findViewById(R.id.card_id);
        TextView rarityView = dialogView.findViewById(R.id.card_rarity);
        // countEdit is kept on the fragment so the listeners built below, which get only the
        // fragment, can reach this dialog's field.
        fragment.countEdit = dialogView.findViewById(R.id.card_quantity);
        Button minusButton = dialogView.findViewById(R.id.minus);
        Button plusButton = dialogView.findViewById(R.id.plus);
        CheckBox checkBox = dialogView.findViewById(R.id.searched);
        TextView descView = dialogView.findViewById(R.id.tDesc);
        TextView attrView = dialogView.findViewById(R.id.tAttr);

        if (cardType != null) {
            // The pendulum description shows only when it has text and the type contains Pendule.
            if (pendulumDesc.equals("") || !cardType.contains("Pendule")) {
                dialogView.findViewById(R.id.llDePe).setVisibility(View.GONE);
            } else {
                TextView pendulumView = dialogView.findViewById(R.id.tDePe);
                pendulumView.setText(pendulumDesc);
            }

            // Types containing Lien hide the DEF row.
            if (cardType.contains("Lien")) {
                dialogView.findViewById(R.id.tDef).setVisibility(View.GONE);
            } else {
                String defText = fragment.getString(R.string.caracDef) + defense;
                ((TextView) dialogView.findViewById(R.id.tDef)).setText(defText);
            }

            if (pendulumScale.equals("") || !cardType.contains("Pendule")) {
                dialogView.findViewById(R.id.tScPe).setVisibility(View.GONE);
            } else {
                String scaleText = fragment.getString(R.string.caracScPe) + pendulumScale;
                ((TextView) dialogView.findViewById(R.id.tScPe)).setText(scaleText);
            }

            String lvlText = fragment.getString(R.string.caracLvl) + level;
            ((TextView) dialogView.findViewById(R.id.tLvl)).setText(lvlText);

            String atkText = fragment.getString(R.string.caracAtk) + attack;
            ((TextView) dialogView.findViewById(R.id.tAtk)).setText(atkText);

            ((TextView) dialogView.findViewById(R.id.tType)).setText(cardType);
        } else {
            // Without a card type, every stat row, the type row and the pendulum block are hidden;
            // name, id, rarity, attribute and description still show.
            dialogView.findViewById(R.id.tScPe).setVisibility(View.GONE);
            dialogView.findViewById(R.id.tLvl).setVisibility(View.GONE);
            dialogView.findViewById(R.id.tDef).setVisibility(View.GONE);
            dialogView.findViewById(R.id.tAtk).setVisibility(View.GONE);
            dialogView.findViewById(R.id.llType).setVisibility(View.GONE);
            dialogView.findViewById(R.id.llDePe).setVisibility(View.GONE);
        }

        nameView.setText(name);
        idView.setText(cardId);
        rarityView.setText(rarity);
        // The owned count is set as a hint, so the field starts empty and typing replaces it.
        fragment.countEdit.setHint(String.valueOf(count));
        // The checkbox state is set before its listener is attached below, so this first state
        // does not trigger a database update.
        checkBox.setChecked(fragment.searchOpen);
        descView.setText(description);
        attrView.setText(attribute);

        fragment.countEdit.setOnKeyListener(new EnterKeyListener(fragment));
        fragment.countEdit.setOnFocusChangeListener(new QuantityFocusListener(fragment, card));

        checkBox.setOnCheckedChangeListener(new SearchedToggleListener(fragment, card));

        minusButton.setOnClickListener(new MinusClickListener(fragment, card));
        plusButton.setOnClickListener(new PlusClickListener(fragment, card));

        dialogBuilder.setView(dialogView);
        dialogBuilder.create().show();
    }
}
