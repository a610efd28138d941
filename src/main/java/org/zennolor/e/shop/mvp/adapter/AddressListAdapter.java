/*
 * Renders shipping address rows: the consignee name, the phone, one address line built from the
 * region names and the street detail, and a default marker whose colour, text and icon depend on
 * mrdibz. Taps on the default toggle, edit and delete views go to the adapter's child click
 * callback, so the caller decides what each tap does.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.AddressListBean;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean.DataBean.AddrlistBean, BaseViewHolder> {
    Context mContext;
    /**
     * Holds the list given to the constructor; convert works only from the item it is passed.
     */
    List<AddressListBean.DataBean.AddrlistBean> dataList;

    public AddressListAdapter(Context context, @Nullable List<AddressListBean.DataBean.AddrlistBean> data) {
        super(R.layout.list_item_address, data);
        mContext = context;
        dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.DataBean.AddrlistBean item) {

        // The region names are joined with no separator, and two tabs come before the street
        // detail. A null part prints as "null" under Java string concatenation.
        String address = item.getSmc() + item.getShimc() + item.getXmc() + item.getZmc() + "\t\t" + item.getXxdz();
        helper.setText(R.id.txtConsignee, item.getShrxm());
        helper.setText(R.id.txtTell, item.getShrsjh());
        helper.setText(R.id.txtAddressDetail, address);
        // BaseQuickAdapter's setGone takes the visible state, so a default row (mrdibz 1) hides
        // imgDefault, and every other row shows it with the grey icon.
        if (item.getMrdibz() == 1) {
            helper.setGone(R.id.imgDefault, false);
            helper.setTextColor(R.id.tvDefault, ContextCompat.getColor(mContext, R.color.grab_red));
            helper.setText(R.id.tvDefault, mContext.getString(R.string.tv_default));
        } else {
            helper.setGone(R.id.imgDefault, true);
            helper.setImageResource(R.id.imgDefault, R.mipmap.icon_default_grey);
            helper.setTextColor(R.id.tvDefault, ContextCompat.getColor(mContext, R.color.grey));
            helper.setText(R.id.tvDefault, mContext.getString(R.string.tv_set_default));
        }

        // Registered on each bind, so a recycled row keeps reporting taps on these three views as
        // child clicks rather than row clicks.
        helper.addOnClickListener(R.id.linDefault);
        helper.addOnClickListener(R.id.txtEdit);
        helper.addOnClickListener(R.id.txtDel);
    }

}
