/*
 * Handles the result of a consent information update. On success it opens the consent screen from
 * the settings activity when the request location is in the EEA or unknown; on failure it only
 * logs the message. context is used solely to fetch the consent information instance.
 */
package app.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvitra.yu_gi_oh_collection.ActivityConsent;
import com.pelvitra.yu_gi_oh_collection.Settings;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.Objects;

/**
 * The status passed in is not used; only isRequestLocationInEeaOrUnknown() on the consent information decides whether the
 * consent screen opens.
 */
public class ConsentListener implements ConsentInfoUpdateListener {

    public final Settings settings;
    public final Context context;

    public ConsentListener(Settings settings, Context context) {
        this.settings = settings;
        this.context = context;
    }
    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            Activity activity = settings;
            // Throws NullPointerException before the intent is built if no settings activity was
            // given.
            Objects.requireNonNull(activity);
            Intent intent = new Intent(activity, ActivityConsent.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String s) {
        Log.e("TAGSETTINGS", s);
    }
}
