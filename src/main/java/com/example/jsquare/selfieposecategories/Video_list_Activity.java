/*
 * Loads the video list for the category picked by the "status" extra and shows it in a vertical
 * RecyclerView with dividers. The banners task shows a blocking progress HUD and posts to one of
 * four JSON feeds chosen by statuskey. It then shuffles the "array" entries and drops those whose
 * Name contains any of a fixed set of substrings. The remaining entries fill the static lists
 * videolist1, videos, vidsname and videoImages in the same order. onPostExecute builds the adapter
 * on videolist1 and, when the ad type is "facebook", loads a native ad that is spliced into every
 * fourth row. The connection alert and receiver work as on the favourites screen, through dialog3.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_list_Activity extends AppCompatActivity {
    /**
     * These static lists outlive this screen. Entry k of videos, vidsname and videoImages
     * describes the JSONObject at index k of videolist1, until ads are inserted into videos and
     * videolist1.
     */
    public static ArrayList<String> videos = new ArrayList<String>();
    public static ArrayList<Integer> vidimage = new ArrayList<Integer>();
    public static ArrayList<String> vidsname = new ArrayList<String>();
    public static ArrayList<String> videoImages = new ArrayList<String>();
    public static ArrayList<Object> videolist1 = new ArrayList<>();
    /**
     * Static and read by doInBackground; only "1" to "4" select a feed.
     */
    static public String statuskey;
    ImageView fvrt;
    public static final String EXTRA_RESPONSE = "1";
    TextView hedar;
    int pos = 0;
    private BroadcastReceiver mNetworkReceiver;
    static Alert mAlert3;
    RecyclerView gridview_imagetext1;
    KProgressHUD hud;
    static boolean alertShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_);
        MainActivity.currscreen = "vidlist";
        // Cleared on each creation because the static lists still hold what a previous instance
        // loaded.
        videos.removeAll(videos);
        vidimage.removeAll(vidimage);
        statuskey = getIntent().getStringExtra("status");

        findViewById(R.id.favourits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activity = new Intent(Video_list_Activity.this, Video_favourite_Activity.class);
                startActivity(activity);
            }
        });
        gridview_imagetext1 = findViewById(R.id.gridview_imagetext1);
//=====================================Check Internet Connection======================================//
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
        mAlert3 = new Alert(Video_list_Activity.this);
        mAlert3.setCancelable(false);
        mAlert3.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alert shown at the end of onCreate does not set this flag, so "No" only
                // navigates once dialog3(false) has set it.
                if (alertShowing) {
                    Intent activity = new Intent(Video_list_Activity.this, Categoriesboyselfie.class);
                    activity.putExtra("category", "Attitude Status");
                    startActivity(activity);
                    finish();
                }
            }
        });
        mAlert3.show();

        // Results come back through the static lists rather than the task's return value, which is
        // always null.
        new banners().execute();
    }

    @Override
    public void onRestart() {
        MainActivity.currscreen = "vidlist";
        super.onRestart();
    }

    private class banners extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancellable, so the user waits until onPostExecute dismisses it.
            hud = KProgressHUD.create(Video_list_Activity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }

        @Override
        public String doInBackground(String... strings) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = null;
            // "1" and "2" pick the Hindi attitude and song feeds, "3" the Gujarati attitude feed
            // and "4" the Punjabi attitude feed.
            if (statuskey.equals("1")) {
                httpPost = new HttpPost("http://www.contenthost.example/app/Video%20Category/Hindi%20Video/Hindi%20Attitude%20Video.json");
            } else if (statuskey.equals("2")) {
                httpPost = new HttpPost("http://www.contenthost.example/app/Video%20Category/Hindi%20Video/Hindi%20Song%20Video.json");
            } else if (statuskey.equals("3")) {
                httpPost = new HttpPost("http://www.contenthost.example/app/Video%20Category/Gujarati%20Video/Gujarati%20Attitude%20Video.json");
            } else if (statuskey.equals("4")) {
                httpPost = new HttpPost("http://www.contenthost.example/app/Video%20Category/Punjabi%20Video/Punjabi%20Attitude%20Video.json");
            }

            HttpResponse response = null;
            try {
                // An IOException is only logged and leaves response null, so nothing is parsed and
                // the lists stay as they were cleared.
                response = httpClient.execute(httpPost);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {

                HttpEntity resEntity = response.getEntity();
                String response_Data = null;
                JSONObject jsonobj;

                try {
                    response_Data = EntityUtils.toString(resEntity);
                    response_Data = response_Data.trim();

                    // Cleared right before parsing so that a fetch replaces rather than appends; a
                    // JSON error later in the loop leaves only the entries added so far.
                    videos.removeAll(videos);
                    vidsname.removeAll(vidsname);
                    videoImages.removeAll(videoImages);
                    videolist1.removeAll(videolist1);

                    jsonobj = new JSONObject(response_Data);
                    JSONArray jsonarr = jsonobj.getJSONArray("array");

                    Random rnd = new Random();
                    // Fisher–Yates shuffle: walking i down from the last index, each slot swaps
                    // with a random j in 0..i, so every ordering is equally likely. With 3
                    // entries, i=2 picks j from 0..2, i=1 picks from 0..1, and i=0 swaps with
                    // itself.
                    for (int i = jsonarr.length() - 1; i >= 0; i--) {
                        int j = rnd.nextInt(i + 1);
                        // Simple swap
                        Object object = jsonarr.get(j);
                        jsonarr.put(j, jsonarr.get(i));
                        jsonarr.put(i, object);
                    }

                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject c = jsonarr.getJSONObject(i);
                        String name = c.getString("Name");
                        // An entry is skipped if its Name contains any listed substring. contains
                        // is case-sensitive, so only the casing given matches, and a pattern with
                        // a leading space needs that space in the name.
                        if (!name.contains("Krunal") && !name.contains("Gaman") && !name.contains("Bhudev")
                                && !name.contains("Akon") && !name.contains("Vijay") && !name.contains("Nicky")
                                && !name.contains("Dhamakedar") && !name.contains(" RAJBHA")
                                && !name.contains("Satyameva") && !name.contains("Himesh")
                                && !name.contains("Student") && !name.contains("John") && !name.contains("Atif")
                                && !name.contains("Aayush") && !name.contains("Allu") && !name.contains("Jannat")
                                && !name.contains("Simmba") && !name.contains("Robot") && !name.contains("Varun")
                                && !name.contains("Aankh") && !name.contains("Honey") && !name.contains("Zero")
                                && !name.contains("Alia") && !name.contains("Neha") && !name.contains("Kaliyon_Jaisa_Husn_Jo_Paya_")
                                && !name.contains("Shahrukh_Khan_Dialogue_") && !name.contains("WWE") && !name.contains("Allu")
                                && !name.contains("Bhadana") && !name.contains("PUBG") && !name.contains("AK - 47")
                                && !name.contains("Rajput") && !name.contains("Mankirt") && !name.contains("Turbanators")
                                && !name.contains("Aulakh") && !name.contains(" Amrit") && !name.contains("Boss")
                                && !name.contains("Sarmad") && !name.contains("Backbone") && !name.contains("Virasat")
                                && !name.contains("Ranjit") && !name.contains("Aayush") && !name.contains("Raman")
                                && !name.contains("KGF") && !name.contains("Amitab") && !name.contains("Ranveer")
                                && !name.contains("Imran") && !name.contains("Hashmi") && !name.contains("Bollywood")
                                && !name.contains("Amitabh") && !name.contains("Bachchan") && !name.contains("Salman")
                                && !name.contains("Baazaar") && !name.contains("Smoking") && !name.contains("Emran")
                                && !name.contains("arjun") && !name.contains("Roman") && !name.contains("john")) {
                            // getString throws JSONException when Video or Image is missing, which
                            // ends the whole loop rather than skipping this entry.
                            String video = c.getString("Video");
                            String image = c.getString("Image");
                            // The whole JSONObject goes to videolist1 for the adapter, while its
                            // fields go to the parallel lists at the same position.
                            videolist1.add(c);
                            videos.add(video);
                            vidsname.add(name);
                            videoImages.add(image);
                        }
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A screen that was left or rotated meanwhile has no window for the HUD and list.
            if (isDestroyed()) {
                return;
            }
            hud.dismiss();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(Video_list_Activity.this);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Video_list_Activity.this, layoutManager.getOrientation());
            gridview_imagetext1.addItemDecoration(dividerItemDecoration);

            // The adapter is given videolist1, the same list onAdLoaded later inserts ads into
            // before calling notifyDataSetChanged.
            final RecipeListAdapter1 recipeListAdapters = new RecipeListAdapter1(Video_list_Activity.this, videolist1);
            gridview_imagetext1.setAdapter(recipeListAdapters);
            gridview_imagetext1.setLayoutManager(layoutManager);

            AdSettings.addTestDevice("155835dc-13c1-4e21-8ba4-b795f458546d");
            final NativeAd nativeAd = new NativeAd(Video_list_Activity.this, MainActivity.fnative);

            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The bound is re-read on each pass, and inserting at i shifts the rest right,
                    // so ads land at 0, 4, 8 and so on with three videos between. With 5 videos:
                    // i=0 inserts (size 6), i=4 inserts (size 7), and the loop stops at i=7,
                    // giving ad,v0,v1,v2,ad,v3,v4. An empty list gets no ad.
                    for (int i = 0; i < videolist1.size(); i++) {
                        if (i % 4 == 0) {
                            // The "ads" marker is inserted into videos at the same index so that
                            // its positions keep matching videolist1.
                            videos.add(i, "ads");
                            videolist1.add(i, ad);
                        }
                    }
                    recipeListAdapters.notifyDataSetChanged();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // The listener is attached either way, but loadAd runs only for the "facebook" ad
            // type; otherwise the list has no ad rows.
            if (MainActivity.adtype.equals("facebook")) {
                nativeAd.loadAd();
            }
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
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it can be called without an instance; it acts on the alert built by the latest
     * onCreate and sets the flag the "No" button checks.
     */
    public static void dialog3(boolean connected) {
        if (connected) {
            alertShowing = false;
            mAlert3.dismiss();
        } else {
            alertShowing = true;
            mAlert3.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an unregistered receiver does not stop the dialog from
        // being dismissed next.
        unregisterNetworkChanges();
        mAlert3.dismiss();
    }
}
