/*
 * Backs an expandable list with a list of group names and a map from each name to its child
 * strings. Group rows inflate a header layout and show the name; child rows are plain padded
 * TextViews. configureGroupView and getGroupHeadViewState serve CustomExpandListview's floating
 * header. The header state depends on whether the group is expanded, or on whether the child is
 * its group's last. The lists and map are held by reference, so later changes to them appear once
 * the list is notified.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.view.CustomExpandListview;

/**
 * 分组列表：组名及其下的字符串，组头悬浮（GroupCallbackAdapter）
 */
public class ExpandAdapter extends BaseExpandableListAdapter implements GroupCallbackAdapter {
    private Context context;
    private ArrayList<String> groups;
    private Map<String, ArrayList<String>> children;
    private CustomExpandListview listview;

    public ExpandAdapter(Context context, ArrayList<String> groups, Map<String, ArrayList<String>> children,
                         CustomExpandListview listview) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.listview = listview;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group name must be a key in children; a missing key makes get return null and the
        // size call throw.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change when items move, which is why hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_cart_sticky, parent, false);
        }
        // Passing -1 as the child position marks a group row; configureGroupView uses only the
        // group position.
        configureGroupView(convertView, groupPosition, -1);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The recycled view is cast to TextView, which holds only as long as child rows come from
        // this method.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // Padding values are pixels, so the spacing looks different at different screen
            // densities.
            tv.setPadding(40, 30, 40, 30);
        }
        tv.setText((String) getChild(groupPosition, childPosition));
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void configureGroupView(View convertView, int groupPosition, int childPosition) {
        ((TextView) convertView.findViewById(R.id.tvCartBusName)).setText(groups.get(groupPosition));
    }

    /**
     * 0 隐藏（组头本身可见且未展开），2 被下一组推上（本组最后一项），其余 1 显示
     */
    @Override
    public int getGroupHeadViewState(int groupPosition, int childPosition) {
        // For a group with three children, child 2 gets the push-up state and children 0 and 1
        // stay visible. The group row itself is visible when expanded and gone when collapsed.
        if (childPosition == -1) {
            return listview.isGroupExpanded(groupPosition) ? GROUP_HEAD_VIEW_VISIBLE : GROUP_HEAD_VIEW_GONE;
        }
        return childPosition == getChildrenCount(groupPosition) - 1 ? GROUP_HEAD_VIEW_UP : GROUP_HEAD_VIEW_VISIBLE;
    }
}
