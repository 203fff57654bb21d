/*
 * Shows tenant reviews, one row each, with the reviewer's name, the remark text and a rating taken
 * from a TenantReview_. The holder constructor uses ButterKnife to fill its three annotated fields
 * from a raw_remark_list row. Binding then copies the three values by position. The list is kept
 * by reference, so getItemCount follows later changes to it.
 */
package com.dalviNo.module.prebooking.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.module.prebooking.model.tenantreview.TenantReview_;

import java.util.List;

public class ToRemarkAdapter extends RecyclerView.Adapter<ToRemarkAdapter.ViewHolder> {

    private Context mContext;
    private List<TenantReview_> mRemarkList;

    public ToRemarkAdapter(FragmentActivity context, List<TenantReview_> remarkList) {
        mContext = context;
        mRemarkList = remarkList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the activity given to the constructor, with attachToRoot false so that
        // RecyclerView can add the row itself.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.raw_remark_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.e("position",""+position);
        Log.e("getName",""+mRemarkList.get(position).getUserName());
        holder.tvUserName.setText(mRemarkList.get(position).getUserName());
        holder.tvUserRemark.setText(mRemarkList.get(position).getRemarks());
        // The average rating goes straight to setRating, which takes a float.
        holder.rvToRating.setRating(mRemarkList.get(position).getAverageRating());
    }

    @Override
    public int getItemCount() {
        Log.e("mRemarkList.size()",""+mRemarkList.size());
        return mRemarkList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserRemark)
        TextView tvUserRemark;
        @BindView(R.id.rvToRating)
        RatingBar rvToRating;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets all three fields before onBindViewHolder writes to
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
