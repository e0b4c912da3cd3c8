/*
 * Checks that tapping a row on the Categories screen starts MainPageActivity with the JSON array
 * the content server returned, comparing it to the array read straight from the served file. It
 * also checks that a download failing once the server stops leaves only a toast, and that
 * MainPageActivity lays out one grid cell per array entry. open() does the tap-and-wait shared by
 * the passing cases.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import contenthost.ContentServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WallpapersTattooTest extends Screens {

    /** Taps a category row and returns what it sends to MainPageActivity once the download is back. */
    private Intent open(int row) throws Exception {
        final Categories categories = launch();
        tap((RecyclerView) categories.findViewById(R.id.gridview), row);
        // The next activity starts only after the download returns, so the test polls instead of
        // checking at once.
        waitFor(() -> shadowOf(categories).peekNextStartedActivity() != null);
        Intent intent = shadowOf(categories).peekNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("status"));
        return intent;
    }

    /**
     * Re-serializing the named array through JSONObject gives its compact JSON text, so the check
     * ignores the file's whitespace and its other keys.
     */
    private static String served(String file, String array) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get("stubs/content/desi_girl", file)), "UTF-8");
        return new JSONObject(text).getJSONArray(array).toString();
    }

    @Test
    public void wallpapersOpenTheServedWallpapers() throws Exception {
        assertEquals(served("selfieposewithcat.php", "photoposeboys"), open(2).getStringExtra("Array"));
    }

    @Test
    public void aFailedDownloadOpensNothingAndSaysSo() throws Exception {
        final Categories categories = launch();
        RecyclerView list = (RecyclerView) categories.findViewById(R.id.gridview);
        tap(list, 2);
        waitFor(() -> shadowOf(categories).peekNextStartedActivity() != null);
        // Consuming the row 2 intent here means the final assertNull sees only what row 3 started.
        shadowOf(categories).getNextStartedActivity();
        ContentServer.stop();
        tap(list, 3);
        // Waits on the toast instead, since no activity is expected to start.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    @Test
    public void tattooOpensTheServedTattoosAndShowsOneCellEach() throws Exception {
        // With this static set, the same row 2 is expected to carry the tattoo file's array.
        MainActivity.adtype = "admob";
        Intent intent = open(2);
        assertEquals(served("shivaytattoo.php", "AllDetails"), intent.getStringExtra("Array"));
        MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
        GridView grid = (GridView) page.findViewById(R.id.gridview);
        assertEquals(new JSONArray(intent.getStringExtra("Array")).length(), grid.getChildCount());
    }
}
