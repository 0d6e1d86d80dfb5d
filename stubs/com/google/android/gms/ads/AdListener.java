// Stand-in for the Google Mobile Ads SDK class of this name, which is not rebuilt here: see README.
package com.google.android.gms.ads;

/** Told by InterstitialAd when a load completes. */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
