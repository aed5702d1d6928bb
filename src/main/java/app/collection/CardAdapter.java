/*
 * Binds a list of cards to list rows that show a name and an id. Each inflated row keeps its two
 * text views in a ViewHolder stored as the view's tag, so recycled rows skip the lookups. The name
 * shown depends on the "locale" preference, which is read again on every bind.
 */
package app.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvitra.yu_gi_oh_collection.R;

import java.util.List;

public class CardAdapter extends BaseAdapter
{
    /**
     * Used directly by position, so changes to this list show only after the adapter is told the
     * data changed.
     */
    public final List<Card> items;
    public final LayoutInflater inflater;
    public final Context context;

    public CardAdapter(Context context, List<Card> items)
    {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        // A null view means there is no recycled row to reuse; a non-null one must have come from
        // this method, or its tag is not a ViewHolder.
        if(view == null)
        {
            view = inflater.inflate(R.layout.card, viewGroup, false);
            holder = new ViewHolder();
            holder.nameView = view.findViewById(R.id.card_name);
            holder.idView = view.findViewById(R.id.card_id);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        Card card = items.get(i);
        SharedPreferences preferences =
                context.getSharedPreferences("com.pelvitra.yu_gi_oh_collection", Context.MODE_PRIVATE);
        // Falls back to "en" when unset: "en" shows getDisplayName(), and any other value shows
        // the raw name field.
        String locale = preferences.getString("locale", "en");
        String displayName = locale.equals("en") ? card.getDisplayName() : card.name;
        // Doubled single quotes collapse to one, so "It''s" displays as "It's".
        holder.nameView.setText(displayName.replace("''", "'"));
        holder.idView.setText(card.id);


        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    public static class ViewHolder
    {
        public TextView nameView;
        public TextView idView;
    }
}
