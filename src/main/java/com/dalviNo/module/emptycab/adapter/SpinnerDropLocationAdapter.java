/*
 * Feeds a Spinner with DropLocationsListModelData items and shows each item's getTolocation() text
 * instead of its toString. The closed view and the dropdown rows both take the TextView that
 * ArrayAdapter builds for the given resource. They restyle it for up to two lines of black text
 * with a height that follows the content.
 */
package com.dalviNo.module.emptycab.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalviNo.R;
import com.dalviNo.module.emptycab.model.DropLocationsListModelData;

import java.util.List;

public class SpinnerDropLocationAdapter extends ArrayAdapter<DropLocationsListModelData> {

    private Context context;
    /**
     * The same list that was passed to the superclass. getCount, getItem and the text of both
     * views read from this reference.
     */
    private List<DropLocationsListModelData> values;

    public SpinnerDropLocationAdapter(Context context, int textViewResourceId,
                                      List<DropLocationsListModelData> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public DropLocationsListModelData getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes if the list order changes.
        return position;
    }

    /**
     * Get selected item view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the textViewResourceId layout to produce a TextView.
        TextView label = (TextView) super.getView(position, convertView,
                parent);
        label.setTextColor(Color.BLACK);
        label.setSingleLine(false);
        label.setMaxLines(2);
        // Height is set to WRAP_CONTENT so that a second line of text is not cut off by a fixed
        // height.
        ViewGroup.LayoutParams params = label.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        label.setLayoutParams(params);
        label.setText(values.get(position).getTolocation());
        return label;
    }

    /**
     * Get dropdown list view
     */
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position,
                convertView, parent);
        label.setTextColor(Color.BLACK);
        // Dropdown rows use 25sp text and a bordered background, unlike the closed view.
        label.setTextSize(25.0f);
        label.setSingleLine(false);
        label.setMaxLines(2);
        label.setBackgroundResource(R.drawable.spinner_item_border);
        ViewGroup.LayoutParams params = label.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        label.setLayoutParams(params);
        label.setText(values.get(position).getTolocation());
        return label;
    }
}
