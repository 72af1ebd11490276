/*
 * Feeds an ExpandableListView of categories in which each group is one top-level Category and all
 * of its children appear together in a single grid row. Callers assign the public categories list
 * and listener after construction, and until categories is set the list reports no groups. Group
 * views restyle themselves by position and expansion state. Child views rebuild a
 * CategoryGridAdapter for the group's childrens and forward grid taps to the listener.
 */
package app.product.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.frame.entity.Category;
import com.nortenix.ui.NGridView;

import java.util.List;

import product.allproduct.AllProductFragment;
import app.util.CommonUtils;
import app.view.adapter.base.BaseListAdapter;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<Category> categories;
    public CategoryExpandableAdapter.OnCategoryClickListener listener;

    public CategoryExpandableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object getChild(int i, int childPosition) {
        // Returns the group's whole childrens list rather than one element, matching the single
        // grid row per group, so childPosition plays no part.
        return this.categories.get(i).childrens;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long)childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View view, ViewGroup parent) {
        CategoryExpandableAdapter.ChildViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.product_item_lv_all_product_child, parent, false);
            holder = new CategoryExpandableAdapter.ChildViewHolder();
            holder.gridView = (NGridView)view.findViewById(R.id.all_product_child_gv);
            view.setTag(holder);
        } else {
            holder = (CategoryExpandableAdapter.ChildViewHolder)view.getTag();
        }

        // A new grid adapter is built on every bind, recycled views included, so the grid always
        // shows the current group's childrens.
        final BaseListAdapter gridAdapter = new CategoryGridAdapter(this.context);
        final List data = this.categories.get(groupPosition).childrens;
        gridAdapter.setData(data);
        holder.gridView.setAdapter(gridAdapter);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View v, int position, long id) {
                // Taps are dropped while no listener is set, and the Category passed on comes from
                // the list captured at bind time.
                if (CategoryExpandableAdapter.this.listener != null) {
                    Category category = (Category)data.get(position);
                    ((AllProductFragment) CategoryExpandableAdapter.this.listener).onCategoryClick(v, category);
                }

            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row whenever the group has any childrens, otherwise zero: 5 children give 1,
        // none give 0, so an empty group never opens an empty grid.
        return this.categories != null && this.categories.get(groupPosition).childrens.size() != 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Zero until categories is assigned, which keeps the list empty before data arrives.
        return this.categories == null ? 0 : this.categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long)groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        CategoryExpandableAdapter.GroupViewHolder holder;
        boolean hasChildrens;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.product_item_lv_all_product_group, parent, false);
            holder = new CategoryExpandableAdapter.GroupViewHolder();
            holder.layout = (LinearLayout)view.findViewById(R.id.all_product_group_ll);
            holder.titleView = (TextView)view.findViewById(R.id.all_product_group_tv);
            holder.arrowImage = (ImageView)view.findViewById(R.id.all_product_group_img);
            view.setTag(holder);
        } else {
            holder = (CategoryExpandableAdapter.GroupViewHolder)view.getTag();
        }

        boolean isFirst = groupPosition == 0;
        hasChildrens = this.categories.get(groupPosition).childrens.size() > 0;
        // A group with no children never renders as expanded, even if the list reports it open, so
        // it keeps the collapsed background, text colour and arrow.
        isExpanded = isExpanded && hasChildrens;
        Category category = this.categories.get(groupPosition);
        holder.layout.setBackgroundColor(CommonUtils.getColor(isExpanded ? R.color.color_F7F9FC : R.color.transparent));
        holder.titleView.setText(category.name);
        // Text stays dark when the group is expanded or is group 0, and turns grey otherwise:
        // group 0 collapsed is dark, group 3 collapsed is grey.
        holder.titleView.setTextColor(CommonUtils.getColor(!isExpanded && !isFirst ? R.color.color_707C96 : R.color.color_121C32));
        holder.arrowImage.setImageResource((int)(isExpanded ? R.drawable.ic_gray_arrow_up : R.drawable.ic_gray_right_arrow));
        // INVISIBLE hides the arrow on group 0 but keeps its layout space.
        holder.arrowImage.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class ChildViewHolder {
        public NGridView gridView;
    }

    /**
     * Caches the row's background layout, title and arrow so recycled group views skip
     * findViewById.
     */
    public static class GroupViewHolder {
        public TextView titleView;
        public LinearLayout layout;
        public ImageView arrowImage;
    }

    /**
     * The click path casts the listener to AllProductFragment.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(View v, Category category);
    }
}
