/*
 * Renders a shopping cart as one row per seller group, and each row holds a nested list of that
 * group's goods. The group's select icon and each item's select icon build a stock-code value and
 * a 0/1 selected flag and pass them to modifySelect. Each item's minus and plus buttons, and a
 * quantity dialog opened from its count, pass a new quantity to modifyNumb. The dialog keeps its
 * builder, dialog, view and pending quantity in fields that show, its button listeners and setNull
 * all share, so only one dialog is tracked at a time.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.ShopCartAddBean;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class ShortCartNestAdapter extends BaseQuickAdapter<ShopCartAddBean.DataBean.ResBean, BaseViewHolder> {
    /**
     * Context passed to the constructor; the outer adapter uses it for the inflater, the dialog
     * builder, the nested layout managers and the parameter map.
     */
    private Context mContext;
    private  LayoutInflater inflater;
    /**
     * Dialog state shared by show, its listeners and setNull; show reuses the builder when it is
     * still non-null.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    View dialogView;
    /**
     * Pending quantity for the open dialog: show seeds it with the item's quantity, each
     * AmountView change overwrites it, and the confirm button reads it.
     */
    int numb = 0;

    public ShortCartNestAdapter(Context context, @Nullable List<ShopCartAddBean.DataBean.ResBean> data) {
        super(R.layout.list_item_recycler_cart, data);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartAddBean.DataBean.ResBean resBean) {
        // Shop-level selection is an int flag, and only exactly 1 counts as selected.
        if(resBean.getShopSelect() == 1){
            helper.setImageResource(R.id.ivCartSelect,R.mipmap.icon_selected);
        }else {
            helper.setImageResource(R.id.ivCartSelect,R.mipmap.icon_selected_un);
        }
        helper.setText(R.id.tvCartBusName, resBean.getGysbmmc());
        ImageView ivCartSelect = helper.getView(R.id.ivCartSelect);
        ivCartSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sends the inverse of the current flag, so 1 becomes 0 and any other
                // value becomes 1; resBean itself is not changed here.
                int sfxz;
                if(resBean.getShopSelect() == 1){
                    sfxz = 0;
                }else {
                    sfxz = 1;
                }


                // Joins every child's stock code with commas and no trailing separator, e.g. codes
                // 11, 12, 13 give "11,12,13"; an empty child list gives an empty string.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < resBean.getGysarr().size(); i++) {
                    builder.append(resBean.getGysarr().get(i).getSpkcbm()+"");

                    if (i == (resBean.getGysarr().size() - 1)) {
                        builder.append("");
                    } else {
                        builder.append(",");
                    }
                }

                String spkcbm = builder.toString();
                Tracer.d("CartAdapter","CartSelect:"+spkcbm);
                modifySelect(spkcbm,sfxz);

            }
        });

        // Each bind creates a fresh CartItemAdapter over this group's child list for the nested
        // RecyclerView.
        RecyclerView rvCartItem = helper.getView(R.id.rvCartItem);
        UiUtils.configRecycleView(rvCartItem, new LinearLayoutManager(mContext));
        rvCartItem.setAdapter(new CartItemAdapter(resBean.getGysarr(), mContext));
    }

    /**
     * Shows a quantity editor seeded with amount; on confirm, the edited value goes to modifyNumb
     * as the new quantity and amount as the old one.
     */
    private void show(int amount,String spkcbm) {
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
        }

        // Seeding numb means confirming without touching the AmountView sends amount back
        // unchanged, e.g. amount 3 gives modifyNumb(code, 3, 3); the call does nothing only when
        // amount is 1.
        numb = amount;
        dialogView = inflater.inflate(R.layout.dialog_common_adder, null);
        AmountView amountView = dialogView.findViewById(R.id.amount_view);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView confirm = dialogView.findViewById(R.id.tvConfirm);
        amountView.setText(amount);
        // Upper limit of 50, the same cap the plus button applies in CartItemAdapter.
        amountView.setGoods_storage(50);
        builder.setView(dialogView);
        alertDialog = builder.create();

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int num) {
                numb = num;
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                setNull();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setNull does not touch numb, so the value passed on after dismissing is still
                // the edited one.
                alertDialog.dismiss();
                setNull();
                modifyNumb(spkcbm,numb,amount);
            }
        });
        alertDialog.show();
        // Called after show, so taps outside the dialog do not dismiss it; a back press still can,
        // and in that case setNull is not run and builder stays set for reuse.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Drops the builder, dialog and view so the next show starts from a new builder; numb is left
     * as it is.
     */
    private void setNull() {
        builder = null;
        alertDialog = null;
        dialogView = null;
    }



    /**
     * The callers always pass sfxz as 0 or 1, and spkcbm is either one code or a comma-separated
     * list of codes.
     */
    private void modifySelect(String spkcbm,int sfxz){

        Map<String, Object> map = Constants.getMap(mContext);
        map.put("kcbm",spkcbm);
        map.put("sfxz",sfxz);
    }

    /**
     * Does nothing only when both the old quantity spsl and the new quantity gxsl are 1. For
     * example, minus at 1 clamps to 1 and sends (1, 1), which is skipped; any other pair puts kcbm
     * and gxsl into the map. The method is synchronized on the adapter instance.
     */
    private synchronized void modifyNumb(String spkcbm,int gxsl,int spsl){
        if(spsl != 1 || gxsl != 1) {
            Map<String, Object> map = Constants.getMap(mContext);
            map.put("kcbm", spkcbm);
            map.put("gxsl", gxsl);
        }


    }

    /**
     * Inner adapter for one group's goods; its handlers call the outer adapter's show,
     * modifySelect and modifyNumb.
     */
    public class CartItemAdapter extends BaseQuickAdapter<ShopCartAddBean.DataBean.ResBean.GysarrBean, BaseViewHolder> {


        public CartItemAdapter(List<ShopCartAddBean.DataBean.ResBean.GysarrBean> data, Context context) {
            super(R.layout.list_item_common_cart, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCartAddBean.DataBean.ResBean.GysarrBean item) {

            helper.setText(R.id.tvCartGoodsName, item.getSpjj());

            helper.setText(R.id.tvCartGoodsName, item.getSpjj());

            // The attribute and lower-price lines are hidden when empty and shown again otherwise,
            // because recycled views may keep the visibility of a previous item.
            final String goodAttr = Guard.isNullReturn(item.getSpsxbmj());
            if(Guard.isNullOrEmpty(goodAttr)){
                helper.setVisible(R.id.tvCartGoodsAttr,false);
            }else {
                helper.setText(R.id.tvCartGoodsAttr,goodAttr);
                helper.setVisible(R.id.tvCartGoodsAttr,true);
            }

            final String lowerPrice = Guard.isNullReturn(item.getJjtx());
            if(Guard.isNullOrEmpty(lowerPrice)){
                helper.setVisible(R.id.tvCartGoodsLowerPrice,false);
            }else {
                helper.setText(R.id.tvCartGoodsLowerPrice,lowerPrice);
                helper.setVisible(R.id.tvCartGoodsLowerPrice,true);
            }
            helper.setText(R.id.tvCartGoodsPrice, item.getZxjg());

            GlideHelper.ImageLoader(mContext,item.getSpzstp(),"",(ImageView) helper.getView(R.id.ivCartGoodsPhoto));

            // The quantity arrives as a string, and Integer.parseInt throws NumberFormatException
            // if it is not a plain integer. spsl stays the bound value in the listeners below even
            // after the shown count changes.
            final int spsl = Integer.parseInt(item.getSpsl());
            final String spkcbm = item.getSpkcbm()+"";


            ImageView ivAdderReduce = helper.getView(R.id.ivAdderReduce);
            ImageView ivAdderPlus = helper.getView(R.id.ivAdderPlus);
            TextView tvAdderNumb = helper.getView(R.id.tvAdderNumb);
            tvAdderNumb.setText(spsl+"");
            tvAdderNumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(spsl,spkcbm);
                }
            });






            ivAdderReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works from the displayed count rather than spsl, so repeated taps add up;
                    // the count never drops below 1, e.g. 3 becomes 2, while 1 becomes 0 and is
                    // clamped back to 1.
                    if(!Guard.isNullOrEmpty(tvAdderNumb.getText().toString())){
                        int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                        int tempafter = tempBefore - 1;
                        if(tempafter == 0){
                            tempafter = 1;
                        }
                        tvAdderNumb.setText(tempafter+"");

                        modifyNumb(spkcbm,tempafter,spsl);

                    }
                }
            });

            ivAdderPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Capped at 50, so 49 becomes 50 and 50 becomes 51 and is clamped back to 50.
                    // The bound spsl is passed as the old quantity, e.g. bound 1 followed by plus
                    // gives modifyNumb(code, 2, 1).
                    if(!Guard.isNullOrEmpty(tvAdderNumb.getText().toString())){
                        int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                        int tempAfter = tempBefore + 1;
                        if(tempAfter >= 50){
                            tempAfter = 50;
                        }
                        tvAdderNumb.setText(tempAfter+"");
                        modifyNumb(spkcbm,tempAfter,spsl);

                    }

                }
            });


            ImageView ivCartSelectItem = helper.getView(R.id.ivCartSelectItem);

            // The item-level flag is compared as the string "1", unlike the int shop flag; a null
            // value throws NullPointerException here.
            if(item.getSfxz().equals("1")){
                ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
            }else {
                ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
            }
            ivCartSelectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int sfxz;
                    // Sends the inverse flag for this single item's stock code; the icon is only
                    // redrawn on the next bind.
                    if(item.getSfxz().equals("1") ){
                        sfxz = 0;
                    }else {
                        sfxz = 1;
                    }
                    modifySelect(item.getSpkcbm()+"",sfxz);
                }
            });

        }
    }
}
