/*
 * On each broadcast it works out whether a connected network exists and passes that to the static
 * dialog method of the screen named in MainActivity.currscreen.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells the current screen (MainActivity.currscreen) whether the device is connected. */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network counts as offline, as does one that exists but isn't connected.
        boolean connected = network != null && network.isConnected();
        // An unknown or empty key falls through, so no screen hears about the change.
        switch (MainActivity.currscreen) {
            case "catmain":
                Categories.dialog1(connected);
                break;
            case "boyselfy":
                Categoriesboyselfie.dialog2(connected);
                break;
            case "vidlist":
                Video_list_Activity.dialog3(connected);
                break;
            case "vidfavlist":
                Video_favourite_Activity.dialog4(connected);
                break;
        }
    }
}
