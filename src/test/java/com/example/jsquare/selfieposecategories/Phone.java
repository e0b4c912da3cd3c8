package com.example.jsquare.selfieposecategories;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import contenthost.ContentServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): Robolectric plays the phone. It starts the content stand-in, launches
 * MainActivity, starts the activity that it asks for and prints what the categories screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    @Test
    public void start() throws Exception {
        ContentServer.start(new File("stubs/content"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        Categories screen = (Categories) Robolectric.buildActivity(Categories.class, next).setup().get();
        // the connectivity broadcast that a device delivers to a new receiver (the network is up)
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.gridview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.recipe_title);
            System.out.println(title != null ? "  " + title.getText()
                    : "  [ad] " + ((TextView) row.findViewById(R.id.ad_title)).getText());
        }
    }
}
