// Stand-in for Google Mobile Ads' InitializationStatus: the set-up result, which the app ignores.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
