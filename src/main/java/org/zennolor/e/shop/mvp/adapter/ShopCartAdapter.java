/*
 * Shows a shopping cart as supplier header rows, each followed by its goods rows, and works in two
 * modes. In normal mode, ticks come from the server flags on the beans. Ticking or changing a
 * quantity only sends a request through the fragment's beginGet; the adapter's own state is left
 * as it is. In edit mode, ticks live only in mSelectedPositions, keyed by adapter position, and
 * header and item clicks keep the two levels consistent. updateDataSet is the way to swap the
 * list, because it also clears those position-keyed ticks.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.ShopCartBean;
import org.zennolor.e.shop.mvp.model.section.CartSection;
import org.zennolor.e.shop.mvp.ui.fragment.ShopCartFragment;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class ShopCartAdapter extends BaseSectionQuickAdapter<CartSection, BaseViewHolder> {
    Context context;

    /**
     * Same list the base adapter draws from. The selection loops walk it by position, so it must
     * stay in step with mData.
     */
    List<CartSection> sectionList = new ArrayList<>();

    /**
     * Decides which tick source convert and convertHead show, and what a tick click does.
     * setEditStatus changes it and redraws every row.
     */
    private boolean isEditStatus = false;

    private LayoutInflater inflater;

    /**
     * Edit-mode ticks by adapter position, header rows included. A position never written reads as
     * false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    WeakReference<ShopCartFragment> weak;

    ShopCartFragment fragment;

    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    View dialogView;
    /**
     * Quantity chosen in the open dialog. It starts at the row's amount and follows the
     * AmountView.
     */
    int numb = 0;

    public ShopCartAdapter(int layoutResId, int sectionHeadResId, List<CartSection> sectionList, ShopCartFragment fragment, Context context) {
        super(layoutResId, sectionHeadResId, sectionList);
        this.context = context;
        this.sectionList = sectionList;
        this.inflater = LayoutInflater.from(context);
        this.weak = new WeakReference<>(fragment);
        this.fragment = weak.get();
    }

    public void setEditStatus(boolean editStatus) {
        this.isEditStatus = editStatus;
        notifyDataSetChanged();
    }

    public void updateDataSet(List<CartSection> sectionList) {
        this.sectionList = sectionList;
        // Both fields point at the new list, and the old ticks are dropped because their positions
        // no longer match it.
        this.mData = sectionList;
        this.mSelectedPositions = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Returns every header, ticked or not, each as a fresh header section, followed by only the
     * items ticked in edit mode, in list order.
     */
    public List<CartSection> getSelectedItem() {
        List<CartSection> selectList = new ArrayList<>();
        for (int i = 0; i < sectionList.size(); i++) {
            CartSection sectionHeader = sectionList.get(i);
            if (sectionHeader.isHeader) {
                ShopCartBean.DataBean.ResBean resBean = sectionHeader.getResBean();
                CartSection section = new CartSection(true,resBean.getGysbmmc(),resBean);
                selectList.add(section);
            } else {
                ShopCartBean.DataBean.ResBean.GoodsBean item = sectionHeader.t;
                if (isItemChecked(i)) {
                    CartSection itemSection = new CartSection(i,i,item);
                    selectList.add(itemSection);
                }
            }
        }
        return selectList;
    }

    /**
     * @Description:设置全没选中
     */
    public void setItemAllUnChecked() {
        // Writes every position, headers included, so no position is left unset.
        for (int i = 0; i < sectionList.size(); i++) {
            mSelectedPositions.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * @Description:设置全选中
     */
    public void setItemAllChecked() {
        for (int i = 0; i < sectionList.size(); i++) {
            mSelectedPositions.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * True only when every position, header rows included, is ticked. An empty list gives true.
     */
    public boolean isItemAllChecked(){
         boolean isAllSelect = true;
        for (int i = 0; i < sectionList.size(); i++) {
           if (!isItemChecked(i)){
               isAllSelect = false;
               break;
           }
        }
        return isAllSelect;
    }

    /**
     * @Description:设置位置状态
     */
    private void setItemChecked(int position, boolean isChecked) {
        // Each call rescans the whole list to tell the fragment whether everything is ticked. A
        // header click calls this once per item plus once for the header, so it rescans size + 1
        // times.
        mSelectedPositions.put(position, isChecked);
        fragment.setCartSelectAll(isItemAllChecked());
    }

    /**
     * @Description:判断item是否选中
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }


    @Override
    protected void convertHead(BaseViewHolder holder, CartSection section) {
        if (section.isHeader) {
            ShopCartBean.DataBean.ResBean resBean = section.getResBean();
            // Captured at bind time and used by the click listener below. The click therefore acts
            // on the position the header had when it was last bound.
            int postion = holder.getLayoutPosition();
            boolean isCheck;
            // 是否编辑状态
            if (isEditStatus) {
                isCheck = isItemChecked(postion);
            } else {
                // 后台返回是否全选
                if (resBean.getShopSelect() == 1) {
                    isCheck = true;
                } else {
                    isCheck = false;
                }
            }
            if (isCheck) {
                holder.setImageResource(R.id.ivCartSelect, R.mipmap.icon_selected);
            } else {
                holder.setImageResource(R.id.ivCartSelect, R.mipmap.icon_selected_un);
            }
            holder.setText(R.id.tvCartBusName, resBean.getGysbmmc());
            holder.setOnClickListener(R.id.ivCartSelect, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The server value to send is the opposite of the header flag: 1 becomes 0,
                    // and anything else becomes 1.
                    int sfxz;
                    if (resBean.getShopSelect() == 1) {
                        sfxz = 0;
                    } else {
                        sfxz = 1;
                    }
                    // Joins the goods codes with commas and no trailing comma, so one request
                    // covers the whole group. For example, codes 11, 12 and 13 give "11,12,13".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < resBean.getGoodsList().size(); i++) {
                        builder.append("" + resBean.getGoodsList().get(i).getSpkcbm());
                        if (i == resBean.getGoodsList().size() - 1) {
                            builder.append("");
                        } else {
                            builder.append(",");
                        }
                    }
                    String spkcbm = builder.toString();
                    Tracer.d("CartAdapter", "CartSelect:" + spkcbm);
                    int size = resBean.getGoodsList().size();
                    if (isEditStatus) {
                        // 取反
                        boolean isCheck;
                        if (isItemChecked(postion)) {
                            isCheck = false;
                        } else {
                            isCheck = true;
                        }
                        int itemStartPos = postion + 1;  //该group具体item的起始位置
                        int itemStartSize = size + postion + 1; //该group具体item的起始位置加上Item的个数
                        Tracer.e(TAG, "itemStart:" + itemStartPos + " size:" + itemStartSize + " isCheck:" + isCheck);
                        // Assumes the group's items sit directly after the header. For a header at
                        // 4 with 3 goods, positions 5, 6 and 7 take the new state, then the header
                        // at 4 does.
                        for (int i = itemStartPos; i < itemStartSize; i++) {
                            setItemChecked(i, isCheck);
                            notifyItemChanged(i);
                        }
                        setItemChecked(postion, isCheck);
                        notifyItemChanged(postion);
                    } else {
                        // Normal mode only sends the request; local ticks stay as they are.
                        modifySelect(spkcbm, sfxz);

                    }
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CartSection section) {
        if (!section.isHeader) {
            ShopCartBean.DataBean.ResBean.GoodsBean item = section.t;
            holder.setText(R.id.tvCartGoodsName, item.getSpjj());
            String goodAttr = Guard.isNullReturn(item.getSpsxbmj());
            // Attribute and price-drop texts are hidden when empty rather than shown blank.
            if (Guard.isNullOrEmpty(goodAttr)) {
                holder.setVisible(R.id.tvCartGoodsAttr, false);
            } else {
                holder.setText(R.id.tvCartGoodsAttr, goodAttr);
                holder.setVisible(R.id.tvCartGoodsAttr, true);
            }
            String lowerPrice = Guard.isNullReturn(item.getJjtx());
            if (Guard.isNullOrEmpty(lowerPrice)) {
                holder.setVisible(R.id.tvCartGoodsLowerPrice, false);
            } else {
                holder.setText(R.id.tvCartGoodsLowerPrice, lowerPrice);
                holder.setVisible(R.id.tvCartGoodsLowerPrice, true);
            }
            holder.setText(R.id.tvCartGoodsPrice, item.getZxjg());
            GlideHelper.ImageLoader(context, item.getSpzstp(), "", (ImageView) holder.getView(R.id.ivCartGoodsPhoto));
            int postion = holder.getLayoutPosition();
            final int zdgmsl = item.getZdgmsl();
            ImageView ivCartSelectItem = holder.getView(R.id.ivCartSelectItem);

            // Zero remaining stock shows the out-of-stock mark, hides the quantity stepper and
            // greys the name.
            if (item.getKcsysl() == 0) {
                holder.setVisible(R.id.ivCartNoGoods, true);
                holder.setVisible(R.id.linAdder, false);
                holder.setTextColor(R.id.tvCartGoodsName, ContextCompat.getColor(context, R.color.grey));
            } else {
                holder.setVisible(R.id.ivCartNoGoods, false);
                holder.setVisible(R.id.linAdder, true);
                holder.setTextColor(R.id.tvCartGoodsName, ContextCompat.getColor(context, R.color.black));
            }

            if (isEditStatus) {
                Tracer.e(TAG, "item:" + mSelectedPositions.size());
                boolean isCheck = isItemChecked(postion);
                if (isCheck) {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
                } else {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
                }
                // In edit mode the stepper is hidden for every item, in stock or not.
                holder.setVisible(R.id.linAdder, false);
            } else {
                // spsl is the amount at bind time and goes to modifyNumb as the old amount.
                final int spsl = item.getSpsl();
                final String spkcbm = "" + item.getSpkcbm();

                ImageView ivAdderReduce = holder.getView(R.id.ivAdderReduce);
                ImageView ivAdderPlus = holder.getView(R.id.ivAdderPlus);
                TextView tvAdderNumb = holder.getView(R.id.tvAdderNumb);
                tvAdderNumb.setText(spsl + "");
                tvAdderNumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show(spsl, spkcbm, zdgmsl, item.getPfbz());
                    }
                });
                ivAdderReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Guard.isNullOrEmpty(tvAdderNumb.getText().toString())) {
                            // Minus lowers by one, but never below zdgmsl and never to 0. Shown 3
                            // with zdgmsl 2 gives 2. Shown 2 with zdgmsl 2 stays 2 and is still
                            // sent. Shown 1 with zdgmsl 0 gives 0, which becomes 1.
                            int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                            int tempafter = tempBefore - 1;
                            if (tempafter < zdgmsl) {
                                tempafter = zdgmsl;
                            }
                            if (tempafter == 0) {
                                tempafter = 1;
                            }
                            tvAdderNumb.setText("" + tempafter);
                            modifyNumb(spkcbm, tempafter, spsl);
                        }
                    }
                });
                ivAdderPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Guard.isNullOrEmpty(tvAdderNumb.getText().toString())) {
                            int tempBefore = Integer.parseInt(tvAdderNumb.getText().toString());
                            // Plus caps at 50, and a request goes out only when the old value was
                            // below 50. For example, 49 gives 50 and is sent, while 50 stays 50
                            // and nothing is sent.
                            int tempAfter = tempBefore + 1;
                            if (tempAfter >= 50) {
                                tempAfter = 50;
                            }
                            tvAdderNumb.setText("" + tempAfter);
                            if (tempBefore < 50) {
                                modifyNumb(spkcbm, tempAfter, spsl);
                            }
                        }
                    }
                });

                // In normal mode the tick mirrors the server's sfxz flag for this item.
                if (item.getSfxz() == 1) {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected);
                } else {
                    ivCartSelectItem.setImageResource(R.mipmap.icon_selected_un);
                }
            }

            ivCartSelectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int sfxz;
                    if (item.getSfxz() == 1) {
                        sfxz = 0;
                    } else {
                        sfxz = 1;
                    }

                    if (isEditStatus) {
                        // 取反
                        boolean isCheck;
                        if (isItemChecked(postion)) {
                            isCheck = false;
                        } else {
                            isCheck = true;
                        }
                        setItemChecked(postion, isCheck);
                        notifyItemChanged(postion);
                        //如果是子项的情况，则需要更新Head的选择情况
                        int itemStartPos = section.getParentPos();  //获取父类位置
                        int itemStartSize = section.getSize()+ section.getParentPos();  //父类位置加上该组Item的个数
                        boolean isAllSelect = true;
                        // Checks the items after the parent header, stopping at the first unticked
                        // one; for parent 4 with 3 items, that is 5 to 7. The header then takes
                        // the result.
                        for (int i = itemStartPos+1; i < itemStartSize+1; i++) {
                            if (!isItemChecked(i)){  //一旦有一是false，则不需要循环下去了
                                isAllSelect = false;
                                break;
                            }
                        }
                        setItemChecked(itemStartPos,isAllSelect);
                        notifyItemChanged(itemStartPos);

                    } else {
                        // Sends the toggled server flag for this one item.
                        modifySelect(item.getSpkcbm() + "", sfxz);
                    }


                }
            });

        }
    }

    /**
     * Opens a quantity picker whose AmountView is held between zdgmsl and 50, the same range the
     * minus and plus buttons use. The builder is reused while non-null and cleared after cancel or
     * confirm, and each call inflates a new view.
     */
    private void show(int amount, String spkcbm, int zdgmsl
            , int pfbz) {
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        numb = amount;
        dialogView = inflater.inflate(R.layout.dialog_common_adder, null);
        AmountView amountView = dialogView.findViewById(R.id.amount_view);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView confirm = dialogView.findViewById(R.id.tvConfirm);
        amountView.setText(amount);
        amountView.setGoods_storage(50);
        amountView.setGoods_minimum(zdgmsl);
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
            public void onClick(View view) {
                alertDialog.dismiss();
                setNull();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                setNull();
                // The old amount passed is the one the dialog opened with, so confirming 1 on an
                // item that had 1 sends nothing.
                modifyNumb(spkcbm, numb, amount);
            }
        });

        alertDialog.show();

        // Outside touches do not close the dialog, so it is not dismissed there without setNull
        // running.
        alertDialog.setCanceledOnTouchOutside(false);
    }


    private void setNull() {
        builder = null;
        alertDialog = null;
        dialogView = null;
    }

    /**
     * 修改选中状态
     *
     * @param spkcbm
     * @param sfxz
     */
    private void modifySelect(String spkcbm, int sfxz) {
        // Request body: the common parameters from Constants.getMap, the fragment's user code, one
        // goods code or a comma-joined list, and the new flag, 0 or 1.
        Map<String, Object> map = Constants.getMap(context);
        map.put("yhbm", fragment.yhbm);
        map.put("kcbm", spkcbm);
        map.put("sfxz", sfxz);
        fragment.beginGet("api/selectedGoods", new ParamHandle().getMapValue(map), 1, true);

    }

    /**
     * 同步处理数据
     *
     * @param spkcbm
     * @param gxsl
     */
    private synchronized void modifyNumb(String spkcbm, int gxsl, int spsl) {
        // Skips the request only when the old and new amounts are both 1, e.g. minus pressed at 1.
        // Every other pair is sent, even when old and new are equal.
        if (!(spsl == 1 && gxsl == 1)) {
            Map<String, Object> map = Constants.getMap(context);
            map.put("yhbm", fragment.yhbm);
            map.put("kcbm", spkcbm);
            map.put("gxsl", gxsl);
            fragment.beginGet("api/modifyShoppingCartItems", new ParamHandle().getMapValue(map), 1, true);

        }
    }


}
