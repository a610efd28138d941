/*
 * Binds one settlement row per supplier group: header texts, a nested list of that group's goods,
 * and a remarks field. Typed remarks are kept in the adapter, keyed by the group's getGysbm()
 * value, and also passed to the SaveEditListener. This lets the text survive view recycling and
 * reach the caller as it changes. Each bind swaps the EditText's watcher before restoring the
 * text, so a recycled view never writes one group's remark under another group's key.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.mvp.di.component.SaveEditListener;
import org.zennolor.e.shop.mvp.model.entity.SettleBean;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class SettlementAdapter extends BaseQuickAdapter<SettleBean.DataBean.OrderBean.DdspBean, BaseViewHolder> {
    private Context mContext;

    SaveEditListener listener;
    /**
     * Remarks per group, keyed by getGysbm(). get returns null for a group with no remark yet, and
     * that null is what the field receives on bind.
     */
    SparseArray<String> remarks = new SparseArray<>();

    public SettlementAdapter(Context context, SaveEditListener listener, @Nullable List<SettleBean.DataBean.OrderBean.DdspBean> data) {
        super(R.layout.list_item_settle, data);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SettleBean.DataBean.OrderBean.DdspBean ddspBean) {
        holder.setText(R.id.tvSettleBusName, ddspBean.getGysbmmc());
        holder.setText(R.id.tvSettleFreight, String.format(mContext.getString(R.string.tv_settle_freight), ddspBean.getYfxj()));
        holder.setText(R.id.tvSettleTotalPrice, String.format(mContext.getString(R.string.tv_settle_total_price), ddspBean.getGmslxj(), ddspBean.getGysjehj()));
        RecyclerView rvSettleItem = holder.getView(R.id.rvSettleItem);
        UiUtils.configRecycleView(rvSettleItem, new LinearLayoutManager(mContext));
        SettleItemAdapter itemAdapter = new SettleItemAdapter(ddspBean.getSpxx());
        // Recycled holders keep their decorations, so the divider is added only on the first bind.
        // Without this check, every rebind would stack one more divider.
        if (rvSettleItem.getItemDecorationCount() == 0) {
            rvSettleItem.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
        }
        rvSettleItem.setAdapter(itemAdapter);
        EditText etReMarks = holder.getView(R.id.etReMarks);
        TextSwitcher switcher = new TextSwitcher(ddspBean);
        // The tag holds the watcher from this view's previous bind. Removing it before setText
        // stops the restored text from firing that old watcher, which would store this group's
        // text under the previous group's key and report it to the listener.
        etReMarks.removeTextChangedListener((TextWatcher) etReMarks.getTag());
        etReMarks.setText(remarks.get(ddspBean.getGysbm()));
        etReMarks.addTextChangedListener(switcher);
        // Stored so the next bind of this view can detach it.
        etReMarks.setTag(switcher);
    }

    /**
     * Inner class so it can use the outer mContext. It only displays data, and the lower-price
     * label is hidden on every row.
     */
    public class SettleItemAdapter extends BaseQuickAdapter<SettleBean.DataBean.OrderBean.DdspBean.SpxxBean, BaseViewHolder> {

        public SettleItemAdapter(List<SettleBean.DataBean.OrderBean.DdspBean.SpxxBean> data) {
            super(R.layout.list_item_common_settle, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SettleBean.DataBean.OrderBean.DdspBean.SpxxBean item) {
            GlideHelper.ImageLoader(mContext, item.getSpzstp(), "", (ImageView) holder.getView(R.id.ivSettlePhoto));
            holder.setText(R.id.tvivSettleBrief, item.getSpjj());
            holder.setText(R.id.tvSettleAttr, item.getSpsxbmj());
            holder.setText(R.id.tvSettlePrice, item.getLsjg());
            holder.setText(R.id.tvSettleNumber, String.format(mContext.getString(R.string.tv_settle_number), item.getGmsl()));
            holder.setVisible(R.id.tvSettleLowerPrice,false);
        }
    }

    /**
     * One watcher per bind, tied to a single group. Only afterTextChanged does work, so each edit
     * sends the whole current text to both the map and the listener.
     */
    class TextSwitcher implements TextWatcher {

        SettleBean.DataBean.OrderBean.DdspBean bean;

        public TextSwitcher(SettleBean.DataBean.OrderBean.DdspBean bean) {
            this.bean = bean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                remarks.put(bean.getGysbm(), s.toString());
                listener.saveData(bean.getGysbm(), s.toString());
            }
        }
    }



}
