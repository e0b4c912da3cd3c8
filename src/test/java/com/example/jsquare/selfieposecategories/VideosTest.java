/*
 * Exercises the video screens against the served JSON files. Status rows open the list with their
 * status. The list shows the served videos with ad rows mixed in and plays each one. Favourites
 * made in the list appear in the favourites grid, which reloads on return.
 * Video_list_Activity.videolist1 is read directly to know what each position holds.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class VideosTest extends Screens {

    /**
     * Scrolling and idling lay the row out, since only laid-out rows have a holder.
     */
    private static View row(Video_list_Activity screen, int position) {
        RecyclerView list = screen.gridview_imagetext1;
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aStatusRowOpensTheListWithItsStatus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Categoriesboyselfie.class).putExtra("category", "Attitude Status");
        Categoriesboyselfie statuses = Robolectric.buildActivity(Categoriesboyselfie.class, intent).setup().get();
        tap((RecyclerView) statuses.findViewById(R.id.gridview), 3);
        // The ad row takes position 0, so position 3 is the third status and its extra is "3".
        assertEquals("3", next(statuses, Video_list_Activity.class).getIntent().getStringExtra("status"));
    }

    @Test
    public void theListShowsTheServedVideosLessTheDroppedNamesWithAnAdRowAtEveryFourthPlace() throws Exception {
        Video_list_Activity screen = videoList("1");
        // The list for status "1" must match this served file.
        String text = new String(Files.readAllBytes(Paths.get("stubs/content/app/Video Category/Hindi Video/Hindi Attitude Video.json")), "UTF-8");
        JSONArray served = new JSONObject(text).getJSONArray("array");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) {
            // Names containing this word are expected to be left out of the list.
            if (!served.getJSONObject(i).getString("Name").contains("Salman")) {
                expected.add(served.getJSONObject(i).getString("Name"));
            }
        }
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < Video_list_Activity.videolist1.size(); position++) {
            Object item = Video_list_Activity.videolist1.get(position);
            // Positions 0, 4, 8 and so on hold a native ad, and only those. For example, 7 videos
            // give a list of 10 with ads at 0, 4 and 8.
            assertEquals(position % 4 == 0, item instanceof NativeAd);
            if (item instanceof NativeAd) {
                continue;
            }
            String name = ((TextView) row(screen, position).findViewById(R.id.video_name)).getText().toString();
            shown.add(name);
            row(screen, position).performClick();
            // Each row's tap must start a view intent for that row's own "Video", which ties
            // Video_list_Activity.videos to the row positions.
            Intent play = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals("video/*", play.getType());
            assertEquals(((JSONObject) item).getString("Video"), play.getDataString());
        }
        // Sorting both sides compares the names regardless of order.
        java.util.Collections.sort(expected);
        java.util.Collections.sort(shown);
        assertEquals(expected, shown);
    }

    @Test
    public void aFavouriteReachesTheFavouritesGridAlsoOnReturn() throws Exception {
        Video_list_Activity screen = videoList("4");
        row(screen, 1).findViewById(R.id.video_favourite).performClick();
        // The button is disabled as soon as the favourite is stored.
        assertFalse(row(screen, 1).findViewById(R.id.video_favourite).isEnabled());
        screen.findViewById(R.id.favourits).performClick();
        ActivityController<Video_favourite_Activity> favourites = Robolectric.buildActivity(
                Video_favourite_Activity.class, shadowOf(screen).getNextStartedActivity()).setup();
        GridView grid = (GridView) favourites.get().findViewById(R.id.gridview_imagetext);
        assertEquals(1, grid.getAdapter().getCount());
        String name = ((JSONObject) Video_list_Activity.videolist1.get(1)).getString("Name");
        assertEquals(name, ((TextView) grid.getChildAt(0).findViewById(R.id.fav_name)).getText().toString());
        // The "data" view, shown when there are no favourites, is hidden once there is one.
        assertEquals(View.GONE, favourites.get().findViewById(R.id.data).getVisibility());

        row(screen, 2).findViewById(R.id.video_favourite).performClick();
        // Pausing, stopping and restarting the favourites screen acts as the return from another
        // screen; the grid must then hold the second favourite too.
        favourites.pause().stop().restart().start().resume();
        idle();
        grid = (GridView) favourites.get().findViewById(R.id.gridview_imagetext);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getChildAt(0).performClick();
        // A favourite cell plays through RecipeListAdapter1.play, which starts a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void noFavouritesShowsTheTextUntilOneIsMade() throws Exception {
        // Built with no intent and before any favourite is made in this test.
        ActivityController<Video_favourite_Activity> favourites = Robolectric.buildActivity(Video_favourite_Activity.class).setup();
        assertEquals(View.VISIBLE, favourites.get().findViewById(R.id.data).getVisibility());
        favourites.pause().stop().restart().start().resume();
        row(videoList("4"), 1).findViewById(R.id.video_favourite).performClick();
        favourites.pause().stop().restart().start().resume();
        // Only the return after the favourite is made refreshes the screen, so the text hides and
        // the grid shows.
        assertEquals(View.GONE, favourites.get().findViewById(R.id.data).getVisibility());
        assertEquals(View.VISIBLE, favourites.get().findViewById(R.id.gridview_imagetext).getVisibility());
    }
}
