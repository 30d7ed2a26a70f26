/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads is served by no registry reached here).
 * Since no ad ever loads or shows, nothing calls it.
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the Google Mobile Ads class also has callbacks such as onAdLoaded.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
