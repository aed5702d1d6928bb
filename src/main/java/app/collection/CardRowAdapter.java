/*
 * Shows a list that mixes header rows with rows of up to five image buttons, each button opening a
 * filtered card list. A row is an Object[][]: if row[0][0] parses as an int, the row is a header
 * showing that text. Otherwise row[0] to row[4] each hold {code, title, drawable id}, and
 * row[5][0] says how many of those buttons to show. Clicks go through bindButton to a search
 * listener, which calls openSearchResults to push a CardListFragment onto the activity's back
 * stack.
 */
package app.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.util.List;

public class CardRowAdapter extends ArrayAdapter<Object[][]> {
    public final LayoutInflater inflater;
    public final List<Object[][]> rows;
    public final String setCode;
    /**
     * Supplies the support fragment manager when a button opens a result list.
     */
    public final Accueil activity;

    @Override
    public int getViewTypeCount() {
        // Two view types keep the header and button layouts in separate recycling pools, so the
        // tag cast in getView always matches the reused view.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // "12" gives 0 (header) and "ABC" gives 1 (buttons). A null id also throws
        // NumberFormatException and counts as a button row.
        String sID = (String) rows.get(position)[0][0];
        try {
            Integer.parseInt(sID);
            return 0;
        } catch (NumberFormatException e) {
            return 1;
        }
    }
    @Override
    public Object[][] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    public CardRowAdapter(Accueil activity, List<Object[][]> rows, String setCode) {
        // Layout resource 0 is passed because getView inflates its own layouts. getCount and
        // getItem read rows instead of the superclass's empty list.
        super(activity, 0);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.rows = rows;
        this.setCode = setCode;
    }

    public static class RowHolder {
        public final ImageButton button1;
        public final ImageButton button2;
        public final ImageButton button3;
        public final ImageButton button4;
        public final ImageButton button5;
        public RowHolder(View view) {
            button1 = view.findViewById(R.id.b1);
            button2 = view.findViewById(R.id.b2);
            button3 = view.findViewById(R.id.b3);
            button4 = view.findViewById(R.id.b4);
            button5 = view.findViewById(R.id.b5);
        }
    }

    /**
     * Wraps the condition in a full statement: "id LIKE 'ABC-FR%'" becomes SELECT * FROM Cards
     * WHERE id LIKE 'ABC-FR%' ORDER BY id. name becomes the title and subtitle the code.
     */
    public static void openSearchResults(CardRowAdapter cardRowAdapter, String subtitle, String name, String query) {
        Fragment frag;
        Bundle bundle = new Bundle();
        bundle.putString("Title", name);
        bundle.putString("Subtitle", subtitle);
        bundle.putString("Query", "SELECT * FROM Cards WHERE " + query + " ORDER BY id");
        frag = new CardListFragment();
        frag.setArguments(bundle);

        androidx.fragment.app.FragmentManager fm = cardRowAdapter.activity.getSupportFragmentManager();

        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.fragment_container, frag);
        // Adding the transaction to the back stack lets the back button return to this list.
        ft.addToBackStack(null);
        ft.commit();

    }

    public final void bindButton(String code, String title, ImageButton button) {
        // Outside "MD" the card ids carry an "SD/" prefix
        button.setOnClickListener(setCode.equals("MD")
                ? new FrSearchListener(this, code, title)
                : new SdSearchListener(this, code, title));
        // A long press shows the button's title as a toast.
        button.setOnLongClickListener(new NameToastListener(this, title));
    }

    @Override
    public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        View view = convertView;
        StatsAdapter.HeaderHolder headerHolder;
        RowHolder holder;

        // Get the data item for this position
        Object[][] row = rows.get(position);
        if(getItemViewType(position) == 0) {
            if(convertView == null) {
                // Header rows reuse StatsAdapter's header layout and holder.
                view = inflater.inflate(R.layout.stat_header, null);
                headerHolder = new StatsAdapter.HeaderHolder();
                headerHolder.yearText = view.findViewById(R.id.annee);
                view.setTag(headerHolder);
            } else {
                headerHolder = (StatsAdapter.HeaderHolder) convertView.getTag();
            }
            if (row != null) {
                String s = (String) row[0][0];
                headerHolder.yearText.setText(s);
            }
        } else {
            if(convertView == null) {
                // Identify the holder item
                view = inflater.inflate(R.layout.row_holder_layout, parent, false);
                holder = new RowHolder(view);
                // Cache the data in the tag so we can avoid calling findViewById() constantly
                view.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            // All five cells are read even when fewer are shown, so a button row needs six
            // entries.
            Object[] b1Item = row[0];
            Object[] b2Item = row[1];
            Object[] b3Item = row[2];
            Object[] b4Item = row[3];
            Object[] b5Item = row[4];

            // Identify the b1 button (view need not be cached)
            holder.button1.setImageResource((int) b1Item[2]);
            bindButton((String) b1Item[0], (String) b1Item[1], holder.button1);

            // Identify the b2 button (view need not be cached)
            if((int) row[5][0] > 1) {
                holder.button2.setImageResource((int) b2Item[2]);
                holder.button2.setVisibility(View.VISIBLE);
                bindButton((String) b2Item[0], (String) b2Item[1], holder.button2);
            } else {
                holder.button2.setVisibility(View.GONE);
            }

            // Identify the b3 button (view need not be cached)
            if((int) row[5][0] > 2) {
                holder.button3.setImageResource((int) b3Item[2]);
                holder.button3.setVisibility(View.VISIBLE);
                bindButton((String) b3Item[0], (String) b3Item[1], holder.button3);
            } else {
                holder.button3.setVisibility(View.GONE);
            }

            // Identify the b4 button (view need not be cached)
            if((int) row[5][0] > 3) {
                holder.button4.setImageResource((int) b4Item[2]);
                holder.button4.setVisibility(View.VISIBLE);
                bindButton((String) b4Item[0], (String) b4Item[1], holder.button4);
            } else {
                holder.button4.setVisibility(View.GONE);
            }

            // Identify the b5 button (view need not be cached)
            if((int) row[5][0] > 4) {
                holder.button5.setImageResource((int) b5Item[2]);
                holder.button5.setVisibility(View.VISIBLE);
                bindButton((String) b5Item[0], (String) b5Item[1], holder.button5);
            } else {
                holder.button5.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
