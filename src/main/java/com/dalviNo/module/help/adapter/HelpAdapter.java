/*
 * Adapts a list of Help items to an ExpandableListView, with each item becoming one group row for
 * its title and exactly one child row for its description. Both getGroupView and getChildView
 * reuse a recycled view when given one, keep a holder in its tag and look up the holder's views
 * again on each bind. The last group hides its separators in both rows, so the list ends without a
 * trailing divider.
 */
package com.dalviNo.module.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalviNo.R;
import com.dalviNo.module.help.model.Help;

import java.util.List;

public class HelpAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Stored as given, not copied; group positions index straight into it, and its size decides
     * which group counts as last.
     */
    private List<Help> mHelpList;
    /**
     * These two fields hold only the holder of the view bound most recently; every bind call
     * reassigns them before using them.
     */
    ViewHolder mViewHolder;
    ChildViewHolder mChildViewHolder;

    public HelpAdapter(Context context, List<Help> helpList){
        mContext = context;
        mHelpList = helpList;
    }

    @Override
    public int getGroupCount() {
        return mHelpList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mHelpList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is just the position, and since hasStableIds is false the list does not rely on
        // ids staying fixed across data changes.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A new view gets a fresh holder stored as its tag, while a recycled view hands back the
        // holder it was given when first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.help_item, null);
            mViewHolder = new ViewHolder();
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tv_title = convertView.findViewById(R.id.tv_title);
        mViewHolder.tv_title.setText(mHelpList.get(groupPosition).getTitle());
        mViewHolder.img_plus = convertView.findViewById(R.id.img_plus);
        mViewHolder.img_minus = convertView.findViewById(R.id.img_minus);
        mViewHolder.vcsep = convertView.findViewById(R.id.vcsep);

        // Expanded groups show the minus icon and hide vcsep, and collapsed groups show the plus
        // icon and vcsep; both branches set every view because a recycled row may carry the other
        // state.
        if (isExpanded){
            mViewHolder.img_plus.setVisibility(View.GONE);
            mViewHolder.img_minus.setVisibility(View.VISIBLE);
            mViewHolder.vcsep.setVisibility(View.GONE);

        }else {
            mViewHolder.img_plus.setVisibility(View.VISIBLE);
            mViewHolder.img_minus.setVisibility(View.GONE);
            mViewHolder.vcsep.setVisibility(View.VISIBLE);
        }

        // This must come after the branch above, or that branch would show vcsep again; with ten
        // items, group 9 hides vcsep even while collapsed.
        if (groupPosition == mHelpList.size()-1)
            mViewHolder.vcsep.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, its description, so childPosition is always 0 in
        // getChildView.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildView reads the description straight from mHelpList, so no child object is needed
        // here.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating against parent without attaching lets the row take layout params suited to
            // the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expand_help, parent, false);
            mChildViewHolder = new ChildViewHolder();
            convertView.setTag(mChildViewHolder);
        } else {
            mChildViewHolder = (ChildViewHolder) convertView.getTag();
        }

        mChildViewHolder.linear_help = convertView.findViewById(R.id.linear_help);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20,0,20,0);
        mChildViewHolder.vTo = convertView.findViewById(R.id.vTo);
        mChildViewHolder.tv_description = convertView.findViewById(R.id.tv_description);
        // The description comes from the same Help item whose title heads the group.
        mChildViewHolder.tv_description.setText(mHelpList.get(groupPosition).getDescription());

        // Set in both directions because a recycled child row may come from the last group, or go
        // to it.
        if (groupPosition == mHelpList.size()-1)
            mChildViewHolder.vTo.setVisibility(View.GONE);
        else
            mChildViewHolder.vTo.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so tapping a description does nothing.
        return false;
    }

    class ViewHolder{
        ImageView img_plus,img_minus;
        TextView tv_title;
        View vcsep;
    }

    class ChildViewHolder{
        LinearLayout linear_help;
        TextView tv_description;
        View vTo;
    }
}
