/*
 * Binds a list of MyTrip records into RecyclerView rows. Each row shows the name, the addresses, a
 * formatted pickup time, an id, and a status icon chosen from the trip type and status codes.
 * onCreateViewHolder inflates a row, the ViewHolder caches its child views and forwards row taps
 * to an optional ItemClickListener, and onBindViewHolder fills the row for each position. Because
 * rows are recycled, binding first resets visibility and label defaults, and the per-status
 * branches then override them. The review button on each row opens the rating screen for that
 * row's trip.
 */
package com.dalviNo.module.newMyTrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.NewRateAndReviewActivity;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.util.AppConstant;

import java.util.List;

public class MyTripAdapter extends RecyclerView.Adapter<MyTripAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so RecyclerView shows changes to it only after
     * the caller notifies the adapter.
     */
    private List<MyTrip> alTripList;
    Context context;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public MyTripAdapter(Context context, List<MyTrip> list) {
        this.mInflater = LayoutInflater.from(context);
        this.alTripList = list;
        this.context =context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(this.mInflater.inflate(R.layout.row_mytrip_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final MyTrip myTrip = this.alTripList.get(position);
        viewHolder.tvToName.setText(String.valueOf(myTrip.getToname()));
        viewHolder.tvTripid.setText(String.valueOf(myTrip.getTripId()));
        viewHolder.tvPickupAddress.setText(String.valueOf(myTrip.getPickUpLocation()));
        viewHolder.tvDropAddress.setText(String.valueOf(myTrip.getDropLocation()));
        // Pickup time is reformatted through AppConstant.parseCustomDate with this pattern: day,
        // short month name and year, then a 12-hour time with an AM/PM marker.
        viewHolder.tvDatetime.setText(AppConstant.parseCustomDate(String.valueOf(myTrip.getPickUpDateTime()), "dd-MMM-yyyy, hh:mm a"));

        viewHolder.btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets a shared flag in AppConstant before launching, then passes this row's trip
                // and a caller tag as extras; myTrip is final, so the listener captures the item
                // bound here.
                AppConstant.isRating = true;
                Intent intent = new Intent(context, NewRateAndReviewActivity.class);
                intent.putExtra("myTripDetail",myTrip);
                intent.putExtra("callFrom", "myTrip");
                context.startActivity(intent);
            }
        });
        // Resets the divider to visible before hiding it on the last row, because a recycled view
        // may still carry GONE from an earlier last position.
        viewHolder.vDevider.setVisibility(View.VISIBLE);
        if (position == getItemCount() - 1) {
            viewHolder.vDevider.setVisibility(View.GONE);
        }
	    // Defaults for a recycled row are amount hidden, a placeholder zero and review shown; the
	    // completed and payment branches below override them.
	    viewHolder.tvAmountLbl.setVisibility(View.GONE);
	    viewHolder.tvAmount.setVisibility(View.GONE);
	    viewHolder.tvAmount.setText("₹" + "0");
	    viewHolder.btnReview.setVisibility(View.VISIBLE);
        // The label starts as Request Id and switches to Trip Id once a non-empty trip id exists;
        // for example, requestId 12 with an empty tripId shows Request Id: 12.
        viewHolder.tvTripidLbl.setText("Request Id: ");
        viewHolder.tvTripid.setText(String.valueOf(myTrip.getRequestId()));
        if(myTrip.getTripId() != null && !myTrip.getTripId().equals("")) {
            viewHolder.tvTripidLbl.setText("Trip Id: ");
            viewHolder.tvTripid.setText(String.valueOf(myTrip.getTripId()));
        }
        // Types 0 and 1 share this block, where later checks overwrite the icon set by earlier
        // ones, so the order of the checks decides the final icon.
        if (myTrip.getTripType() == 0 || myTrip.getTripType() == 1) {
            // Statuses 0 and 1, and also 5 or 7 for type 0, start as pending; type 0 with status 1
            // and a non-null trip id is then upgraded to confirmed.
            if (myTrip.getTripStatus() == 0 || myTrip.getTripStatus() == 1 || (myTrip.getTripType() == 0 && myTrip.getTripStatus() == 5) || (myTrip.getTripType() == 0 && myTrip.getTripStatus() == 7)) {
                viewHolder.ivMytripStats.setImageResource(R.drawable.ic_panding);

                if (myTrip.getTripType() == 0 && myTrip.getTripStatus() == 1 && myTrip.getTripId() != null ) {
                    viewHolder.ivMytripStats.setImageResource(R.drawable.ic_confirm);
                    viewHolder.tvTripid.setText(String.valueOf(myTrip.getTripId()));
                }
            }
            // Live, confirmed, payment and cancelled icons are chosen only when the trip id is
            // non-empty.
            if (myTrip.getTripId() != null && !myTrip.getTripId().equals("")) {
                if ((myTrip.getTripType() == 0 && myTrip.getTripStatus() == 2)
                        || (myTrip.getTripType() == 1 && myTrip.getTripStatus() == 6)
                        || (myTrip.getTripType() == 2 && myTrip.getEmptyCabGuestStatus() == 3)) {
                    Glide.with(context).load(R.drawable.live).into(viewHolder.ivMytripStats);
                    viewHolder.ivMytripStats.setImageResource(R.drawable.live);
                }
                if(myTrip.getTripType() == 1 && myTrip.getTripStatus() == 7){
                    viewHolder.ivMytripStats.setImageResource(R.drawable.ic_panding);
                }else if(myTrip.getTripType() == 1 && myTrip.getTripStatus() == 5){
                    viewHolder.ivMytripStats.setImageResource(R.drawable.ic_confirm);
                }else if (myTrip.getTripType() == 1 && myTrip.getTripStatus() == 2 ) {
                    viewHolder.ivMytripStats.setImageResource(R.drawable.ic_confirm);
                }else if (myTrip.getTripStatus() == 3) {
                    // Status 3 hides review and reveals the subtotal when the invoice type is
                    // Auto. It shows completed when payment status is 1, or when it is 2 and
                    // isPaid is the text true in any case; for example, status 3, payment 2 and
                    // isPaid TRUE ends on ic_completed.
                    viewHolder.ivMytripStats.setImageResource(R.drawable.ic_make_payment);
                    viewHolder.btnReview.setVisibility(View.GONE);
                    if(myTrip.getInvoiceType()!=null && myTrip.getInvoiceType().equals("Auto")){
                        viewHolder.tvAmountLbl.setVisibility(View.VISIBLE);
                        viewHolder.tvAmount.setText("₹" + myTrip.getSubTotal());
                        viewHolder.tvAmount.setVisibility(View.VISIBLE);
                    }
                    if(myTrip.getPaymentReceivedStatus() ==1) {
                        viewHolder.ivMytripStats.setImageResource(R.drawable.ic_completed);
                    }
                    if (myTrip.getPaymentReceivedStatus() ==2 && (myTrip.getIsPaid() != null && myTrip.getIsPaid().equalsIgnoreCase("true"))) {
                        viewHolder.ivMytripStats.setImageResource(R.drawable.ic_completed);
                    }
                } else if (myTrip.getTripStatus() == 4 || (myTrip.getTripType() == 0 && myTrip.getTripStatus() == 6)
                        || (myTrip.getTripType() == 1 && myTrip.getTripStatus() == 5)
                        || (myTrip.getTripType() == 1 && myTrip.getTripStatus() == 7)|| myTrip.getTripStatus() == 8) {
                    viewHolder.ivMytripStats.setImageResource(R.drawable.ic_cancel);
                }
            } else if(!(myTrip.getTripStatus() == 0 || myTrip.getTripStatus() == 1)){
                viewHolder.ivMytripStats.setImageResource(R.drawable.ic_cancel);
            }
            // The separate request id row is hidden for types 0 and 1, since the id field already
            // shows the request id when no trip id exists.
            viewHolder.tvRequestIdLbl.setVisibility(View.GONE);
            viewHolder.tvRequestId.setVisibility(View.GONE);
        } else if (myTrip.getTripType() == 2) {
            if (myTrip.getEmptyCabGuestStatus() == 1) {
                viewHolder.ivMytripStats.setImageResource(R.drawable.ic_panding);
            }
            if (myTrip.getEmptyCabGuestStatus() == 2) {
                viewHolder.ivMytripStats.setImageResource(R.drawable.ic_confirm);
                viewHolder.tvTripid.setText(String.valueOf(myTrip.getTripId()));
            }
            if (myTrip.getEmptyCabGuestStatus() == 3) {
                Glide.with(context).load(R.drawable.live).into(viewHolder.ivMytripStats);
                viewHolder.ivMytripStats.setImageResource(R.drawable.live);
            }
            if (myTrip.getEmptyCabGuestStatus() == 5) {
                viewHolder.ivMytripStats.setImageResource(R.drawable.ic_completed);
                viewHolder.btnReview.setVisibility(View.GONE);
                if(myTrip.getInvoiceType()!=null && myTrip.getInvoiceType().equals("Auto")){
                    viewHolder.tvAmountLbl.setVisibility(View.VISIBLE);
                    viewHolder.tvAmount.setText(" ₹" + myTrip.getSubTotal());
                    viewHolder.tvAmount.setVisibility(View.VISIBLE);
                }
	            if(myTrip.getPaymentReceivedStatus() == 1) {
		            viewHolder.ivMytripStats.setImageResource(R.drawable.ic_completed);
	            }
            }
            if (myTrip.getEmptyCabGuestStatus() == 4 || myTrip.getEmptyCabGuestStatus() == 6) {
                viewHolder.ivMytripStats.setImageResource(R.drawable.ic_cancel);
            }
            viewHolder.tvRequestIdLbl.setVisibility(View.VISIBLE);
            viewHolder.tvRequestId.setVisibility(View.VISIBLE);
            Log.e("Start Log","-----------------------");
            Log.v("Request Id","   "+myTrip.getRequestId());
            Log.v("Trip Id","    "+myTrip.getTripId());
            Log.e("End Log","-----------------------");
            viewHolder.tvRequestId.setText(myTrip.getRequestId());
        }
        // Resets the route icon before the check so a recycled row does not keep the round
        // variant; way type 1 selects the round one.
        viewHolder.ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted);
	    if(myTrip.getTripWayType() == 1)
		    viewHolder.ivMytripLocation.setImageResource(R.drawable.ic_map_with_doted_round);

    }

    @Override
    public int getItemCount() {
        return this.alTripList.size();
    }

    /**
     * Returns the item at an adapter position; List.get throws IndexOutOfBoundsException for
     * positions outside 0 to size-1.
     */
    public MyTrip getItem(int position) {
        return this.alTripList.get(position);
    }

    /**
     * Caches the row's child views once per inflated row and registers itself as the click
     * listener for the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button btnReview;
        ImageView ivMytripLocation;
        ImageView ivMytripStats;
        TextView tvDatetime;
        TextView tvToName;
        TextView tvAmountLbl;
        TextView tvAmount;
        TextView tvRequestId;
        TextView tvRequestIdLbl;
        TextView tvTripid;
        TextView tvTripidLbl;
        View vDevider;
        TextView tvPickupAddress;
        TextView tvDropAddress;

        ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.tvToName = view.findViewById(R.id.tvToName);
            this.tvTripidLbl = view.findViewById(R.id.tvTripidLbl);
            this.tvTripid = view.findViewById(R.id.tvTripid);
            this.tvDatetime = view.findViewById(R.id.tvDatetime);
            this.ivMytripStats = view.findViewById(R.id.ivMytripStats);
            this.ivMytripLocation = view.findViewById(R.id.ivMytripLocation);
            this.btnReview = view.findViewById(R.id.btnReview);
            this.tvPickupAddress = view.findViewById(R.id.tvPickupAddress);
            this.tvDropAddress = view.findViewById(R.id.tvDropAddress);
            this.tvAmountLbl = view.findViewById(R.id.tvAmountLbl);
            this.tvAmount = view.findViewById(R.id.tvAmount);
            this.tvRequestIdLbl = view.findViewById(R.id.tvRequestidLbl);
            this.tvRequestId = view.findViewById(R.id.tvRequestid);
            vDevider = view.findViewById(R.id.vDevider);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed
            // or before layout, and the callback receives that value unchanged.
            if (MyTripAdapter.this.mClickListener != null) {
                MyTripAdapter.this.mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Optional; taps are ignored until setClickListener supplies a listener, and passing null
     * turns forwarding off again.
     */
    private ItemClickListener mClickListener;

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
