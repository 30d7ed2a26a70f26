/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads is served by no registry reached here).
 * It carries nothing: no ad is ever requested from a server.
 */
package com.google.android.gms.ads;

public class AdRequest {
}
