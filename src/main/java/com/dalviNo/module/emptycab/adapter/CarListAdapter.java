/*
 * Shows a list of CarModelData entries in a RecyclerView, with one row per item built from
 * layout_car_list_adapter. Binding a row fills five text views from its item. A press on the row's
 * Book button goes to the CarBookClick set through setBookListner, along with that row's item.
 */
package com.dalviNo.module.emptycab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.module.emptycab.model.CarModelData;

import java.util.ArrayList;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarHolder> {

    private Context context;
    /**
     * Must be non-null before the RecyclerView asks for the count, because getItemCount calls size
     * on it.
     */
    private ArrayList<CarModelData> list = null;
    private CarBookClick carBookClick = null;

    /**
     * Callback for the Book button. It receives the CarModelData of the pressed row.
     */
    public interface CarBookClick {
        void onCarBook(CarModelData carModel);
    }

    public CarListAdapter(Context context, ArrayList<CarModelData> list) {
        this.context = context;
        this.list = list;

    }

    public void setBookListner(CarBookClick carBookClick) {
        this.carBookClick = carBookClick;
    }


    @Override
    public CarHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_car_list_adapter, viewGroup, false);
        return new CarHolder(view);
    }

    @Override
    public void onBindViewHolder(CarHolder carHolder, int position) {
        // Each + "" concatenation turns a value into text, and a null getter result becomes the
        // text "null".
        CarModelData data = list.get(position);
        carHolder.txtTOName.setText(data.getToName() + "");
        carHolder.txtCarType.setText(data.getCarType() + "");
        carHolder.txtCarCapatity.setText(data.getSeatingCapacity() + "");
        carHolder.txtAmount.setText(data.getPricePerSear() + "");
        carHolder.txtAvailableSeats.setText(data.getAvailableSeat() + "");

        // A new listener is set on every bind, so a reused holder reports the item it shows now.
        // carBookClick is read only when the button is pressed, so setBookListner may be called
        // after binding but must come before the first press.
        carHolder.btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carBookClick.onCarBook(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once for each inflated row, so binding only sets text and the click
     * listener.
     */
    public class CarHolder extends RecyclerView.ViewHolder {
        TextView txtTOName, txtCarType, txtCarCapatity, txtAmount, txtAvailableSeats;
        Button btnBook;

        public CarHolder(View itemView) {
            super(itemView);

            txtTOName = itemView.findViewById(R.id.txtTOName);
            txtCarType = itemView.findViewById(R.id.txtCarType);
            txtCarCapatity = itemView.findViewById(R.id.txtCarCapatity);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtAvailableSeats = itemView.findViewById(R.id.txtAvailableSeats);
            btnBook = itemView.findViewById(R.id.btnBook);

        }
    }
}
