/*
 * Shows the videos saved as favourites in a grid, reading them from the "user" string set in the
 * "fvrit" preferences each time the screen is created or restarted. When that set is missing or
 * empty, the empty-state text is shown instead. A non-cancelable connection alert is built and
 * shown on create. The static dialog4 later dismisses or reshows that alert and records whether it
 * is up, which decides whether its "No" button leaves for the category screen. The network
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

public class Video_favourite_Activity extends AppCompatActivity {

    Video_Favourite_Adapter adapterViewAndroid;
    private ArrayList<String> images = new ArrayList<>();
    static public ArrayList<String> fvrtimgid = new ArrayList<String>();
    private ArrayList<String> fvrt = new ArrayList<>();
    ArrayList<Integer> strs = new ArrayList<>();
    private BroadcastReceiver mNetworkReceiver;
    GridView gridview_imagetext1;
    static public TextView hedar, write;
    /**
     * Static so the static dialog4 can reach it without an instance; it holds the dialog built by
     * the most recent onCreate.
     */
    static Alert mAlert4;
    /**
     * Only dialog4 sets this, and being static its value carries over from one instance of this
     * screen to the next.
     */
    static boolean alertShowing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_favourite_);
        MainActivity.currscreen = "vidfavlist";
        //=====================================Check Internet Connection======================================//
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
        mAlert4 = new Alert(Video_favourite_Activity.this);
        mAlert4.setCancelable(false);
        mAlert4.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alert shown at the end of onCreate does not set this flag, so "No" only
                // navigates once dialog4(false) has set it.
                if (alertShowing) {
                    Intent activity = new Intent(Video_favourite_Activity.this, Categoriesboyselfie.class);
                    activity.putExtra("category", "Attitude Status");
                    startActivity(activity);
                    finish();
                }

            }
        });
        mAlert4.show();

        write = findViewById(R.id.data);
        //==========================================Retrieve Data===================================//

        SharedPreferences preferences = getSharedPreferences("fvrit", MODE_PRIVATE);
        // The null default makes a never-saved preference take the same empty branch as a set that
        // was emptied.
        Set<String> set = preferences.getStringSet("user", null);
        if (set == null || set.size() == 0) {
            write.setVisibility(View.VISIBLE);
        } else {
            // Copied into a list for the adapter; a set has no fixed order, so the grid order can
            // differ between loads.
            fvrt = new ArrayList<String>(set);
            write.setVisibility(View.GONE);
        }
        gridview_imagetext1 = findViewById(R.id.gridview_imagetext);
        adapterViewAndroid = new Video_Favourite_Adapter(Video_favourite_Activity.this, fvrt);

        gridview_imagetext1.setAdapter(adapterViewAndroid);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MainActivity.currscreen = "vidfavlist";

//==========================================Retrieve Data===================================//
        SharedPreferences preferences = getSharedPreferences("fvrit", MODE_PRIVATE);

        Set<String> set = preferences.getStringSet("user", null);

        if (set == null || set.size() == 0) {
            write.setVisibility(View.VISIBLE);
        } else {
            // When the set is empty this branch is skipped and fvrt keeps its earlier items, which
            // is why the grid is hidden further down.
            fvrt.clear();
            fvrt = new ArrayList<String>(set);
            write.setVisibility(View.GONE);
            gridview_imagetext1.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on the list fvrt now refers to, since the else branch above
        // replaced that list object.
        Video_Favourite_Adapter adaptervideo = new Video_Favourite_Adapter(Video_favourite_Activity.this, fvrt);

        adaptervideo.notifyDataSetChanged();

        gridview_imagetext1.setAdapter(adaptervideo);

        // Visibility is restored only in the else branch above, so an emptied set leaves the grid
        // hidden until favourites exist again.
        if (set == null || set.size() == 0) {
            gridview_imagetext1.setVisibility(View.GONE);
        }
    }


    /**
     * Registered at runtime because, from Android N on, receivers declared in the manifest no
     * longer get CONNECTIVITY_ACTION.
     */
    private void registerNetworkBroadcastForNougat() {
        registerReceiver(mNetworkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unregisterNetworkChanges() {
        try {
            // IllegalArgumentException, thrown when the receiver is not registered, is only logged
            // so teardown continues.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void dialog4(boolean connected) {
        if (connected) {
            alertShowing = false;
            mAlert4.dismiss();
        } else {
            alertShowing = true;
            mAlert4.show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        // Dismissing before the window goes away keeps the dialog from leaking that window.
        mAlert4.dismiss();
    }
}
