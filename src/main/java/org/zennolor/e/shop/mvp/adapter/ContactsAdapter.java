/*
 * Shows cart shops as groups and their goods as children of an expandable list, both read from the
 * CartLevelBean list passed in. Group rows and the pinned group header share initGroup, which
 * binds the shop name, select icon and click handlers. Selection lives only on the beans: shop and
 * goods toggles flip their own flag, redraw the icon and call notifyDataSetChanged, with no
 * request sent. A shop's flag and its goods' flags are never synced with each other.
 * getGroupHeadViewState and configureGroupView answer the GroupCallbackAdapter calls that drive
 * the pinned header.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.CartLevelBean;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class ContactsAdapter extends BaseExpandableListAdapter implements SectionIndexer,GroupCallbackAdapter  {
	private LayoutInflater inflater;
	private Context context;
	private Map<String, List<String>> childData;
	private List<String> parentData;
	private List<CartLevelBean.DataBean.ResBean> cartList = new ArrayList<>();

	/**
	 * Keeps the caller's list itself, so changes the caller makes to it show after
	 * notifyDataSetChanged.
	 */
	public ContactsAdapter(Context context, List<CartLevelBean.DataBean.ResBean> list ) {
		this.context = context;
		cartList=list;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getGroupCount() {
 		return cartList==null?0:cartList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return cartList.get(groupPosition).getGyslist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return cartList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {	
		return cartList.get(groupPosition).getGyslist().get(childPosition);
	}

	/**
	 * All ids are 0 and hasStableIds is false, so the list cannot tell rows apart by id.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A recycled view is rebound in place; a new one is inflated with no parent.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_common_cart_sticky, null);
		}
		initGroup(convertView, groupPosition);
		return convertView;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_list_item, null);
		}

		LinearLayout linCartSticky = convertView.findViewById(R.id.linCartSticky);
		TextView tvCartGoodsName = convertView.findViewById(R.id.tvCartGoodsName);
		TextView tvCartGoodsAttr = convertView.findViewById(R.id.tvCartGoodsAttr);
		TextView tvCartGoodsLowerPrice = convertView.findViewById(R.id.tvCartGoodsLowerPrice);
		TextView tvCartGoodsPrice = convertView.findViewById(R.id.tvCartGoodsPrice);
		final ImageView ivCartSelectItem = convertView.findViewById(R.id.ivCartSelectItem);
		ImageView ivCartGoodsPhoto = convertView.findViewById(R.id.ivCartGoodsPhoto);
		AmountView amount_view = convertView.findViewById(R.id.amount_view);

		// The child layout also contains the shop header section, hidden here.
		linCartSticky.setVisibility(View.GONE);

		final CartLevelBean.DataBean.ResBean.GyslistBean gyslistBean = cartList.get(groupPosition).getGyslist().get(childPosition);
		GlideHelper.ImageLoader(context, gyslistBean.getSpzstp(), R.mipmap.ic_logo, ivCartGoodsPhoto);
		tvCartGoodsName.setText(gyslistBean.getSpmc());
		tvCartGoodsAttr.setText(gyslistBean.getSpjj());


		String jjtx = gyslistBean.getJjtx();
		// INVISIBLE keeps the space for the lower-price text, and the text is set in both cases,
		// even when empty.
		if (Guard.isNullOrEmpty(jjtx))
			tvCartGoodsLowerPrice.setVisibility(View.INVISIBLE);
		else
			tvCartGoodsLowerPrice.setVisibility(View.VISIBLE);
		tvCartGoodsLowerPrice.setText(jjtx);




		tvCartGoodsPrice.setText(gyslistBean.getZxjg());


		amount_view.setDefault(gyslistBean.getSpsl());
		if (gyslistBean.isGoodsSelect()) {
			ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
		} else {
			ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
		}
		// The toggle flips isGoodsSelect on this bean only and redraws; the shop's flag is left
		// unchanged.
		ivCartSelectItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean goodsSelect = gyslistBean.isGoodsSelect();
				if(goodsSelect){
					ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
				}else{
					ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
				}
				gyslistBean.setGoodsSelect(!goodsSelect);
				ContactsAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	@Override
	public Object[] getSections() {
		// No section labels; positions and sections map to themselves.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
 		return sectionIndex;
	}

	@Override
	public int getSectionForPosition(int position) {
 		return position;
	}

	@Override
	public int getGroupHeadViewState(int groupPosition, int childPosition) {
 		// The group row itself (childPosition -1) and every child but the last give VISIBLE, and
 		// the last child gives UP. For a group with 3 children, positions 0 and 1 are VISIBLE and
 		// 2 is UP.
 		return childPosition == -1
				|| childPosition != getChildrenCount(groupPosition) - 1 ? GROUP_HEAD_VIEW_VISIBLE
				: GROUP_HEAD_VIEW_UP;
	}

	@Override
	public void configureGroupView(View groupHeadView, int groupPosition,
			int childPosition) {
		// Rebinds the pinned header through initGroup, so it shows the same name, icon and
		// listeners as the group row.
		initGroup(groupHeadView, groupPosition);

	}

	private void initGroup(View convertView, final int groupPosition) {

		TextView tvCartBusName = convertView.findViewById(R.id.tvCartBusName);
		tvCartBusName.setText(cartList.get(groupPosition).getGysbmmc());

        final ImageView ivCartSelect = convertView.findViewById(R.id.ivCartSelect);
        if (cartList.get(groupPosition).isShopSelect()) {
            ivCartSelect.setImageResource(R.mipmap.icon_selected);
        } else {
            ivCartSelect.setImageResource(R.mipmap.icon_selected_un);
        }
        ivCartSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivOnClick(groupPosition, ivCartSelect);
                notifyDataSetChanged();
            }
        });

		tvCartBusName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtils.showShortToast(cartList.get(groupPosition).getGysbmmc());
			}
		});

	}

	/**
	 * Flips isShopSelect and redraws the icon at once; the caller's notifyDataSetChanged then
	 * rebinds the other rows, and the goods' own flags stay unchanged.
	 */
	private void ivOnClick(int groupPosition ,ImageView ivCartSelect) {
		boolean isShopSelect;
		if (cartList.get(groupPosition).isShopSelect()) {
			isShopSelect = false;
			ivCartSelect.setImageResource(R.mipmap.icon_selected_un);

		}else{
			isShopSelect = true;
			ivCartSelect.setImageResource(R.mipmap.icon_selected);
		}
		cartList.get(groupPosition).setShopSelect(isShopSelect);

	}

}
