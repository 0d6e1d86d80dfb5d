// Stand-in for the Google Mobile Ads SDK class of this name, which is not rebuilt here: see README.
package com.google.android.gms.ads;

/** An ad request. The stand-in carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
