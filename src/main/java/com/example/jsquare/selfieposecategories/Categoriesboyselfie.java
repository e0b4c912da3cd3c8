/*
 * Shows the video-status entries for the "Attitude Status" category passed in by the calling
 * screen, and opens Video_list_Activity for the tapped entry, sometimes behind an interstitial ad.
 * onCreate builds the list from two parallel arrays and binds it to a RecyclerView. If a native ad
 * loads, it is inserted at the top, and the click handler uses the loads flag to shift positions.
 * checkads uses counters held in MainActivity to decide when an interstitial is due, and polls
 * every 500 ms until one has loaded. A static alert and the static alertShowing flag are shared
 * between dialog2 and the alert's No button.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Categoriesboyselfie extends AppCompatActivity {
    RecipeListAdapter recipeListAdapter;
    int pos;
    Handler handler;
    /**
     * Entry labels; index i here pairs with index i of myVideostatus. Both arrays are filled only
     * when the category is "Attitude Status".
     */
    String[] arrvideostatus;
    int[] myVideostatus;
    KProgressHUD hud;
    private List<Object> recipeList;
    /**
     * Static, so dialog2 and the No button read the same value regardless of which instance set
     * it.
     */
    static boolean alertShowing = false;
    /**
     * Static so that the static dialog2 can reach it; it holds the alert created by the most
     * recent onCreate.
     */
    static Alert mAlert2 = null;
    private static RecyclerView gridview;
    JSONArray lovetattoo;
    /**
     * Set to true once the native ad has loaded and been put at index 0; the click handler reads
     * it to map positions.
     */
    boolean loads = false;
    private BroadcastReceiver mNetworkReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoriesboyselfie);
        MainActivity.currscreen="boyselfy";
        // Read once and captured by the click and ad listeners, so each later check compares
        // against the category this screen was opened with.
        final String cat=getIntent().getStringExtra("category");
        // Non-cancellable spinner; it is dismissed only in the "Attitude Status" branch below,
        // after the adapter is attached.
        hud = KProgressHUD.create(Categoriesboyselfie.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
        mAlert2 = new Alert(Categoriesboyselfie.this);
        mAlert2.setCancelable(false);
        // While alertShowing is true, pressing No shows the alert again instead of closing it. The
        // alert only goes away once dialog2 has cleared the flag.
        mAlert2.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertShowing) {
                    mAlert2.show();
                } else {
                    mAlert2.dismiss();
                }
            }
        });
        // The alert is shown at start-up whatever the connection state; dialog2 later dismisses or
        // keeps it.
        mAlert2.show();
        if (cat.equals("Attitude Status")){
            arrvideostatus=new String[]{"Attitude Video Status","Latest Video Status","Gujrati Video Status","Punjabi Video Stauts"};
            myVideostatus=new int[]{R.drawable.video,R.drawable.latest,R.drawable.sad,R.drawable.punjabi};
        }
        try {
            // The asset text is loaded and passed along, but the list itself comes from
            // arrvideostatus and myVideostatus. A JSONException is only logged, which leaves
            // recipeList unset.
            recipeList = getRecipeListFromJSON(loadJSONFromAsset(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gridview = findViewById(R.id.gridview);
        if (cat.equals("Attitude Status")) {
            LinearLayoutManager llm = new LinearLayoutManager(this);
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                    llm.getOrientation());
            gridview.addItemDecoration(mDividerItemDecoration);
            recipeListAdapter = new RecipeListAdapter(this, recipeList);
            gridview.setAdapter(recipeListAdapter);
            gridview.setLayoutManager(llm);
            hud.dismiss();
        }

        gridview.addOnItemTouchListener(new RecyclerTouchListener(this,
                gridview, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (cat.equals("Attitude Status")) {
                    // A loaded native ad occupies position 0 and shifts the items by one
                    if (loads) {
                        // With the ad loaded, the tapped row maps to status position. For example,
                        // "Gujrati Video Status" sits at position 3 and sends "3".
                        switch (position) {
                            case 1:
                                checkads(new Video_list_Activity(), "1", "");
                                break;
                            case 2:
                                checkads(new Video_list_Activity(), "2", "");
                                break;
                            case 3:
                                checkads(new Video_list_Activity(), "3", "");
                                break;
                            case 4:
                                checkads(new Video_list_Activity(), "4", "");
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Without the ad the same row sits at position 2 and still sends "3". The
                        // Video_list_Activity instance passed in is used only for its class.
                        switch (position) {
                            case 0:
                                checkads(new Video_list_Activity(), "1", "");
                                break;
                            case 1:
                                checkads(new Video_list_Activity(), "2", "");
                                break;
                            case 2:
                                checkads(new Video_list_Activity(), "3", "");
                                break;
                            case 3:
                                checkads(new Video_list_Activity(), "4", "");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(Categoriesboyselfie.this, "Long press on position :"+position,
                        Toast.LENGTH_LONG).show();
            }
        }));
        // Registers this device id with the ad SDK as a test device.
        AdSettings.addTestDevice("155835dc-13c1-4e21-8ba4-b795f458546d");
        // The placement id comes from MainActivity.fnative.
        final NativeAd ad = new NativeAd(this, MainActivity.fnative);
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The flag is set before the list changes, so a tap after the refresh already uses
                // the shifted mapping.
                loads=true;
                if(cat.equals("Attitude Status")){
                    // The ad is inserted only for the "Attitude Status" category, whose list
                    // exists. The adapter is then asked to refresh.
                    recipeList.add(0,ad);
                }
                recipeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // The native ad is requested only when the ad type is "facebook"; otherwise loads stays
        // false and the unshifted mapping applies.
        if (MainActivity.adtype.equals("facebook")) {
            ad.loadAd();
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Cancels the pending checkads retry. Each retry assigns a new Handler, so the current one
        // holds the only queued callback, and removing it stops the polling loop.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Opens the class of ctx with extras "status" = value and "Array" = detail. The interstitial
     * is due when MainActivity.counter equals MainActivity.increment. For example, with counter 3
     * and increment 1, the first two taps raise increment to 2 and then 3 and open directly. The
     * third tap shows the ad and resets increment to 1. If adtype is neither "facebook" nor
     * "admob", nothing is started.
     */
    public void checkads(final Context ctx, final String value, final String detail) {
        if (!MainActivity.ads){
            Intent intent = new Intent(this, ctx.getClass());
            intent.putExtra("status", value);
            intent.putExtra("Array", detail);
            startActivity(intent);
        }
        else {
            if (MainActivity.adtype.equals("facebook")) {
                if (MainActivity.counter == MainActivity.increment) {
                    if (MainActivity.interstitialAd.isAdLoaded()) {
                        // The counter is reset before starting the activity, so the next due ad is
                        // again counter taps away.
                        MainActivity.increment = 1;
                        Intent intent = new Intent(this, ctx.getClass());
                        intent.putExtra("status", value);
                        intent.putExtra("Array", detail);
                        startActivity(intent);
                        // The target activity is started first and the interstitial is shown after
                        // it.
                        MainActivity.interstitialAd.show();
                    }
                    else {
                        if (MainActivity.ads) {
                            // Retry until the interstitial has loaded
                            handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkads(ctx, value, detail);
                                }
                            }, 500);
                        }
                        else {
                            Intent intent = new Intent(this, ctx.getClass());
                            intent.putExtra("status", value);
                            intent.putExtra("Array", detail);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Not yet due: count this tap and open the target directly.
                    MainActivity.increment++;
                    Intent intent = new Intent(this, ctx.getClass());
                    intent.putExtra("status", value);
                    intent.putExtra("Array", detail);
                    startActivity(intent);
                }
            } else if (MainActivity.adtype.equals("admob")) {
                // Same flow as the facebook branch, using MainActivity.interstitialAd1 and its
                // isLoaded check.
                if (MainActivity.counter == MainActivity.increment) {
                    if (MainActivity.interstitialAd1.isLoaded()) {
                        MainActivity.increment = 1;
                        Intent intent = new Intent(this, ctx.getClass());
                        intent.putExtra("status", value);
                        intent.putExtra("Array", detail);
                        startActivity(intent);
                        MainActivity.interstitialAd1.show();
                    }
                    else {
                        if (MainActivity.ads) {
                            handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkads(ctx, value, detail);
                                }
                            }, 500);
                        }
                        else {
                            Intent intent = new Intent(this, ctx.getClass());
                            intent.putExtra("status", value);
                            intent.putExtra("Array", detail);
                            startActivity(intent);
                        }
                    }
                } else {
                    MainActivity.increment++;
                    Intent intent = new Intent(this, ctx.getClass());
                    intent.putExtra("status", value);
                    intent.putExtra("Array", detail);
                    startActivity(intent);
                }
            }
        }
    }
    /**
     * The JSON string is not read. Each label goes to setTitle and each drawable id to
     * setImage, one Recipe per label.
     */
    public List<Object> getRecipeListFromJSON(String jsonString) throws JSONException {
        List<Object> recipeList = new ArrayList<>();
        // Builds one Recipe per index. For example, index 2 pairs "Gujrati Video Status" with
        // R.drawable.sad. myVideostatus must be at least as long as arrvideostatus.
        for (int i=0;i<arrvideostatus.length;i++){
            Recipe recipe = new Recipe();
            recipe.setTitle(arrvideostatus[i]);
            recipe.setImage(myVideostatus[i]);
            recipeList.add(recipe);
        }
        return recipeList;
    }
    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("recipes.json");
            // The buffer size is taken from available(), and a single read fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decodes the bytes as UTF-8. Any IOException is logged, and null is returned instead
            // of text.
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    private void registerNetworkBroadcastForNougat() {
        // Listens for ConnectivityManager.CONNECTIVITY_ACTION broadcasts for as long as this
        // activity is alive; onDestroy undoes this registration.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    protected void unregisterNetworkChanges() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; here that is logged rather than allowed to end onDestroy.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Static, so it can be called without a reference to this activity. It keeps alertShowing in
     * step with the alert, which makes the No button re-show it while disconnected.
     */
    public static void dialog2(boolean connected) {
        if (connected) {
            alertShowing = false;
            mAlert2.dismiss();
        } else {
            alertShowing = true;
            mAlert2.show();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        // Dismisses the alert so it is not left open after the activity is destroyed.
        mAlert2.dismiss();
    }
    @Override
    protected void onRestart() {
        // Sets MainActivity.currscreen back to this screen when the user returns from another
        // activity, matching the value set in onCreate.
        MainActivity.currscreen = "boyselfy";
        super.onRestart();
    }
}
