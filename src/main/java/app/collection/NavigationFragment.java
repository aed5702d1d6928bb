/*
 * Prepares the shared toolbar for a detail screen. It locks the navigation drawer closed, makes
 * the toolbar's navigation icon act as back, sets the title, clears any subtitle and shows the up
 * arrow. setupToolbar must run while the fragment is attached to an Accueil, since it casts
 * getActivity() to that type.
 */
package app.collection;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.R;

public abstract class NavigationFragment extends Fragment {

    public void setupToolbar(String text) {
        Accueil activity = (Accueil) getActivity();
        androidx.appcompat.app.ActionBar ab = activity.getSupportActionBar();

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle navigation icon press
                activity.onBackPressed();
            }
        });

        ab.setTitle(text);
        ab.setSubtitle(null);
        ab.setDisplayHomeAsUpEnabled(false);

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
    }
}
