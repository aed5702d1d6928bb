/*
 * Shows a grid of cards loaded by an SQL query passed in the fragment arguments, with a sliding
 * quick-search field and a dialog to add or remove one copy of every card. onViewCreated reads the
 * Query, Title and Subtitle arguments, adds an ordering on id, loads the cards through
 * CardDatabase and binds them to the GridView, whose listeners are separate classes that receive
 * this fragment. When the isSearch flag is set, addSearchFilter appends cards that match in the
 * text fields to the same list. adjustCount is the shared path for changing a card's owned count
 * and saving it.
 */
package app.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import app.util.MiscUtil;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.QuickEditText;
import com.pelvitra.yu_gi_oh_collection.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Objects;

public class CardListFragment extends NavigationFragment {

   public static final int DEFAULT_INDEX = 0;
   public GridView gv;
   /**
    * The list handed to the grid's adapter; addSearchFilter appends to this same object.
    */
   public ArrayList<Card> cards = null;
   public CardDatabase mydb;
   /**
    * Stays null until something assigns it; adjustCount writes its hint only when updateEditText
    * is true.
    */
   public EditText countEdit = null;
   public boolean searchOpen;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Created here because onViewCreated queries through it right after inflation.
      mydb = new CardDatabase(getActivity());
      return inflater.inflate(R.layout.activity_main, container, false);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
      // fragment.
      setHasOptionsMenu(true);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Bundle args = this.getArguments();
      // The Query argument must be present, since contains is called on it below.
      final String comingQuery = args.getString("Query");
      String title = args.getString("Title");
      String subTitle = args.getString("Subtitle", "");
      Context context = getContext();
      View v = getView();
      final Accueil mainActivity = (Accueil) getActivity();

      Button btn = v.findViewById(R.id.cancel_search);
      btn.setOnClickListener(new FilterClickListener(this));

      String query = comingQuery;
      // Makes id the tie-breaker: a query ending in "ORDER BY name" becomes "ORDER BY name, id".
      if (comingQuery.contains("ORDER BY")) {
         query = MiscUtil.newBuilderOf(query).append(", id").toString();
      } else {
         query = MiscUtil.newBuilderOf(query).append("ORDER BY id").toString();
      }

      AutoCompleteTextView query_et = getView().findViewById(R.id.edit_text);
      query_et.addTextChangedListener(new SearchTextWatcher(this, query_et, query, mainActivity));
      // Archetype suggestions appear only after two characters have been typed.
      query_et.setThreshold(2);
      ArrayAdapter<String> archetype_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.archetypes));
      query_et.setAdapter(archetype_adapter);

      // Runs on the calling thread before the adapter is built.
      cards = mydb.queryCards(query);

      gv = v.findViewById(R.id.gridview);
      CardAdapter ca = new CardAdapter(getActivity(), this.cards);
      gv.setAdapter(ca);
      gv.setOnItemClickListener(new CardItemClickListener(this));

      androidx.appcompat.app.ActionBar actionBar = ((Accueil) getActivity()).getSupportActionBar();
      setupToolbar(title);
      actionBar.setSubtitle(subTitle);

      // The name comes with its single quotes already doubled for the SQL string literals, e.g.
      // "l'a" as "l''a".
      if (this.getArguments().getBoolean("isSearch", false)) {
         // Gets comingQuery rather than the reordered query, so it splits on the caller's own
         // ORDER BY; a missing Name makes the literal text "null" the search term.
         addSearchFilter(comingQuery, this.getArguments().getString("Name", "null"));
      }

      // Logs the subtitle when there is one, otherwise the title.
      String log = !subTitle.equals("") ? subTitle : title;
      FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
      Bundle bundle = new Bundle();
      bundle.putString("launched_main_frag", log);
      mFirebaseAnalytics.logEvent("app_open_time", bundle);

   }
   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.menu_toolbar, menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.quick_search_main) {
         // With false, this opens the search panel if it is closed and does nothing more if it is
         // already open.
         toggleSearch(false);
      } else if (itemId == R.id.add_all) {
         Activity activity = getActivity();
         androidx.appcompat.app.AlertDialog.Builder addDialog = new androidx.appcompat.app.AlertDialog.Builder(activity);

         LayoutInflater inflater = getLayoutInflater();
         View v = inflater.inflate(R.layout.add_multiple_layout, null);
         final Button plus = v.findViewById(R.id.add_one_all);
         final Button minus = v.findViewById(R.id.remove_one_all);

         plus.setOnClickListener(new AddOneAllClickListener(this));
         minus.setOnClickListener(new RemoveOneAllClickListener(this));
         addDialog.setView(v);
         addDialog.show();

      }
      // Returns false even after handling an item.
      return false;
   }

   /**
    * Adds newPossessedSign to mCard.possessed and keeps the result within 0..999999999. Out of
    * range, the step is undone and nothing is saved: possessed 0 with sign -1 gives -1,
    * incremented back to 0, plus a toast when updateEditText is true. In range, the card gets the
    * new count and is saved through a new CardDatabase built from the grid's context.
    */
   public static int adjustCount(CardListFragment cardListFragment, int newPossessedSign, Card mCard, boolean updateEditText) {
      Objects.requireNonNull(cardListFragment);
      int newPossessedValue = mCard.possessed + newPossessedSign;
      if (newPossessedValue < 0) {
         newPossessedValue++;
         if(updateEditText) Toast.makeText(cardListFragment.getActivity(),
               cardListFragment.getString(R.string.not_enough), Toast.LENGTH_SHORT).show();
         return newPossessedValue;
      } else if(newPossessedValue > 999999999) {
         newPossessedValue--;
         if(updateEditText) Toast.makeText(cardListFragment.getActivity(),
               cardListFragment.getString(R.string.its_enough), Toast.LENGTH_SHORT).show();
         return newPossessedValue;
      }
      mCard.possessed = newPossessedValue;
      // Needs gv to be set, so this only works after onViewCreated has run.
      cardListFragment.mydb = new CardDatabase(cardListFragment.gv.getContext());
      cardListFragment.mydb.updateCard(mCard);
      if(updateEditText)
         cardListFragment.countEdit.setHint(String.valueOf(newPossessedValue));
      return newPossessedValue;
   }

   // Quick search Methods
   public final void toggleSearch(boolean shouldHide) {
      View v = this.getView();
      Activity activity = getActivity();
      QuickEditText toHide = v.findViewById(R.id.SliderEditText);
      EditText query_et = v.findViewById(R.id.edit_text);
      if (!toHide.open) {
         query_et.requestFocus();
         InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
         if (imm == null) {
            Log.e("ERRORLOG", "MainFragment>searchCard : InputMethodManager imm is null (!toHide.isOpen())");
         } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
         }
      }
      if(shouldHide) {
         query_et.clearFocus();
         InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
         if (imm != null) {
            imm.hideSoftInputFromWindow(query_et.getWindowToken(), 0);
         } else {
            Log.e("ERRORLOG", "MainFragment>searchCard: InputMethodManager imm is null");
         }
      }
      if (toHide.open && !shouldHide)
         return;
      toHide.setToHide(toHide);
      TranslateAnimation animate;
      if (!toHide.open) {
         // Opening starts one panel height above and slides down into place; closing moves up by
         // that same height.
         animate = new TranslateAnimation(
               0,
               0,
               -toHide.hideTarget.getHeight(),
               0);
         animate.setAnimationListener(toHide.showAnimationListener);

      } else {
         animate = new TranslateAnimation(
               0,   // fromXDelta
               0,
               0,   // fromYDelta
               -toHide.hideTarget.getHeight());
         animate.setAnimationListener(toHide.hideAnimationListener);
      }
      // Flipped before the animation starts, so a second call during the 250 ms slide sees the new
      // state.
      toHide.open = !toHide.open;
      animate.setDuration(250);
      animate.setInterpolator(new AccelerateInterpolator());
      toHide.startAnimation(animate);
   }

   /**
    * Adds text-field matches to the current cards. The OR group goes just before "ORDER BY", so
    * restrictedQuery must contain it; otherwise indexOf gives -1 and substring throws. Name
    * conditions are negated to skip cards already matched by name. For example, "name LIKE '%x%'
    * OR name_en LIKE '%x%'" becomes "NOT name LIKE '%x%' AND NOT IFNULL(name_en, '') LIKE '%x%' AND
    * (description LIKE '%x%' OR ...)".
    */
   public final void addSearchFilter(String restrictedQuery, String queryValue) {

      int index = restrictedQuery.indexOf("ORDER BY");
      StringBuilder sb = new StringBuilder();
      sb.append(restrictedQuery, 0, index).append("AND (")
            .append("description LIKE '%").append(queryValue).append("%' OR ")
            .append("pendulum_description LIKE '%").append(queryValue).append("%' OR ")
            .append("summon_requirements LIKE '%").append(queryValue).append("%' OR ")
            .append("description_en LIKE '%").append(queryValue).append("%' OR ")
            .append("pendulum_description_en LIKE '%").append(queryValue).append("%') ")
            .append(restrictedQuery.substring(index));
      // The second replace only matches a name_en condition that follows a closing quote and OR,
      // as in the example above.
      String newQuery = sb.toString().replace("name LIKE", "NOT name LIKE")
            .replace("' OR name_en LIKE", "' AND NOT IFNULL(name_en, '') LIKE");
      ArrayList<Card> searchFragCards = mydb.queryCards(newQuery);
      // Text-only matches come after the name matches already in the list, so name hits stay
      // first.
      this.cards.addAll(searchFragCards);
   }

}
