/*
 * Shows a list of three categories, opens the chosen one and gates each move to the next screen
 * behind an interstitial ad counter kept in MainActivity's static fields. The rows come from the
 * arrcat and myImageList arrays. When a native ad loads it is put at the top of the list, and the
 * loads flag tells the click handler to shift positions by one. The first category opens
 * Categoriesboyselfie, and the other two fetch a JSON array over HTTP in love_tattoo and pass it
 * on to MainPageActivity. Back shows an exit panel whose Yes button runs checkad toward Exit,
 * while a connectivity receiver and the static dialog1 drive one shared alert.
 */
package com.example.jsquare.selfieposecategories;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Categories extends AppCompatActivity {
    /**
     * Parallel to myImageList: index i gives both the title and the icon of the row built for it.
     * pos indexes this array when a category is opened, where index 0 goes to Categoriesboyselfie
     * and indexes 1 and 2 go through love_tattoo.
     */
    String[] arrcat = {"Attitude Status", "Wallpapers", "Tattoo"};
    int[] myImageList = new int[]{R.drawable.video, R.drawable.wallpaper, R.drawable.girlstattoo};
    /**
     * Holds Recipe rows and, once onAdLoaded runs, the native ad at index 0, which is why the
     * element type is Object.
     */
    private List<Object> recipeList;
    private static RecyclerView recyclerView;
    public static boolean isexit = false;
    RelativeLayout exitrl;
    Button btnyes, btnno;

    /**
     * Public and static: love_tattoo writes the fetched array here and its onPostExecute reads it,
     * so each fetch replaces the previous value.
     */
    public static JSONArray pictures;
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Static so dialog1 can reach it without an instance; each onCreate replaces it with a new
     * Alert bound to the newest Categories.
     */
    static Alert mAlert1;
    static boolean alertShowing;
    /**
     * Becomes true in onAdLoaded once the ad row is inserted; from then on adapter position p maps
     * to category p - 1.
     */
    boolean loads = false;
    /**
     * Holds the Handler of the most recent 500 ms retry, so onPause can drop the pending retry.
     */
    Handler handler;
    private KProgressHUD hud;
    /**
     * Index into arrcat of the chosen category. The click listener sets it, checkads reads it, and
     * love_tattoo reads it later on its background thread.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        try {
            // The asset text is loaded but getRecipeListFromJSON ignores it, so the rows always
            // come from the two arrays.
            this.recipeList = getRecipeListFromJSON(loadJSONFromAsset(Categories.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Marks this screen in MainActivity's static state; onRestart sets it again when the user
        // comes back to this activity.
        MainActivity.currscreen="catmain";

        mNetworkReceiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerNetworkBroadcastForNougat();
        mAlert1 = new Alert(Categories.this);
        mAlert1.setCancelable(false);
        mAlert1.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While alertShowing is true, No re-shows the alert instead of dismissing it. The
                // user cannot close it until dialog1(true) clears the flag.
                if (alertShowing) {
                    mAlert1.show();
                } else {
                    mAlert1.dismiss();
                }
            }
        });
        // Shown once at start; the No button dismisses it unless alertShowing has been set in the
        // meantime.
        mAlert1.show();

        this.recyclerView = findViewById(R.id.gridview);
        exitrl = findViewById(R.id.rlexit);
        btnyes = findViewById(R.id.btnyes);
        btnno = findViewById(R.id.btnno);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Categories.this, linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter gets recipeList, which onAdLoaded later changes before calling
        // notifyDataSetChanged.
        final RecipeListAdapter recipeListAdapter = new RecipeListAdapter(this, this.recipeList);
        recyclerView.setAdapter(recipeListAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(Categories.this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                if (loads) {
                    // Position 0 holds the native ad, so categories are shifted by one
                    if (position != 0) {
                        // Example with the ad row present: a tap on row 3 gives pos 2 (Tattoo),
                        // and checkads then hands it to love_tattoo.
                        pos = position - 1;

                        hud = KProgressHUD.create(Categories.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();
                    }

                } else {

                    // Without an ad row, positions equal categories. Row 0 needs the ad gate and
                    // the spinner, while rows 1 and 2 start love_tattoo at once, which shows its
                    // own ProgressDialog.
                    if (position == 0) {
                        pos = position;
                        hud = KProgressHUD.create(Categories.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();
                    } else {
                        pos = position;
                        new love_tattoo().execute();
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(Categories.this, "Long press on position :" + position,
                        Toast.LENGTH_LONG).show();
            }
        }));
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Built with the placement id in MainActivity.fnative. It loads only when adtype is
        // "facebook"; otherwise loads stays false and rows are never shifted.
        final NativeAd ad = new NativeAd(this, MainActivity.fnative);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
            // loads must be set before the next tap so the click handler subtracts one from the
            // shifted positions.
            loads = true;
                recipeList.add(0, ad);
                recipeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        ad.setAdListener(nativeAdListener);

        if (MainActivity.adtype.equals("facebook")) {
            ad.loadAd();
        }

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner cannot be cancelled by the user; checkad dismisses it before it
                // starts Exit or shows an ad.
                hud = KProgressHUD.create(Categories.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Please wait")
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
                checkad();
            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the exit panel and re-enables the list that onBackPressed disabled.
                exitrl.setVisibility(View.GONE);
                recyclerView.setClickable(true);
                recyclerView.setEnabled(true);
                recyclerView.setFocusable(true);
            }
        });
    }

    /**
     * Runs the ad gate for leaving through the exit panel. With ads off it opens Exit. Otherwise
     * MainActivity.counter and increment decide: while they differ, increment goes up by one and
     * Exit opens; when they are equal and the interstitial is loaded, increment resets to 1 and
     * the ad shows instead of Exit. Example with counter 3 and increment starting at 1: the first
     * two Yes taps move increment to 2 and then 3 and open Exit, and the third tap shows the ad.
     */
    private void checkad() {
        if (!MainActivity.ads) {
            hud.dismiss();
            Intent a = new Intent(Categories.this, Exit.class);
            startActivity(a);
        } else {
            if (MainActivity.adtype.equals("facebook")) {
                if (MainActivity.counter == MainActivity.increment) {
                    if (MainActivity.interstitialAd.isAdLoaded()) {
                        MainActivity.increment = 1;
                        hud.dismiss();
                        // isexit is set only on this path, just before the interstitial shows;
                        // Exit is not started here.
                        isexit = true;
                        MainActivity.interstitialAd.show();
                    } else if (MainActivity.ads) {
                        // Poll again until the interstitial has loaded
                        handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                checkad();

                            }
                        };
                        // The spinner stays up during the wait. Each retry makes a new Handler and
                        // stores it in handler, so onPause cancels the latest pending retry.
                        handler.postDelayed(runnable, 500);
                    } else {
                        hud.dismiss();
                        Intent a = new Intent(Categories.this, Exit.class);
                        startActivity(a);
                    }
                } else {
                    MainActivity.increment++;
                    hud.dismiss();
                    Intent a = new Intent(Categories.this, Exit.class);
                    startActivity(a);
                }
            } else if (MainActivity.adtype.equals("admob")) {
                // Same counter rule as the facebook branch, using the AdMob interstitial and its
                // isLoaded check.
                if (MainActivity.counter == MainActivity.increment) {
                    if (MainActivity.interstitialAd1.isLoaded()) {
                        MainActivity.increment = 1;
                        hud.dismiss();
                        isexit = true;
                        MainActivity.interstitialAd1.show();
                    } else if (MainActivity.ads) {
                        handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                checkad();
                            }
                        };
                        handler.postDelayed(runnable, 500);
                    } else {
                        hud.dismiss();
                        Intent a = new Intent(Categories.this, Exit.class);
                        startActivity(a);
                    }
                } else {
                    MainActivity.increment++;
                    hud.dismiss();
                    Intent a = new Intent(Categories.this, Exit.class);
                    startActivity(a);
                }

            }
        }
    }

    /**
     * Ad gate for opening a category. pos 0 follows the same counter rule as checkad but opens
     * Categoriesboyselfie with arrcat[0] as the "category" extra. Any other pos skips the gate
     * here, dismisses the spinner and starts love_tattoo, whose onPostExecute applies the counter
     * rule instead.
     */
    public void checkads() {
        if (pos == 0) {
            if (!MainActivity.ads) {
                hud.dismiss();
                Intent in = new Intent(Categories.this, Categoriesboyselfie.class);
                in.putExtra("category", arrcat[pos]);
                startActivity(in);
            } else {

                if (MainActivity.adtype.equals("facebook")) {
                    if (MainActivity.counter == MainActivity.increment) {
                        if (MainActivity.interstitialAd.isAdLoaded()) {
                            MainActivity.increment = 1;
                            hud.dismiss();
                            Intent in = new Intent(Categories.this, Categoriesboyselfie.class);
                            in.putExtra("category", arrcat[pos]);
                            startActivity(in);
                            // Unlike checkad, the next activity is started before the interstitial
                            // is shown.
                            MainActivity.interstitialAd.show();
                        } else if (MainActivity.ads) {
                            handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    checkads();
                                }
                            };
                            // Retries after 500 ms while counter equals increment and the ad has
                            // not loaded; pos keeps its value between retries.
                            handler.postDelayed(runnable, 500);
                        } else {
                            hud.dismiss();
                            Intent in = new Intent(Categories.this, Categoriesboyselfie.class);
                            in.putExtra("category", arrcat[pos]);
                            startActivity(in);
                        }
                    } else {
                        MainActivity.increment++;
                        hud.dismiss();
                        Intent in = new Intent(Categories.this, Categoriesboyselfie.class);
                        in.putExtra("category", arrcat[pos]);
                        startActivity(in);
                    }
                } else if (MainActivity.adtype.equals("admob")) {
                    if (MainActivity.counter == MainActivity.increment) {
                        if (MainActivity.interstitialAd1.isLoaded()) {
                            MainActivity.increment = 1;
                            hud.dismiss();
                            Intent in = new Intent(Categories.this, Categoriesboyselfie.class);
                            in.putExtra("category", arrcat[pos]);
                            startActivity(in);
                            MainActivity.interstitialAd1.show();
                        } else if (MainActivity.ads) {
                            handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    checkads();
                                }
                            };
                            handler.postDelayed(runnable, 500);
                        } else {
                            hud.dismiss();
                            Intent in = new Intent(Categories.this, Categoriesboyselfie.class);
                            in.putExtra("category", arrcat[pos]);
                            startActivity(in);
                        }
                    } else {
                        MainActivity.increment++;
                        hud.dismiss();
                        Intent in = new Intent(Categories.this, Categoriesboyselfie.class);
                        in.putExtra("category", arrcat[pos]);
                        startActivity(in);
                    }
                }
            }
        } else {
            // Only pos 1 or 2 reaches this point. The spinner is dismissed because love_tattoo
            // shows its own ProgressDialog.
            hud.dismiss();
            new love_tattoo().execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // handler is non-null once any retry has been scheduled in this activity. In that case the
        // latest pending retry is removed and the spinner closed; if no retry was ever scheduled,
        // hud is left as it is.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            hud.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity. It shows the exit panel and disables the list until
        // No is pressed or Yes leads on.
        exitrl.setVisibility(View.VISIBLE);
        recyclerView.setClickable(false);
        recyclerView.setFocusable(false);
        recyclerView.setEnabled(false);
    }

    /**
     * The argument is not read. The list is built from arrcat and myImageList, which must have the
     * same length. The category title goes to setTitle and the drawable id to setImage.
     */
    public List<Object> getRecipeListFromJSON(String recipeJSONString) throws JSONException {
        List<Object> recipeArrayList = new ArrayList<Object>();

        for (int i = 0; i < arrcat.length; i++) {
            Recipe recipeModel = new Recipe();
            recipeModel.setTitle(arrcat[i]);
            recipeModel.setImage(myImageList[i]);
            recipeArrayList.add(recipeModel);
        }
        return recipeArrayList;
    }

    /**
     * Reads the whole recipes.json asset into a UTF-8 string, sizing the buffer from available()
     * and filling it with a single read. Returns null if opening or reading throws.
     */
    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("recipes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    private void registerNetworkBroadcastForNougat() {
        // Registered at runtime for CONNECTIVITY_ACTION, so the receiver only gets broadcasts
        // while this activity exists.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and printed here.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the POST off the main thread for the category in pos and stores the array in
     * pictures. It then opens MainPageActivity with that array as a string extra. pos is read
     * when doInBackground runs, not when execute is called.
     */
    private class love_tattoo extends AsyncTask<String, String, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute only if the activity has not been
         * destroyed.
         */
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Categories.this);
            pDialog.setMessage("Please waiting...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            HttpResponse response=null;

            DefaultHttpClient client = new DefaultHttpClient();
            HttpPost httpPost = null;
            // pos is 1 or 2 here. A value of 1 picks the first endpoint and the "photoposeboys"
            // key, and any other value picks the second endpoint and "AllDetails". Example:
            // tapping Tattoo gives pos 2, so the second endpoint is used.
            if (pos==1){
                httpPost = new HttpPost("http://selfiepose.example/desi_girl/selfieposewithcat.php");
            }else{
                httpPost = new HttpPost("http://selfiepose.example/desi_girl/shivaytattoo.php");
            }

            try {
                // On IOException, response stays null and the parse below is skipped.
                response = client.execute(httpPost);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // pictures is cleared here and assigned only on success, so it stays null if the
            // request or the parse fails.
            pictures = null;
            if (response!=null){
                HttpEntity resEntity = response.getEntity();
                try {
                    // The body is trimmed before parsing. A non-object body or a missing key
                    // throws JSONException, which leaves pictures null.
                    String JSONResponse = EntityUtils.toString(resEntity).trim();
                    JSONObject jsonObject = new JSONObject(JSONResponse);
                    if (pos==1) {
                        pictures = jsonObject.getJSONArray("photoposeboys");
                    }else{
                        pictures = jsonObject.getJSONArray("AllDetails");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                   e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dismiss is skipped once the activity is destroyed, because the dialog belongs to
            // that activity.
            if (!isDestroyed()) {
                pDialog.dismiss();
            }
            if (pictures == null) {
                Toast.makeText(Categories.this, "Could not load, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            // The array is passed as its JSON text in "Array", together with "status" set to "2",
            // on every branch below.
            if (!MainActivity.ads) {
                Intent in = new Intent(Categories.this, MainPageActivity.class);
                in.putExtra("Array", pictures.toString());
                in.putExtra("status", "2");
                startActivity(in);

            } else {

                if (MainActivity.adtype.equals("facebook")) {
                    if (MainActivity.counter == MainActivity.increment) {
                        // When the interstitial is not loaded there is no retry here and increment
                        // is left unchanged. It therefore still equals counter, and the next
                        // navigation tries the ad again.
                        if (MainActivity.interstitialAd.isAdLoaded()) {
                            MainActivity.increment = 1;
                            Intent in = new Intent(Categories.this, MainPageActivity.class);
                            in.putExtra("Array", pictures.toString());
                            in.putExtra("status", "2");
                            startActivity(in);
                            MainActivity.interstitialAd.show();
                        } else {
                            Intent in = new Intent(Categories.this, MainPageActivity.class);
                            in.putExtra("Array", pictures.toString());
                            in.putExtra("status", "2");
                            startActivity(in);
                        }
                    } else {
                        MainActivity.increment++;
                        Intent in = new Intent(Categories.this, MainPageActivity.class);
                        in.putExtra("Array", pictures.toString());
                        in.putExtra("status", "2");
                        startActivity(in);
                    }
                } else if (MainActivity.adtype.equals("admob")) {
                    // Same rule as the facebook branch, using the AdMob interstitial and its
                    // isLoaded check.
                    if (MainActivity.counter == MainActivity.increment) {
                        if (MainActivity.interstitialAd1.isLoaded()) {
                            MainActivity.increment = 1;
                            Intent in = new Intent(Categories.this, MainPageActivity.class);
                            in.putExtra("Array", pictures.toString());
                            in.putExtra("status", "2");
                            startActivity(in);
                            MainActivity.interstitialAd1.show();
                        } else {
                            Intent in = new Intent(Categories.this, MainPageActivity.class);
                            in.putExtra("Array", pictures.toString());
                            in.putExtra("status", "2");
                            startActivity(in);
                        }
                    } else {
                        MainActivity.increment++;
                        Intent in = new Intent(Categories.this, MainPageActivity.class);
                        in.putExtra("Array", pictures.toString());
                        in.putExtra("status", "2");
                        startActivity(in);
                    }

                }

            }
        }
    }

    /**
     * This is static so it can be called without an instance, but it relies on onCreate having
     * assigned mAlert1. true clears alertShowing and hides the alert. false sets alertShowing and
     * shows the alert.
     */
    public static void dialog1(boolean connected) {
        if (connected) {
            alertShowing = false;
            mAlert1.dismiss();
        } else {
            alertShowing = true;
            mAlert1.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, then dismisses the static alert, which points to this
        // activity's Alert unless a newer Categories has replaced it.
        unregisterNetworkChanges();
        mAlert1.dismiss();
    }

    @Override
    protected void onRestart() {
        // Reasserts this screen in MainActivity's static state before the activity restarts.
        MainActivity.currscreen="catmain";
        super.onRestart();
    }
}
