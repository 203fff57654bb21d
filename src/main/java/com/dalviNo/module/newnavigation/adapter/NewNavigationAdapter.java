/*
 * Binds a list of navigation items into RecyclerView rows, each showing a title and an icon, and
 * turns a tap on a row into starting an activity. The destination is chosen by the row's adapter
 * position (0 to 7), not by the bound item. The order of the list passed in must therefore match
 * that fixed position mapping. Positions 1, 3 and 5 first read the stored user token and open the
 * login screen instead when the token is blank. A tap at any other position starts nothing.
 */
package com.dalviNo.module.newnavigation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviNo.R;
import com.dalviNo.module.aboutus.AboutusActivity;
import com.dalviNo.module.emergencycontact.EmergencyContact;
import com.dalviNo.module.emptycab.LiveBookingActivity;
import com.dalviNo.module.help.HelpActivity;
import com.dalviNo.module.legal.LegalActivity;
import com.dalviNo.module.login.LoginActivity;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.module.newnavigation.model.NavigationItem;
import com.dalviNo.module.setting.SettingActivity;
import com.dalviNo.util.FeedSharedPref;

import java.util.List;

/**
 * The same Context is used to inflate rows and to start activities from clicks, so it must be able
 * to launch activities.
 */
public class NewNavigationAdapter  extends RecyclerView.Adapter<NewNavigationAdapter.NewNavigationView>
{
    private List<NavigationItem> navigationItems;
    private RecyclerView recycler_notification;
    private Context context;


    /**
     * Each holder registers itself as the click listener for its whole row view, so the row's
     * entire area reacts to taps.
     */
    public class NewNavigationView extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tvTitle;
        private ImageView ivIcon;
        public NewNavigationView(View view)
        {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivIcon= view.findViewById(R.id.ivIcon);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or the data is changing; no branch matches -1, so intent stays null and the
            // tap does nothing.
            int pos = getAdapterPosition();
            Intent intent = null;

            // These are independent ifs rather than else-ifs, but the positions are mutually
            // exclusive, so at most one branch assigns intent.
            if(pos==0)
            {
                intent = new Intent(context, NewNavigationActivity.class);
            }
            if(pos==1)
            {
                // The token is read fresh on every tap, and blank or whitespace-only counts as
                // logged out: a stored "  " trims to "" and leads to LoginActivity.
                FeedSharedPref pref = new FeedSharedPref(context);
                String userToken = pref.getValue("userToken", "");

                if(userToken.trim().equals(""))
                {
                    intent = new Intent(context, LoginActivity.class);
                }
                else
                {
                    intent = new Intent(context, LiveBookingActivity.class);
                }
            }
            if(pos==2)
            {
                intent = new Intent(context, MyTripActivity.class);

            }
            if(pos==3)
            {

                FeedSharedPref pref = new FeedSharedPref(context);
                String userToken = pref.getValue("userToken", "");

                if(userToken.trim().equals(""))
                {
                    intent = new Intent(context, LoginActivity.class);
                }
                else
                {
                    intent = new Intent(context, EmergencyContact.class);
                }
            }
            if(pos==4)
            {
                 intent = new Intent(context, AboutusActivity.class);
            }
            if(pos==5)
            {

                FeedSharedPref pref = new FeedSharedPref(context);
                String userToken = pref.getValue("userToken", "");

                if(userToken.trim().equals(""))
                {
                    intent = new Intent(context, LoginActivity.class);
                }
                else
                {
                    intent = new Intent(context, SettingActivity.class);
                }
            }
            if(pos==6)
            {
                intent = new Intent(context, HelpActivity.class);

            }
            if(pos==7)
            {
                intent = new Intent(context, LegalActivity.class);

            }

            // The null check covers NO_POSITION and any position above 7, for example a ninth item
            // at position 8.
            if(intent!=null)
            {
                context.startActivity(intent);
            }
        }
    }

    /**
     * The list is kept by reference, so getItemCount and binding always read its current contents.
     */
    public NewNavigationAdapter(Context mContext, List<NavigationItem> navigationItems) {
        this.context = mContext;
        this.navigationItems = navigationItems;
    }

    @Override
    public NewNavigationAdapter.NewNavigationView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the layout params come from the parent while
        // leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.nav_item, parent, false);
        return new NewNavigationAdapter.NewNavigationView(view);
    }

    @Override
    public void onBindViewHolder(NewNavigationAdapter.NewNavigationView holder, final int position) {
        // The title and icon resource id are read per position from the stored list on each bind,
        // so recycled holders show the new row's values.
        holder.tvTitle.setText(navigationItems.get(position).getsName());
        holder.ivIcon.setImageResource(navigationItems.get(position).getiIcon());
    }

    @Override
    public int getItemCount() {
        return navigationItems.size();
    }
}
