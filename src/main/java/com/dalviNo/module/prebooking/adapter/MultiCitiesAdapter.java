/*
 * Lists plain city-name strings, one per row, in the adapter_multicity_prebooking layout. Each
 * binding sets the city text and hides the state text, so the state view never shows. The list is
 * kept by reference, and its size sets the number of rows.
 */
package com.dalviNo.module.prebooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;

import java.util.List;

public class MultiCitiesAdapter extends RecyclerView.Adapter<MultiCitiesAdapter.MyViewHolder> {

    private Context context;
    private List<String> list;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCity;
        public TextView tvState;

        public MyViewHolder(View view) {
            super(view);
            tvCity = view.findViewById(R.id.tvCity);
            tvState = view.findViewById(R.id.tvState);
        }
    }
    public MultiCitiesAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_multicity_prebooking, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvCity.setText(list.get(position));
        // GONE also removes the state view from the layout, so it takes no space in the row.
        holder.tvState.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
