// Stand-in for the ads consent library's ConsentStatus; the order matters (ConsentUpdateListener
// switches on the ordinal).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
