/* Stand-in for Google Mobile Ads' AdListener (the ads SDK is not on the package registry). */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
