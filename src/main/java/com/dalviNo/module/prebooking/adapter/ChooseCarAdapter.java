/*
 * Shows each available car as a row with its type, name, seat count and an AC or non-AC choice.
 * Book saves that choice into the stored SearchCarInfo record and then opens
 * ConfirmPreBookingActivity. onBindViewHolder first sets the row's radio state from the car's flow
 * type, then attaches the radio listener and the Book click handler. sCarFlowType is a single
 * field shared by every row, and binding, radio changes and clicks all write to it. The context is
 * cast to Activity in the constructor and to AppCompatActivity on click, so it must be both.
 */
package com.dalviNo.module.prebooking.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.module.prebooking.activity.ConfirmPreBookingActivity;
import com.dalviNo.module.prebooking.database.daooperation.CURDOperation;
import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.prebooking.model.searchcar.AvailableCar;

import java.util.List;

public class ChooseCarAdapter extends RecyclerView.Adapter<ChooseCarAdapter.MyViewHolder> {

    /**
     * This list is read by position in binding and clicks, and its size is the item count.
     */
    private List<AvailableCar> list;
    private Context context;
    /**
     * When not null, this is passed to the next screen as the "roundTrip" extra.
     */
    String sRoundTrip;
    /**
     * Starts as "ac"; afterwards it holds "ac", "non-ac", or briefly the model's raw flow type
     * during binding.
     */
    String sCarFlowType="ac";
    private DB appDatabase;
    private CURDOperation curdOperation;
    private SearchCarInfo searchCarInfo;

    public ChooseCarAdapter(Context context, List<AvailableCar> list, String sRoundTrip) {
        this.context = context;
        this.list = list;
        this.sRoundTrip=sRoundTrip;
        appDatabase = DB.getDatabase(context);
        // Because of this cast, a context that is not an Activity fails at construction.
        curdOperation = new CURDOperation((Activity) context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Button btBook;
        public TextView tvCartype;
        public TextView tvSeating;
        public RadioGroup radioGroup;
        public RadioButton radioAc,radioNonAc;

        public MyViewHolder(View view) {
            super(view);
            btBook = view.findViewById(R.id.btBook);
            tvCartype = view.findViewById(R.id.tvCartype);
            tvSeating = view.findViewById(R.id.tvSeating);
            radioGroup = view.findViewById(R.id.radioGroup);
            radioAc = view.findViewById(R.id.radioAc);
            radioNonAc = view.findViewById(R.id.radioNonAc);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_choose_car, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Views are filled only when the list has items, but the listeners below are attached in
        // every case.
        if (list.size()!=0){
            holder.tvCartype.setText( list.get(position).getCarType() + " " + list.get(position).getName());
            // The Integer capacity is converted with toString, so a capacity of 4 shows as "4
            // Seater", and a null capacity throws NullPointerException.
            holder.tvSeating.setText( list.get(position).getSeatingCapacity().toString() + " Seater");
            // Flow type "1" checks AC, "0" checks non-AC and makes the AC button unclickable, and
            // any other value or null checks AC. A recycled holder gets its AC button back first.
            holder.radioAc.setClickable(true);
            if (list.get(position).getCarFlowType()!=null){
                // The raw value is stored first, and each branch below replaces it with "ac" or
                // "non-ac".
                sCarFlowType=list.get(position).getCarFlowType();
                if (list.get(position).getCarFlowType().equals("1")){
                    holder.radioAc.setChecked(true);
                    sCarFlowType="ac";
                }else if (list.get(position).getCarFlowType().equals("0")){
                    sCarFlowType="non-ac";
                    holder.radioNonAc.setChecked(true);
                    holder.radioAc.setClickable(false);
                }else {
                    holder.radioAc.setChecked(true);
                    sCarFlowType="ac";
                }
            }else {
                // A null flow type checks AC but leaves sCarFlowType at whatever value it last
                // held.
                holder.radioAc.setChecked(true);
            }
        }

        // On a recycled holder, the previous binding's listener is still attached while the
        // setChecked calls above run, and it writes the same shared field.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.radioAc){
                    sCarFlowType="ac";
                } else if(checkedId == R.id.radioNonAc){
                    sCarFlowType="non-ac";
                }
            }
        });

        holder.btBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AC radio of this row is read again at click time, because any other row may
                // have changed the shared field. An unchecked AC radio counts as non-AC.
                if(holder.radioAc.isChecked()){
                    sCarFlowType="ac";
                } else{
                    sCarFlowType="non-ac";
                }
                // The position is the one captured when this row was bound.
                updateData(list.get(position).getName(),list.get(position).getSeatingCapacity(),sCarFlowType,list.get(position).getCarType());
                Intent intent= new Intent(context, ConfirmPreBookingActivity.class);
                if (sRoundTrip!=null){
                    intent.putExtra("roundTrip",sRoundTrip);
                }
                context.startActivity(intent);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }
    /**
     * Loads the stored SearchCarInfo, overwrites its car fields and saves it back. When no record
     * exists nothing is written, and the caller still opens the next screen. String.valueOf turns
     * a capacity of 7 into "7" and a null capacity into "null".
     */
    private void updateData(String carName, Integer carSettingCapacity, String carFlowType, String carType) {
        searchCarInfo = curdOperation.getSearchCarInfo();
        if (searchCarInfo != null){
            searchCarInfo.setCarName(carName);
            searchCarInfo.setCarFlowType(carFlowType);
            searchCarInfo.setCarSettingCapacity(String.valueOf(carSettingCapacity));
            searchCarInfo.setCarType(carType);
            curdOperation.updateSearchCarInfo(searchCarInfo);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
