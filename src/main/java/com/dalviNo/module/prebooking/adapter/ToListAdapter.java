/*
 * Lists operator rows (TDatum), showing each company name and average rating. The review link
 * opens AllToReviewActivity for the row's tenant id. The select button first writes the tenant id
 * and name into the stored SearchCarInfo. It then stores the whole row as Gson JSON in a
 * TenantDetail keyed by that id, and finally opens SelectCarType, passing the round-trip string
 * when it is present. The constructor takes a TOListActivity, and the click handler relies on it
 * being an AppCompatActivity.
 */
package com.dalviNo.module.prebooking.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.module.prebooking.activity.AllToReviewActivity;
import com.dalviNo.module.prebooking.activity.SelectCarType;
import com.dalviNo.module.prebooking.activity.TOListActivity;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.prebooking.database.table.TenantDetail;
import com.dalviNo.module.prebooking.model.searchcar.TDatum;
import com.google.gson.Gson;

import java.util.List;

public class ToListAdapter extends RecyclerView.Adapter<ToListAdapter.ViewHolder> {
    private SearchCarInfo searchCarInfo;
    private DB appDatabase;
    private CURDOperation curdOperation;
    private String sRoundTrip;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.raw_to_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvToName.setText(mList.get(position).getCompanyName());
        // The average rating is cast to float because RatingBar.setRating takes a float.
        holder.rvTo.setRating((float) mList.get(position).getAvgRating());

        holder.tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AllToReviewActivity.class);
                // The tenant id is passed under the extra key "tenantId".
                intent.putExtra("tenantId", mList.get(position).getTenantId());
                mContext.startActivity(intent);
            }
        });

        // the last row has no divider
        if (position == mList.size() - 1) {
            holder.vToList.setVisibility(View.GONE);
        } else {
            holder.vToList.setVisibility(View.VISIBLE);
        }

        holder.btnSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both database writes are called before startActivity, so they happen before the
                // next screen is opened.
                updateData(mList.get(position).getTenantId(), mList.get(position).getCompanyName());
                Gson gson = new Gson();
                String tenantData = gson.toJson(mList.get(position));
                Log.e("tenantData ",tenantData);
                // intValue throws NullPointerException when the tenant id is null. The record
                // pairs that id with the JSON of the whole row.
                curdOperation.insertTenantData(new TenantDetail(mList.get(position).getTenantId().intValue(), tenantData));
                Log.e("print data ","dsf "+mList.get(position).toString());
                Intent intent= new Intent(mContext, SelectCarType.class);
                if (sRoundTrip!=null){
                    intent.putExtra("roundTrip",sRoundTrip);
                }
                mContext.startActivity(intent);
                ((AppCompatActivity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }
    /**
     * Reads the stored SearchCarInfo, sets the tenant id and name, and saves it back. When no
     * record exists nothing is written, and the click still goes on to insert the TenantDetail and
     * open the next screen.
     */
    private void updateData(Integer tenantId, String companyName) {
        searchCarInfo = curdOperation.getSearchCarInfo();
        if (searchCarInfo != null){
            searchCarInfo.setTenantId(tenantId);
            searchCarInfo.setTenantName(companyName);
            curdOperation.updateSearchCarInfo(searchCarInfo);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private Context mContext;
    /**
     * Read by position in every binding and click; its size sets the item count and marks which
     * row is last.
     */
    private List<TDatum> mList;

    public ToListAdapter(TOListActivity context, List<TDatum> list, String sRoundTrip) {
        mContext = context;
        mList = list;
        this.sRoundTrip=sRoundTrip;
        appDatabase = DB.getDatabase(mContext);
        // CURDOperation receives the activity itself, while DB.getDatabase receives the same
        // object as a Context.
        curdOperation = new CURDOperation(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvToName)
        TextView tvToName;
        @BindView(R.id.rvTo)
        RatingBar rvTo;
        @BindView(R.id.tvReview)
        TextView tvReview;
        @BindView(R.id.btnSelectCar)
        Button btnSelectCar;
        @BindView(R.id.vToList)
        View vToList;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the five annotated fields before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
