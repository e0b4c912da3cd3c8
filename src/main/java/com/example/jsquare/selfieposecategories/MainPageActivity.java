/*
 * Parses the "Array" intent extra into a JSON array once, in onCreate, and serves it to a grid
 * through an inline adapter. Each element gets one picture cell, which Picasso loads from the
 * element's "Image" value.
 */
package com.example.jsquare.selfieposecategories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

/** Shows the pictures ("Image") of the items of the "Array" extra in a grid. */
public class MainPageActivity extends AppCompatActivity {
    JSONArray items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        // Text that isn't a JSON array stops the screen with an IllegalStateException instead of
        // showing an empty grid.
        try {
            items = new JSONArray(getIntent().getStringExtra("Array"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ((GridView) findViewById(R.id.gridview)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length();
            }

            @Override
            public Object getItem(int position) {
                return items.optJSONObject(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are recycled, and Picasso cancels an earlier request into the same
                // ImageView, so a reused cell doesn't end up with its old picture. Every cell gets
                // a fixed height of 300 pixels and cropped scaling.
                ImageView picture = convertView != null ? (ImageView) convertView : new ImageView(MainPageActivity.this);
                picture.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(MainPageActivity.this).load(items.optJSONObject(position).optString("Image")).into(picture);
                return picture;
            }
        });
    }
}
