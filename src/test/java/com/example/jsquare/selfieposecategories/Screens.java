package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import contenthost.ContentServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's settings as MainActivity sets them, the content stand-in, and the user's gestures. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        ContentServer.start(new File("stubs/content"));
        MainActivity.ads = true;
        MainActivity.adtype = "facebook";
        MainActivity.counter = 3;
        MainActivity.increment = 1;
        Categories.isexit = false;
    }

    /** Launches the app as the launcher does, and returns the screen that MainActivity opens. */
    Categories launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return next(main, Categories.class);
    }

    /** Starts the screen that this one asked for last, as the phone would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the video list of a status and waits until the served videos are shown. */
    static Video_list_Activity videoList(String status) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_list_Activity.class).putExtra("status", status);
        final Video_list_Activity screen = Robolectric.buildActivity(Video_list_Activity.class, intent).setup().get();
        waitFor(() -> screen.gridview_imagetext1.getAdapter() != null);
        return screen;
    }

    static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        touch(list, row, MotionEvent.ACTION_DOWN);
        touch(list, row, MotionEvent.ACTION_UP);
        // a user's next tap comes later: two at once would make a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void longPress(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        touch(list, row, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, row, MotionEvent.ACTION_UP);
    }

    private static void touch(RecyclerView list, View row, int action) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 10, row.getTop() + 10, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the background work of a screen has come back. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", done.call());
    }
}
