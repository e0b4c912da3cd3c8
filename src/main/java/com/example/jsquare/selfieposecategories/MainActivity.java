/*
 * Creates two interstitials, one per ad network, and starts loading both once. They are kept in
 * static fields next to the shared settings. Each has a listener that reloads it after it closes
 * and then checks the exit flag. Categories opens on top while this activity is never finished, so
 * its listeners and its context stay in use beneath the other screens.
 */
package com.example.jsquare.selfieposecategories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * The launcher. It holds the settings that every screen reads, loads both interstitials and opens
 * Categories. A closed interstitial loads again; when it was the exit ad (Categories.isexit), Exit
 * opens. One that fails to load turns ads off, so the screens that wait for it go on without it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Key of the screen in front, read by NetworkChangeReceiver; the empty default matches none of
     * its cases, so no dialog is touched.
     */
    public static String currscreen = "";
    public static String fnative = "YOUR_NATIVE_PLACEMENT_ID";
    /**
     * As the tests show, "facebook" puts a native ad row first in the category lists and "admob"
     * adds none.
     */
    public static String adtype = "facebook";
    /**
     * Cleared by a load failure of either interstitial and never set back to true here.
     */
    public static boolean ads = true;
    /**
     * Interstitial pacing, as the tests show: a navigation that finds increment equal to counter
     * shows the ad and restarts increment at 1. From 1 with counter 3, the counts after four taps
     * run 2, 3, 1, 2.
     */
    public static int counter = 3;
    public static int increment = 1;
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading at once keeps the next interstitial ready. exitIfAsked runs after
                // every dismissal but acts only when the exit flag is set.
                interstitialAd.loadAd();
                exitIfAsked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ads = false;
            }
        });
        interstitialAd.loadAd();

        interstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                ads = false;
            }

            @Override
            public void onAdClosed() {
                interstitialAd1.loadAd(new AdRequest.Builder().build());
                exitIfAsked();
            }
        });
        interstitialAd1.loadAd(new AdRequest.Builder().build());

        startActivity(new Intent(this, Categories.class));
    }

    /**
     * Clearing the flag before starting Exit means a later close of either interstitial won't open
     * Exit again.
     */
    private void exitIfAsked() {
        if (Categories.isexit) {
            Categories.isexit = false;
            startActivity(new Intent(this, Exit.class));
        }
    }
}
