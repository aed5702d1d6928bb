/*
 * Settings screen: sets up the toolbar with an up arrow and wires buttons for the reset dialogs,
 * the language choice, developer-only extension deletion and privacy consent. The language and
 * developer flags live in a private preferences file. The language choice is only stored here and,
 * as its toast says, takes effect after a restart. The privacy button stays only when the consent
 * location reports EEA or unknown.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.collection.CardDatabase;
import app.collection.ConsentListener;
import app.collection.LocaleActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;

public class Settings extends LocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        toolbar.setTitle(getString(R.string.settings));
        setSupportActionBar(toolbar);

        //Activation Return Arrow
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);

        // Reset Button
        Button resetButton = findViewById(R.id.resetButton);
        // The activity is passed as both arguments; the listener keeps only the context.
        resetButton.setOnClickListener(new ResetButtonListener(this, this));

        // Language Button
        Button languagesButton = findViewById(R.id.languages);
        // Declared final so that the anonymous listeners below can capture it, as with activity.
        final SharedPreferences prefs = getSharedPreferences("com.pelvitra.yu_gi_oh_collection", MODE_PRIVATE);
        final Settings activity = this;

        languagesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(activity, languagesButton);
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title, so the titles in popup_menu
                        // must equal these strings exactly; any other title saves nothing but
                        // still returns true, marking the click as handled.
                        switch (item.getTitle().toString()) {
                            case "Français":
                                // apply() saves in the background without blocking the menu click.
                                prefs.edit().putString("locale", "fr").apply();
                                Toast.makeText(activity, "Merci de redémarrer l'application", Toast.LENGTH_SHORT).show();
                                break;
                            case "English":
                                prefs.edit().putString("locale", "en").apply();
                                Toast.makeText(activity, "Please restart the App", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        return true;
                    }

                });
                popup.show();
            }
        });

        //Parameter for dev
        if(prefs.getBoolean("isDev", false)){
            LinearLayout devParameter = findViewById(R.id.devParameter);
            devParameter.setVisibility(View.VISIBLE);

            //Delete Extension
            EditText query = findViewById(R.id.editTextQuery);
            Button deleteExtension = findViewById(R.id.deleteExtension);
            // A helper is created only in developer mode; the listener passes it on to
            // DeleteCardListener for the actual deletion.
            CardDatabase database = new CardDatabase(this);
            deleteExtension.setOnClickListener(new DeleteExtensionListener(this, query, this, database));
        }

        // Privacy policy button
        Button privacyPolicy = findViewById(R.id.priPol);
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            privacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchPrivacyPolicy();
                }
            });
        } else {
            // When the location is known to be outside the EEA, the button is removed from the
            // layout entirely.
            privacyPolicy.setVisibility(View.GONE);
        }
    }

    private void launchPrivacyPolicy(){
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // DEBUG
        consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        // The consent update runs asynchronously; ConsentListener receives the result, with this
        // activity as both arguments.
        consentInformation.requestConsentInfoUpdate(new String[] {"pub-XXXXXXXXXXXXXXXX"}, new ConsentListener(this, this));
    }

}
