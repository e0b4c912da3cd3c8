/*
 * Takes one mixed list of Recipe and NativeAd objects and maps each element's class to a view
 * type. It inflates row_recipe for recipes and an AdHolder for ads, then binds each row by the
 * same class test. AdHolder fills in only the advertiser name, the body text and the call to
 * action.
 */
package com.example.jsquare.selfieposecategories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.util.List;

/** A row per Recipe (its picture and its title) and an ad row per NativeAd. */
public class RecipeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of ad rows; every other row is type 0, and RecipeListAdapter1 tests against the
     * same value.
     */
    static final int TYPE_AD = 1;
    private final Context context;
    /**
     * The caller's list itself is kept, so changes to it reach the view only after a notify call.
     * An element of any other class fails with a ClassCastException when bound.
     */
    private final List<Object> items;

    public RecipeListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeAd ? TYPE_AD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdHolder(parent);
        }
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recipe, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            ((AdHolder) holder).bind((NativeAd) item);
        } else {
            Recipe recipe = (Recipe) item;
            ((ImageView) holder.itemView.findViewById(R.id.recipe_image)).setImageResource(recipe.getImage());
            ((TextView) holder.itemView.findViewById(R.id.recipe_title)).setText(recipe.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The native ad row, also used by RecipeListAdapter1. */
    static class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_native_ad, parent, false));
        }

        void bind(NativeAd ad) {
            ((TextView) itemView.findViewById(R.id.ad_title)).setText(ad.getAdvertiserName());
            ((TextView) itemView.findViewById(R.id.ad_body)).setText(ad.getAdBodyText());
            ((TextView) itemView.findViewById(R.id.ad_cta)).setText(ad.getAdCallToAction());
        }
    }
}
