// Stand-in for the ads consent library's ConsentInformation. There is no consent or location
// server here: the status is kept in the app's SharedPreferences (UNKNOWN until one is set), and
// the location counts as unknown, so as possibly in the EEA.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new ConsentInformation(app);
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(ConsentStatus.valueOf(
                        prefs().getString("status", ConsentStatus.UNKNOWN.name())));
            }
        });
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString("status", status.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void setDebugGeography(DebugGeography geography) {
    }
}
