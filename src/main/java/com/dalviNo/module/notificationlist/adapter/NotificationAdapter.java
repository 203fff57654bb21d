/*
 * Shows a list of notifications in a RecyclerView, one inflated row per entry of the list passed
 * in, and reports row taps back through CallBack. onCreateViewHolder inflates a row and the
 * NotificationView holder looks up its views once. onBindViewHolder then hands the item at each
 * position to bindData, which fills in the message and formatted time, shows the forward arrow
 * only for clickable items, and wires the row's click handler.
 */
package com.dalviNo.module.notificationlist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.dalviNo.R;
import com.dalviNo.module.notificationlist.model.notificationlist.NotificationData;

import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationView> {

    private Context context;
    private List<NotificationData> notificationDetails;
    private RecyclerView recycler_notification;
    private CallBack callBack;

    /**
     * Keeps the caller's list itself, not a copy, so the item count and the bound data follow
     * whatever that list holds when RecyclerView asks.
     */
    public NotificationAdapter(Context context, List<NotificationData> notificationDetails, CallBack callBack) {
        this.context = context;
        this.notificationDetails = notificationDetails;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public NotificationView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the row itself, while passing the
        // parent still gives the row layout params that fit it.
        View view = LayoutInflater.from(context).inflate(R.layout.raw_notificarion_list, parent, false);
        return new NotificationView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationView holder, int position) {
        holder.bindData(notificationDetails.get(position), position);

    }

    @Override
    public int getItemCount() {
        return notificationDetails.size();
    }

    /**
     * Implemented by the screen that hosts the list; itemClick receives the adapter position
     * captured at bind time and the list item at that position.
     */
    public interface CallBack {
        void itemClick(int position, NotificationData notificationData);
    }

    public class NotificationView extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ReadMoreTextView tv_message;
        private TextView tv_time;

        private ConstraintLayout mainConstrain;

        private ImageView imgforward;


        public NotificationView(@NonNull View itemView) {
            super(itemView);

            mainConstrain = itemView.findViewById(R.id.mainConstrain);
            tv_message = itemView.findViewById(R.id.txtNotificationMsg);
            tv_time = itemView.findViewById(R.id.txtCreatedDate);
            imgforward = itemView.findViewById(R.id.imgforward);

            itemView.setOnClickListener(this);

        }


        public void bindData(NotificationData notificationData, int position) {

            // The isClickable value from the server decides whether the forward arrow takes up
            // space; GONE removes it from the layout, unlike INVISIBLE.
            imgforward.setVisibility(notificationDetails.get(position).getIsClickable()
                    ? View.VISIBLE : View.GONE);

            try {
                // The message is shown after one leading space; a null message becomes the text "
                // null" through string concatenation.
                tv_message.setText(" " + notificationDetails.get(position).getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // createdDate is read as milliseconds since the epoch, which is what Date's long
            // constructor expects.
            Date date = new Date(notificationDetails.get(position).getCreatedDate());
            // hh is a 12-hour hour followed by the AM/PM marker, so a time of 14:05:00 shows as
            // 02:05:00 PM.
            tv_time.setText(String.valueOf(DateFormat.format("dd/MM/yyyy hh:mm:ss a", date)));


            // Each rebind replaces the previous listener, so a tap uses the position and item from
            // the holder's latest bind.
            mainConstrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.itemClick(position, notificationDetails.get(position));
                    // After the callback has run, the message switches to the plain default
                    // typeface, which drops any bold styling on the row.
                    tv_message.setTypeface(Typeface.DEFAULT);


                }
            });

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
        }
    }

}
