/*
 * Saves the number typed into the fragment's count field as the card's possessed amount when the
 * field loses focus, then shows that number as the field's hint.
 */
package app.collection;

import android.view.View;

public class QuantityFocusListener implements View.OnFocusChangeListener
{
    public final Card card;
    public final CardListFragment fragment;

    public QuantityFocusListener(CardListFragment fragment, Card card)
    {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (!hasFocus)
        {
            String amount = fragment.countEdit.getText().toString();
            // An empty field is saved as 0 and written back to the field.
            if(amount.equals(""))
            {
                fragment.countEdit.setText("0");
                amount = "0";
            }

            // Throws NumberFormatException for text that is not a decimal int, such as a value
            // above 2147483647.
            int number = Integer.parseInt(amount);

            card.possessed = number;
            // A new CardDatabase replaces the fragment's mydb on every save.
            fragment.mydb = new CardDatabase(fragment.getActivity());
            fragment.mydb.updateCard(card);

            fragment.countEdit.setHint(String.valueOf(number));
        }
    }
}
