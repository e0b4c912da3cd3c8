/*
 * Drives the categories screen that MainActivity opens, using the gestures and settings of
 * Screens. It covers the rows and their pictures with and without the ad row, tap and long press,
 * the exit overlay, and interstitial pacing. Each network-dependent test loops over "facebook" and
 * "admob", setting MainActivity.adtype before each launch, because the settings are static and
 * startApp resets them only once per test.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CategoriesTest extends Screens {

    /**
     * A position that hasn't been laid out has no holder, so the lookup would fail.
     */
    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.recipe_title)).getText().toString();
    }

    private static RecyclerView list(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.gridview);
    }

    @Test
    public void launcherOpensTheCategoriesUnderTheAdRow() {
        RecyclerView list = list(launch());
        // With adtype "facebook" from startApp the ad row takes position 0, so the three
        // categories sit at 1 to 3 and the count is 4.
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ad_title));
        assertEquals("Attitude Status", title(list, 1));
        assertEquals("Wallpapers", title(list, 2));
        assertEquals("Tattoo", title(list, 3));
        ImageView picture = (ImageView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recipe_image);
        assertEquals(R.drawable.girlstattoo, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void attitudeStatusOpensTheFourVideoStatusesWithTheAdRow() {
        Categories categories = launch();
        tap(list(categories), 1);
        RecyclerView statuses = list(next(categories, Categoriesboyselfie.class));
        assertEquals(5, statuses.getAdapter().getItemCount());
        assertEquals("Attitude Video Status", title(statuses, 1));
        assertEquals("Punjabi Video Stauts", title(statuses, 4));
    }

    @Test
    public void attitudeStatusWithoutTheAdRowIsTheFirstRow() {
        // With "admob" no ad row is added, so the first category is at 0 and the statuses list has
        // only its four rows.
        MainActivity.adtype = "admob";
        Categories categories = launch();
        assertEquals("Attitude Status", title(list(categories), 0));
        tap(list(categories), 0);
        RecyclerView statuses = list(next(categories, Categoriesboyselfie.class));
        assertEquals(4, statuses.getAdapter().getItemCount());
        assertEquals("Attitude Video Status", title(statuses, 0));
    }

    @Test
    public void longPressToastsThePosition() {
        longPress(list(launch()), 2);
        assertEquals("Long press on position :2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitOverlayNoHidesItYesOpensExit() {
        Categories categories = launch();
        View overlay = categories.findViewById(R.id.rlexit);
        categories.onBackPressed();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The list is disabled while the overlay shows, and "No" enables it again.
        assertFalse(list(categories).isEnabled());
        categories.findViewById(R.id.btnno).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(list(categories).isEnabled());

        categories.onBackPressed();
        categories.findViewById(R.id.btnyes).performClick();
        // Exit calls finishAffinity in onCreate, so the started screen is already finishing.
        assertTrue(next(categories, Exit.class).isFinishing());
    }

    @Test
    public void yesOnThePacedTurnOpensExitWhenTheInterstitialCloses() {
        for (String adtype : new String[] {"facebook", "admob"}) {
            MainActivity.adtype = adtype;
            // Starting at counter makes "Yes" the paced turn, so it goes through the interstitial
            // instead of straight to Exit. Afterwards the flag must be cleared and the count back
            // at 1.
            MainActivity.increment = MainActivity.counter;
            Categories categories = launch();
            categories.findViewById(R.id.btnyes).performClick();
            // MainActivity opens Exit when the exit interstitial closes
            next(main, Exit.class);
            assertFalse(Categories.isexit);
            assertEquals(1, MainActivity.increment);
        }
    }

    @Test
    public void everyThirdNavigationShowsTheInterstitialAndTheCountStartsAgain() {
        for (String adtype : new String[] {"facebook", "admob"}) {
            MainActivity.adtype = adtype;
            MainActivity.increment = 1;
            Categories categories = launch();
            int[] counts = new int[4];
            for (int i = 0; i < 4; i++) {
                // The first category is at 1 behind the facebook ad row and at 0 without it.
                tap(list(categories), adtype.equals("facebook") ? 1 : 0);
                next(categories, Categoriesboyselfie.class);
                counts[i] = MainActivity.increment;
            }
            // The first two taps count 2 and 3. The third finds the count at counter, shows the
            // interstitial and restarts at 1, and the fourth counts 2.
            assertEquals("[2, 3, 1, 2]", java.util.Arrays.toString(counts));
        }
    }

    @Test
    public void anInterstitialThatFailedToLoadLetsThePacedTurnThrough() {
        Context app = RuntimeEnvironment.getApplication();
        // The device stays offline for the whole test; ads is set back to true for each network so
        // the first loop's failure doesn't carry over.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (String adtype : new String[] {"facebook", "admob"}) {
            MainActivity.ads = true;
            MainActivity.adtype = adtype;
            MainActivity.increment = MainActivity.counter;
            int first = adtype.equals("facebook") ? 1 : 0;
            Categories categories = launch();
            tap(list(categories), first);
            Categoriesboyselfie statuses = next(categories, Categoriesboyselfie.class);
            tap(list(statuses), first);
            // Reaching Video_list_Activity shows that the paced tap went on to the next screen
            // without an ad.
            next(statuses, Video_list_Activity.class);
        }
    }
}
