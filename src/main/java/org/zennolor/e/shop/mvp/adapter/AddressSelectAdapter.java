/*
 * Lists area names for a region picker: a row whose bean reports isSelect shows the tick and red
 * text, and other rows hide the tick and use black. addData and removeData change the backing list
 * at one position and notify only that item, so the list redraws that single row.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.model.entity.AddressBean;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
    Context mContext;
    List<AddressBean.DataBean> dataList;

    public AddressSelectAdapter(Context context, @Nullable List<AddressBean.DataBean> data) {
        super(R.layout.list_item_area, data);
        mContext = context;
        dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DataBean item) {

        helper.setText(R.id.tvAreaName,item.getDqmc());

        if(item.isSelect()){

            // setVisible hides with INVISIBLE rather than GONE, so the tick keeps its space and
            // the names stay aligned.
            helper.setVisible(R.id.ivAreaSelect,true);
            helper.setTextColor(R.id.tvAreaName, ContextCompat.getColor(mContext,R.color.grab_red));
        }else{

            helper.setVisible(R.id.ivAreaSelect,false);
            helper.setTextColor(R.id.tvAreaName, ContextCompat.getColor(mContext,R.color.black));
        }
    }

    /*添加数据到指定位置*/
    @Override
    public void addData(int position, AddressBean.DataBean item) {
        // position must be from 0 to the list size, or List.add throws IndexOutOfBoundsException
        // before any notify.
        mData.add(position, item);
        notifyItemInserted(position);
    }

    /*去除数据指定位置*/
    public void removeData(int position) {
        // position must be from 0 to the size minus one, or List.remove throws.
        mData.remove(position);
        notifyItemRemoved(position);
    }
}
