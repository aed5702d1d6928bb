/*
 * Reacts to the ad consent status from the consent SDK. When the request location is not in the
 * EEA-or-unknown case, ads load at once; otherwise the status decides between opening
 * ActivityConsent and calling Accueil.loadAds with one of two flags.
 */
package app.collection;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvitra.yu_gi_oh_collection.Accueil;
import com.pelvitra.yu_gi_oh_collection.ActivityConsent;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final Accueil activity;
    public final Context context;

    public ConsentUpdateListener(Accueil accueil, Context context) {
        this.activity = accueil;
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            // Ordinal 0 opens the consent screen, 1 loads ads with false, 2 loads them with true,
            // and any other value does nothing.
            int status = consentStatus.ordinal();
            if (status != 0) {
                if (status != 1) {
                    if (status != 2) {
                        return;
                    } else {
                        activity.loadAds(true);
                        return;
                    }
                } else {
                    activity.loadAds(false);
                    return;
                }
            }
            Intent intent = new Intent(activity, ActivityConsent.class);
            activity.startActivity(intent);
        } else {
            // When isRequestLocationInEeaOrUnknown() is false, ads load with true without looking at the status.
            activity.loadAds(true);
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failed update only logs the error; neither ads nor the consent screen are started.
        Log.e("TAGACCUEIL", errorDescription);
    }

}
