/*
 * Shows saved emergency contacts in a RecyclerView, one row per Contact with its name and phone
 * number. Each row's delete icon opens a confirmation dialog. On "Yes" the contact is deleted
 * through DatabaseHandler and removed from the list, the adapter is notified, and the OnClickEvent
 * listener's removeContact is called. The share icon is visible only when fromscreen equals "map",
 * and its click passes the row position to the listener's shareContact. The contacts list passed
 * in becomes the backing list itself, so removals here also change the caller's list.
 */
package com.dalviNo.module.emergencycontact.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.data.remote.RemoteAPIService;
import com.dalviNo.module.emergencycontact.helper.DatabaseHandler;
import com.dalviNo.module.emergencycontact.model.Contact;
import com.dalviNo.util.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    int che = 0;
    LayoutInflater inflater;
    Context context;
    List<ViewHolder> viewHolders = new ArrayList<>();
    private List<Contact> mContacts = new ArrayList<>();
    private RemoteAPIService mApiService;
    private OnClickEvent onclickEvent;
    public static String contact;
    public static int id;
    DatabaseHandler mDatabaseHandler;
    int driverNameMissing;
    String fromscreen;
    Activity activity;

    /**
     * The DatabaseHandler is built from the same context and is used only for the delete in
     * confirmDialog.
     */
    public ContactAdapter(Context context, List<Contact> contacts, int driverNameMissing, String fromscreen, OnClickEvent onclickEvent, Activity activity) {
        this.mContacts = contacts;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.driverNameMissing = driverNameMissing;
        this.fromscreen = fromscreen;
        this.onclickEvent = onclickEvent;
        mDatabaseHandler = new DatabaseHandler(context);
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolders.clear();
        View contactView = inflater.inflate(R.layout.lv_layout, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        viewHolders.add(holder);
        holder.tv_name.setText(mContacts.get(position).getName());
        holder.tv_contact.setText(mContacts.get(position).getPhoneNumber());
        // Both click listeners capture the position the row had when it was last bound, and that
        // index is what confirmDialog and shareContact receive.
        holder.ivDeleteContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmDialog(position);
            }
        });

        // Checking for null first means a missing fromscreen hides the share icon instead of
        // throwing, and any value other than "map" hides it too.
        if (fromscreen != null && fromscreen.equals("map")) {
            holder.ivSharetrip.setVisibility(View.VISIBLE);
        } else {
            holder.ivSharetrip.setVisibility(View.GONE);

        }

        holder.ivSharetrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onclickEvent.shareContact(position);
            }
        });


    }

    @Override
    public int getItemCount() {

        return mContacts.size();
    }

    // Stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivSharetrip;
        public ImageView ivDeleteContact;
        TextView tv_name, tv_contact;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_contact = itemView.findViewById(R.id.tv_contact);
            ivSharetrip = itemView.findViewById(R.id.ivSharetrip);
            ivDeleteContact = itemView.findViewById(R.id.ivDeleteContact);

        }
    }

    public interface OnClickEvent {
        public void shareContact(int position);

        public void removeContact(int position);

    }

    /**
     * On "Yes" the contact object is read from the list and deleted from the database before it is
     * removed from the list. After removal, index pos would point to the next contact or be out of
     * range.
     */
    public void confirmDialog(final int pos) {
        final CustomDialog customDialog = new CustomDialog(activity, "");
        customDialog.setDialogMessage("Are you sure you want to delete this contact ?");
        customDialog.setBtnPositive("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
                mDatabaseHandler.deleteContact(mContacts.get(pos));
                mContacts.remove(pos);
                notifyItemRemoved(pos);
                // notifyDataSetChanged rebinds every visible row, so each row's listeners capture
                // its new index. For example, after deleting position 1 of 3, the former row 2 is
                // rebound with position 1.
                notifyDataSetChanged();
                // The listener receives the index the contact had before it was removed.
                onclickEvent.removeContact(pos);
            }
        });
        customDialog.setBtnNegative("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dialogDismiss();
            }
        });
        customDialog.dialogShow();
    }

    /**
     * IDs equal positions, so an item's ID changes whenever a contact before it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
