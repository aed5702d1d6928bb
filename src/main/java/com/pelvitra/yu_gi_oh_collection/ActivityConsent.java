/*
 * Shows a consent screen that cannot be left with the back key until the user chooses personalized
 * or non-personalized ads. Each choice shows a toast, stores the status through
 * ConsentInformation, sets consentChosen and then calls onBackPressed, which only closes the
 * screen once that flag is set. Two more buttons show the partner list in a dialog and open the
 * privacy policy link in a viewer.
 */
package com.pelvitra.yu_gi_oh_collection;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.collection.LocaleActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Displays the page where users can modify their consent settings.
 * Also allows users to consult the privacy policy and their partners.
 */
public class ActivityConsent extends LocaleActivity {
    /**
     * Stays false until one of the two choice buttons is pressed; it gates the back key.
     */
    public boolean consentChosen = false;
    @Override
    public void onBackPressed() {
        // Without a choice, back does nothing, so choosing is the only way off this screen.
        if(consentChosen) {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_popup);
        Button listPartners = findViewById(R.id.listPartners);
        Button myPrivacyPolicy = findViewById(R.id.myPrivacyPolicy);
        Button personalized = findViewById(R.id.personalized);
        Button non_perso = findViewById(R.id.non_perso);

        listPartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityConsent.this);
                builder.setTitle(R.string.popup_partnerList);
                // Dialog message
                builder.setMessage(getString(R.string.partnerList));
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // OK just cancels the dialog, leaving the consent screen unchanged.
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        });
        myPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW lets the system pick the app that opens the policy link.
                Uri uri = Uri.parse(getString(R.string.privacy_policy_link));
                ActivityConsent.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        personalized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(ActivityConsent.this, R.string.toast_personalized, Toast.LENGTH_SHORT);
                toast.show();
                ConsentInformation.getInstance(ActivityConsent.this)
                        .setConsentStatus(ConsentStatus.PERSONALIZED);
                // The flag is set before onBackPressed so that call reaches super and closes the
                // screen.
                consentChosen = true;
                onBackPressed();
            }
        });
        non_perso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(ActivityConsent.this, R.string.toast_non_perso, Toast.LENGTH_SHORT);
                toast.show();
                ConsentInformation.getInstance(ActivityConsent.this)
                        .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                // Same order as the personalized button: the flag first, then the back call.
                consentChosen = true;
                onBackPressed();
            }
        });
    }
}
