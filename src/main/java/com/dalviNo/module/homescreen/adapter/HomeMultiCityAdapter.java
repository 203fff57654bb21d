package com.dalviNo.module.homescreen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;

import java.util.ArrayList;

/**
 * Shows each city in cityList as a row with a remove icon. Removal is reported through
 * onClickEvent; this adapter never changes cityList.
 */
public class HomeMultiCityAdapter extends RecyclerView.Adapter<HomeMultiCityAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> cityList;
    private OnClickEvent onClickEvent;

    public HomeMultiCityAdapter(Context context, ArrayList<String> cityList, OnClickEvent onClickEvent) {
        this.context = context;
        this.cityList = cityList;
        this.onClickEvent = onClickEvent;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_multicity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Every bind logs at error level. toString on a null entry would throw, so entries must be
        // non-null.
        Log.e("mAl.size", "" + cityList.size());
        Log.e("mAl.get(position)", "" + cityList.get(position).toString());

        holder.tvCityName.setText(cityList.get(position).toString());

        // The click reports the position captured at bind time. After an item is removed, the
        // later rows must be rebound so their reported positions match cityList.
        holder.imRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEvent.callClose(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCityName;
        private ImageView imRemove;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCityName = itemView.findViewById(R.id.tvCityName);
            imRemove = itemView.findViewById(R.id.imRemove);

        }
    }

    /**
     * Callback for the remove icon, receiving the row's bound position.
     */
    public interface OnClickEvent {
        public void callClose(int pos);
    }


}
