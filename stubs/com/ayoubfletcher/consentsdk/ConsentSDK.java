/*
 * Stand-in for ConsentSDK (com.ayoubfletcher.consentsdk, served by no registry reached here).
 * It hands out the plain stand-in AdRequest: no consent form, no ad server.
 */
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }
}
