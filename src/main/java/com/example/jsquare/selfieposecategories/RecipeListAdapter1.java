/*
 * Works like RecipeListAdapter, but for JSON video items. Its two click listeners are set once per
 * holder and read the holder's adapter position at click time, so a recycled row acts on its
 * current item. Favourite state lives only in the preferences set, which onBindViewHolder reads on
 * every bind to enable or disable the button. play is shared with Video_Favourite_Adapter.
 */
package com.example.jsquare.selfieposecategories;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A row per video (its name, its picture and a favourite button) and an ad row per NativeAd. A tap
 * plays the video of Video_list_Activity.videos at the row's position; the favourite button adds the
 * item's JSON text to the string set "user" of the preferences "fvrit".
 */
public class RecipeListAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Object> items;

    public RecipeListAdapter1(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeAd ? RecipeListAdapter.TYPE_AD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecipeListAdapter.TYPE_AD) {
            return new RecipeListAdapter.AdHolder(parent);
        }
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.row_video, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address comes from Video_list_Activity.videos at the adapter position, not
                // from the row's JSON. That list must therefore line up with items position by
                // position, ad rows included; VideosTest checks each played address against the
                // row's "Video".
                play(context, Video_list_Activity.videos.get(holder.getAdapterPosition()));
            }
        });
        holder.itemView.findViewById(R.id.video_favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = context.getSharedPreferences("fvrit", Context.MODE_PRIVATE);
                // The set returned by getStringSet must not be changed in place, so a copy is
                // edited and written back. Adding the same video twice leaves one entry.
                Set<String> set = new HashSet<>(preferences.getStringSet("user", new HashSet<String>()));
                // The entry is the item's JSON text, the same text onBindViewHolder looks up, so a
                // favourite made here keeps the button disabled on every later bind.
                set.add(items.get(holder.getAdapterPosition()).toString());
                preferences.edit().putStringSet("user", set).apply();
                v.setEnabled(false);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            ((RecipeListAdapter.AdHolder) holder).bind((NativeAd) item);
            return;
        }
        JSONObject video = (JSONObject) item;
        ((TextView) holder.itemView.findViewById(R.id.video_name)).setText(video.optString("Name"));
        Picasso.with(context).load(video.optString("Image")).into((ImageView) holder.itemView.findViewById(R.id.video_image));
        Set<String> favourites = context.getSharedPreferences("fvrit", Context.MODE_PRIVATE).getStringSet("user", new HashSet<String>());
        holder.itemView.findViewById(R.id.video_favourite).setEnabled(!favourites.contains(video.toString()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Hands the video at this address to a video viewer. */
    static void play(Context context, String video) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(video), "video/*");
        context.startActivity(intent);
    }
}
