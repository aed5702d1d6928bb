/*
 * Displays a list of progress bars divided by header rows. Each row is a String[] of {value, name,
 * max}. An empty max marks a header that shows value; otherwise the bar fills value out of max,
 * with both numbers and the name shown as text. Each view caches its holder in its tag, and
 * HeaderHolder is also used by CardRowAdapter for its header rows.
 */
package app.collection;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

import java.util.List;

public class StatsAdapter extends ArrayAdapter<String[]> {
    public final LayoutInflater inflater;
    public final List<String[]> rows;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public String[] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    public StatsAdapter(Accueil activity, List<String[]> rows) {
        super(activity, 0);
        this.rows = rows;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // A third entry equal to "" marks a header row.
        return rows.get(position)[2].equals("") ? 0 : 1;
    }

    public static class BarHolder {
        public final ProgressBar progressBar;
        public final TextView progressText;
        public final TextView extName;
        public final TextView maxText;
        public BarHolder(View view) {
            progressBar = view.findViewById(R.id.progress_bar);
            progressText = view.findViewById(R.id.progress);
            extName = view.findViewById(R.id.ext_name);
            maxText = view.findViewById(R.id.max);
        }
    }

    public static class HeaderHolder {
        public TextView yearText;
    }

    /**
     * The layouts are inflated without a parent, which this annotation permits.
     */
    @SuppressLint("InflateParams")
    @Override
    public @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        View view = convertView;
        BarHolder barHolder;
        HeaderHolder headerHolder;

        if(getItemViewType(position) == 0) {
            if(convertView == null) {
                view = inflater.inflate(R.layout.stat_header, null);
                headerHolder = new HeaderHolder();
                headerHolder.yearText = view.findViewById(R.id.annee);
                view.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }
            headerHolder.yearText.setText(rows.get(position)[0]);
        } else {
            if(convertView == null) {
                view = inflater.inflate(R.layout.stat_container, null);
                // Identify the holder item
                barHolder = new BarHolder(view);
                // Cache the data in the tag so we can avoid calling findViewById() constantly
                view.setTag(barHolder);
            } else {
                barHolder = (BarHolder) convertView.getTag();
            }
            // Both numbers are parsed from text, so {"12", "Set", "60"} gives a bar at 12 of 60,
            // and a non-numeric entry throws NumberFormatException. Max is set before progress so
            // the new progress is not clamped to the previous maximum.
            barHolder.progressBar.setMax(Integer.parseInt(rows.get(position)[2]));
            barHolder.progressBar.setProgress(Integer.parseInt(rows.get(position)[0]));
            barHolder.progressText.setText(rows.get(position)[0]);
            barHolder.extName.setText(rows.get(position)[1]);
            barHolder.maxText.setText(rows.get(position)[2]);
        }
        return view;
    }
}
