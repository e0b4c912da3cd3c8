/*
 * Holds the favourites as JSON strings and parses the one for a cell on every getView call. It
 * then fills in the name and picture and sets a fresh tap listener that hands the item's "Video"
 * address to RecipeListAdapter1.play.
 */
package com.example.jsquare.selfieposecategories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A grid cell per favourite video (the JSON text of its item): its name and picture; a tap plays it. */
public class Video_Favourite_Adapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept as is; its strings are the JSON texts that RecipeListAdapter1
     * stores in the "user" preference set.
     */
    private final ArrayList<String> favourites;

    public Video_Favourite_Adapter(Context context, ArrayList<String> favourites) {
        this.context = context;
        this.favourites = favourites;
    }

    @Override
    public int getCount() {
        return favourites.size();
    }

    @Override
    public Object getItem(int position) {
        return favourites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cell_favourite, parent, false);
        final JSONObject video;
        // A string that isn't a JSON object stops with an IllegalStateException.
        try {
            video = new JSONObject(favourites.get(position));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ((TextView) cell.findViewById(R.id.fav_name)).setText(video.optString("Name"));
        Picasso.with(context).load(video.optString("Image")).into((ImageView) cell.findViewById(R.id.fav_image));
        // The listener is replaced on every call and captures this call's video, so a recycled
        // cell plays what it now shows.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipeListAdapter1.play(context, video.optString("Video"));
            }
        });
        return cell;
    }
}
