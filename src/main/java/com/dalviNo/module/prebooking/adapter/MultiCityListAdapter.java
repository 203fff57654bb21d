/*
 * Shows a list of city-name strings in raw_multicity rows. The ViewHolder calls ButterKnife.bind
 * to fill its annotated tvCityName field, and onBindViewHolder then writes the string at that
 * position. The constructor only accepts a TOListActivity, which then serves as the inflation
 * context.
 */
package com.dalviNo.module.prebooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.module.prebooking.activity.TOListActivity;

import java.util.List;

public class MultiCityListAdapter extends RecyclerView.Adapter<MultiCityListAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;

    public MultiCityListAdapter(TOListActivity context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and with attachToRoot set to
        // false, because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.raw_multicity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCityName.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCityName)
        TextView tvCityName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor so that tvCityName is set before onBindViewHolder
            // uses it.
            ButterKnife.bind(this,itemView);
        }
    }
}
