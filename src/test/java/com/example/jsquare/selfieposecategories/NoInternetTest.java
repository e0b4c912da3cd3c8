/*
 * Simulates connectivity changes by setting the shadow ConnectivityManager's active network and
 * sending the connectivity broadcast, then checks the alert of the screen in front. On the
 * categories screen the negative button leaves the alert up. On the video list it opens the
 * statuses of the list's category and finishes the list.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NoInternetTest extends Screens {

    /** The phone's connectivity broadcast, with the network up or down. */
    private static void network(NetworkInfo active) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so the receiver runs only after
        // idling.
        idle();
    }

    @Test
    public void theBroadcastShowsAndHidesTheAlertOfTheCurrentScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The network active at start is kept and reused as the connected state.
        NetworkInfo up = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        launch();
        network(up);
        assertFalse(Categories.mAlert1.isShowing());
        network(null);
        assertTrue(Categories.mAlert1.isShowing());
        Categories.mAlert1.findViewById(R.id.alert_negative).performClick();
        assertTrue(Categories.mAlert1.isShowing());
        network(up);
        assertFalse(Categories.mAlert1.isShowing());
    }

    @Test
    public void noWhileOfflineOnTheVideoListOpensTheVideoStatuses() throws Exception {
        Video_list_Activity screen = videoList("1");
        network(null);
        assertTrue(Video_list_Activity.mAlert3.isShowing());
        Video_list_Activity.mAlert3.findViewById(R.id.alert_negative).performClick();
        // Status "1" belongs to the "Attitude Status" category.
        assertEquals("Attitude Status", next(screen, Categoriesboyselfie.class).getIntent().getStringExtra("category"));
        assertTrue(screen.isFinishing());
    }
}
