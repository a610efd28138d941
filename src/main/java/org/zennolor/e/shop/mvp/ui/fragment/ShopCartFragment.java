/*
 * Shows the signed-in user's shopping cart and lets the user select goods for settlement or delete
 * them in an edit mode. Every request goes through beginGet, which waits 100 ms and then posts.
 * The status number passed along decides how the response is handled: 1 reloads and redraws the
 * list, 10 reloads after a delete, and 3 opens SettlementActivity with the pre-order result. Cart
 * JSON is handed from a worker thread to MyHandler, which rebuilds tempList (the raw groups) and
 * sectionList (the flat header and item list the adapter shares). Select-all, the settle count and
 * the delete ids are all derived from these two lists.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.adapter.ShopCartAdapter;
import org.zennolor.e.shop.mvp.model.entity.ShopCartBean;
import org.zennolor.e.shop.mvp.model.section.CartSection;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.GoodsListActivity;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.mvp.ui.activity.SettlementActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preconditions;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.weidget.MyStaggerGrildLayoutManger;

public class ShopCartFragment extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.rvShopCart)
    RecyclerView rvShopCart;
    @BindView(R.id.srShopCart)
    SwipeRefreshLayout srShopCart;

    /**
     * Created once in initRecyclerView on first visibility, holding sectionList by reference;
     * resetNull and setViewData catch the NullPointerException raised if they run before it
     * exists.
     */
    ShopCartAdapter shopCartAdapter;

    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.linCartNullTip)
    LinearLayout linCartNullTip;
    @BindView(R.id.linCartLoginTip)
    LinearLayout linCartLoginTip;
    @BindView(R.id.linCartBottom)
    LinearLayout linCartBottom;
    @BindView(R.id.linCartShop)
    LinearLayout linCartShop;
    @BindView(R.id.linCartSettlement)
    LinearLayout linCartSettlement;
    @BindView(R.id.linCartSelectSettle)
    LinearLayout linCartSelectSettle;
    @BindView(R.id.linCartDel)
    LinearLayout linCartDel;
    @BindView(R.id.linCartSticky)
    LinearLayout linCartSticky;

    @BindView(R.id.tvCartLook)
    TextView tvCartLook;
    @BindView(R.id.tvCartLogin)
    TextView tvCartLogin;

    @BindView(R.id.tvCartSettlement)
    TextView tvCartSettlement;
    @BindView(R.id.ivCartSelectSettle)
    ImageView ivCartSelectSettle;
    @BindView(R.id.ivCartSelect)
    ImageView ivCartSelect;
    @BindView(R.id.tvCartBusName)
    TextView tvCartBusName;

    @BindView(R.id.tvCartDel)
    TextView tvCartDel;

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    /**
     * Last cart response parsed for status 1 or 10; its jehj fills the total and its count can
     * appear in the title.
     */
    ShopCartBean cartBean;
    /**
     * Status code for the delete request; MyHandler matches the literal 10, so the two values must
     * stay equal.
     */
    private final int LOAD_DEL=10;
    @BindView(R.id.tvFreeFreight)
    TextView tvFreeFreight;

    Unbinder unbinder;

    /**
     * Shown by the tvCartBusName click toast.
     */
    String gysbm="";
    /**
     * Flat list of group headers followed by their goods; it is cleared and refilled in place
     * because the adapter holds this same instance.
     */
    List<CartSection> sectionList=new ArrayList<>();
    List<CartSection> delList=new ArrayList<>();
    /**
     * Groups from the latest cart response; isSelectAll, getAllGoodsId and getSelectGoodsKcId all
     * read from it.
     */
    List<ShopCartBean.DataBean.ResBean> tempList=new ArrayList<>();
    /**
     * User id from Constants.getUserId; an empty value switches the screen to the login tip and
     * the empty cart.
     */
    public String yhbm="";
    /**
     * Read from the "action" argument: "main" hides the back arrow, while "goodsDetail" shows the
     * item count in the title and lets back or a missing login finish the host activity.
     */
    String action="";
    /**
     * Comma-joined spkcbm of the goods whose sfxz is 1, recomputed by setTvCartSettlement; the
     * settle click refuses to proceed while it is empty.
     */
    String kcId;
    /**
     * Selected goods as comma-joined "spkcbm:spsl" pairs, sent to preOrderCreation and then passed
     * on to SettlementActivity.
     */
    String spxlb;
    /**
     * Rebuilt on every getSelectGoodsKcId call; kcId and this builder come from the same pass, so
     * a non-empty kcId means this builder has been set.
     */
    StringBuilder builderSettle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * isEditStatus mirrors editTag; isFirstDelete alternates the select-all behaviour in edit
     * mode; isAllSelect holds whether every good's sfxz is non-zero.
     */
    boolean isEditStatus=false;
    boolean isFirstDelete=true;
    boolean isAllSelect=false;

    /**
     * The bundle must be non-null, because the visibility callbacks dereference getArguments() and
     * read "action" from it.
     */
    public static ShopCartFragment newInstance(Bundle bundle) {
        ShopCartFragment shopCartFragment = new ShopCartFragment();
        shopCartFragment.setArguments(bundle);
        return shopCartFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_shop_cart;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds the adapter and list setup once; later visibility changes reuse them and only reload
     * data.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        action=Guard.isNullReturn(getArguments().getString("action"));
        yhbm=Constants.getUserId(baseActivity,false);
        initRecyclerView();
    }

    /**
     * Runs whether isVisible is true or false: it re-reads action, resets the title and reloads
     * the cart through getData each time.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        action=Guard.isNullReturn(getArguments().getString("action"));
        tvTitle.setText(getString(R.string.tv_shoping_cart));
        if (action.equals("main")){
            ivBack.setVisibility(View.INVISIBLE);
        }
        boolean isNeedLoadData=Preferences.getBoolean(baseActivity,"NeedReLoad");
        getData();
        Tracer.e(TAG,"initData:"+action+" isLoad:"+isNeedLoadData);

    }

    /**
     * 0 is settle mode and 1 is edit mode with the delete bar; tvEdit flips it.
     */
    int editTag=0;
   /**
    * Re-reads the user id on every call so that a login made elsewhere is picked up; with an id it
    * queries the cart as status 1 with the progress dialog shown.
    */
   public void getData() {
       yhbm=Constants.getUserId(baseActivity,false);
       Tracer.e(TAG,"userId:"+yhbm);
        if (Guard.isNullOrEmpty(yhbm)){
            linCartLoginTip.setVisibility(View.VISIBLE);
            resetNull();
            if (action.equals("goodsDetail")){
                getActivity().finish();
            }
        }
        else {
            linCartLoginTip.setVisibility(View.GONE);
            // yhbm is added on top of the common parameters from Constants.getMap before
            // ParamHandle processes the map.
            Map<String, Object> map=Constants.getMap(baseActivity);
            map.put("yhbm",yhbm);
            beginGet("api/queryShoppingCartList",new ParamHandle().getMapValue(map),1,true);
        }
   }


    /**
     * The adapter gets an item layout, a sticky header layout and sectionList, shown in a
     * single-column vertical staggered grid with divider lines.
     */
    private void initRecyclerView() {
        if (srShopCart!=null) {
            UiUtils.configSwipeRefresh(srShopCart, this);
        }
        shopCartAdapter= new ShopCartAdapter(R.layout.list_item_common_cart, R.layout.item_common_cart_sticky,sectionList,this,baseActivity);
        rvShopCart.setAdapter(shopCartAdapter);
        UiUtils.configRecycleView(rvShopCart, new MyStaggerGrildLayoutManger(baseActivity, 1, StaggeredGridLayoutManager.VERTICAL));
        rvShopCart.addItemDecoration(new DividerItemDecoration(baseActivity,DividerItemDecoration.VERTICAL));
        linCartSticky.setVisibility(View.GONE);
        // Positions are used directly as sectionList indexes, which relies on the adapter data
        // being that same list.
        shopCartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartSection mySection=sectionList.get(position);
                // A header click shows its group's gysbm; an item click opens GoodsDetailActivity
                // with the good's spbm as goodsId and its spflbm.
                if (mySection.isHeader){
                    switch (view.getId()){
                        case R.id.tvCartBusName:
                            ToastUtils.showShortToast(mySection.getResBean().getGysbm()+"");
                            break;
                    }
                }
                else {
                    Tracer.e(TAG,mySection.t.getSpbm()+" spflbm:"+mySection.t.getSpflbm());
                    Intent intent=new Intent(baseActivity, GoodsDetailActivity.class);
                    intent.putExtra("goodsId",""+mySection.t.getSpbm());
                    intent.putExtra("spflbm",mySection.t.getSpflbm());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }


	/**
	 * Uses status 1 without the progress dialog, since the swipe spinner already shows; the
	 * request only goes out once isInit is true.
	 */
	@Override
    public void onRefresh() {
	    if (Guard.isNullOrEmpty(yhbm)){
	        resetNull();
        }
	    else if (isInit){
            Tracer.e(TAG,"onRefresh");
            Map<String, Object> map=Constants.getMap(baseActivity);
            map.put("yhbm",yhbm);
            beginGet("api/queryShoppingCartList",new ParamHandle().getMapValue(map),1,false);
        }
    }
    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one; all shown callers run on the main thread.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status, final boolean isShow){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url,map,status,isShow);
            }
        },100);
    }

    /**
     * Each response path stops the refresh spinner first; status then chooses between redrawing
     * the cart (1, 10) and opening settlement (3).
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status, final boolean isShow) {

        HTTPUtils.getNovate(baseActivity).post(url,data,new MyPostOrSubscriber<ResponseBody>(baseActivity,isShow) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // getString needs an attached fragment, so the error toast is skipped once the
                // fragment is detached.
                if (isAdded()) {
                    ToastUtils.showShortToast(getString(R.string.net_user_error));
                }
                setRefreshFalse();
            }

            @Override public void noCode() {
                setRefreshFalse();
            }

            @Override public void codeError(String response) {
                setRefreshFalse();

            }

            // For an empty data payload: status 1 shows the empty cart, status 3 still opens
            // settlement with the response tagged "address", and status 10 empties the list and
            // pushes it to the adapter.
            @Override
            public void dataNull(String response) {
                setRefreshFalse();
                if (status==1) {
                    resetNull();
                }
                else if (status==3){
                    lanuchActivity(response,"address");
                }
                else if (status==LOAD_DEL){
                    resetNull();
                    sectionList.clear();
                    shopCartAdapter.updateDataSet(sectionList);
                }
            }

            @Override
            public void onNext(final String json) {
                setRefreshFalse();

                // Responses that arrive after the fragment is detached are ignored, apart from
                // stopping the spinner.
                if (isAdded()){
                    Tracer.e(TAG,status+" post:"+json);
                    switch (status){
                        case 1:
                        case LOAD_DEL:
                            // Only the total and title are taken from this parse; the list itself
                            // is rebuilt from the raw json later in MyHandler.
                            cartBean=GsonHelper.getInstanceByJson(ShopCartBean.class,json);
                            tvTotalAmount.setText(String.format(getString(R.string.tv_total),""+cartBean.getData().getJehj()));
                            String titleC;
                            // For example, a count of 3 opened from goods detail formats
                            // tv_shoping_cart_num with 3; any other case uses the plain cart
                            // title.
                            if (cartBean.getData().getCount()>0&&action.equals("goodsDetail")){
                                titleC=String.format(getString(R.string.tv_shoping_cart_num),cartBean.getData().getCount());
                            }
                            else {
                                titleC=getString(R.string.title_cart);
                            }
                            tvTitle.setText(titleC);
                            // The worker thread only forwards status and json; handler was created
                            // with the fragment, so handleMessage runs on that thread's Looper,
                            // normally the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg=new Message();
                                    msg.what=status;
                                    msg.obj=json;
                                    handler.sendMessage(msg);
                                }
                            }).start();
                            break;
                           // The pre-order response is passed to SettlementActivity tagged "data".
                           case 3:
                            lanuchActivity(json,"data");
                            break;
                    }
                }

            }
        });
    }

    /**
     * srShopCart is null before binding and after unbind, so every spinner reset goes through this
     * check.
     */
    private void setRefreshFalse() {
        if (srShopCart!=null)
        srShopCart.setRefreshing(false);
    }

    /**
     * The parameter action shadows the field; the current spxlb travels with the json.
     */
    private void lanuchActivity(String json,String action){
        startActivity(new Intent(baseActivity,SettlementActivity.class).putExtra("json",json)
        .putExtra("action",action).putExtra("spxlb",spxlb));
    }

    private Handler handler=new MyHandler(this);

    /**
     * Holds the fragment weakly so queued messages don't keep it alive, and drops a message if the
     * fragment has already been collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShopCartFragment> mWeakReference;
        public MyHandler(ShopCartFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            ShopCartFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Full reload: both lists are cleared before loadData appends, then
                    // setViewData refreshes the bars and calls notifyDataSetChanged.
                    case 1:
                        String str = (String) msg.obj;
                        fragment.tempList.clear();
                        fragment.sectionList.clear();
                        fragment.loadData(str);
                        fragment.setViewData();
                        break;
                    // After a delete, the list is swapped in through updateDataSet and only the
                    // settle button is recounted, so the current edit mode stays as it is.
                    case 10:
                        String json = (String) msg.obj;
                        fragment.tempList.clear();
                        fragment.sectionList.clear();
                        fragment.loadData(json);
                        fragment.shopCartAdapter.updateDataSet(fragment.sectionList);
                        fragment.setTvCartSettlement();
                        break;
                    // "select" true means every good was already selected, so sfxz 0 is sent to
                    // deselect them all; otherwise sfxz 1 selects them all. For example, three
                    // goods all at sfxz 1 lead to sfxz 0 and the unselected icon.
                    case 2:
                        Bundle settleBundle=msg.getData();
                        boolean isAll=settleBundle.getBoolean("select");
                        String goodsIds=settleBundle.getString("spkcbm");
                        final int sfxz;
                        if (isAll){
                            sfxz=0;
                            fragment.ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
                            fragment.isAllSelect=false;
                        }
                        else {
                            sfxz=1;
                            fragment.ivCartSelectSettle.setImageResource(R.mipmap.icon_selected);
                            fragment.isAllSelect=true;
                        }
                        Map<String,Object> map=Constants.getMap(fragment.baseActivity);
                        map.put("yhbm",fragment.yhbm);
                        map.put("kcbm",goodsIds);
                        map.put("sfxz",sfxz);
                        // The selectedGoods response is handled as status 1, so it is parsed as a
                        // cart list and redraws the screen.
                        fragment.beginGet("api/selectedGoods",new ParamHandle().getMapValue(map),1,true);
                        break;
                }
            }
        }
    }
    /**
     * Callers must clear tempList and sectionList first, because this only appends to them.
     * tempSize ends up as each group's header index in sectionList. With groups of 2 and 3 goods,
     * group 0 gives 0, then tempSize becomes 2; group 1 increments it to 3, which matches its
     * header at index 3.
     */
    private void  loadData(String json){
        tempList.addAll(GsonHelper.JsonToArray(json));
        if (tempList.size()>0){
            int tempSize=0;
            for (int i = 0; i < tempList.size(); i++) {
                CartSection section=new CartSection(true,tempList.get(i).getGysbmmc(),tempList.get(i));
                sectionList.add(section);

                List<ShopCartBean.DataBean.ResBean.GoodsBean> childBeans=tempList.get(i).getGoodsList();
                int childBeanSize=childBeans.size();
                if (i!=0){
                    tempSize++;
                }
                for (int j = 0; j < childBeanSize; j++) {
                    Tracer.e(TAG,"adapter parent pos:"+i+" or:"+tempSize);
                    // Each item section gets its group header's index and the group size.
                    CartSection itemSection=new CartSection(tempSize,childBeanSize,tempList.get(i).getGoodsList().get(j));
                    sectionList.add(itemSection);
                }
                tempSize+=childBeanSize;
            }
        }
    }

    /**
     * Puts the screen into the empty or logged-out state: edit mode is left, the total is reset to
     * ParamKey.numberDef, and both lists are cleared without notifying the adapter. The
     * NullPointerException catch covers views or the adapter not being bound yet.
     */
    private void resetNull() {
            try {
                if (srShopCart!=null) {
                    srShopCart.setRefreshing(false);
                    srShopCart.setEnabled(true);
                }
                tvEdit.setVisibility(View.INVISIBLE);
                linCartBottom.setVisibility(View.GONE);
                linCartNullTip.setVisibility(View.VISIBLE);
                tvTotalAmount.setText(String.format(getString(R.string.tv_total), "" + ParamKey.numberDef));
                ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
                tvCartSettlement.setText(getString(R.string.tv_goto_settle_un));
                editTag=0;
                isEditStatus=false;
                setChangeView(editTag);
                tempList.clear();
                sectionList.clear();
                shopCartAdapter.setEditStatus(isEditStatus);
            }catch (NullPointerException e){
                e.printStackTrace();
            }
    }

    /**
     * 1 shows the delete bar, labels tvEdit "complete" and clears the select icon; 0 shows the
     * settle bar and sets the icon from isAllSelect.
     */
    private void setChangeView(int editTag) {
        if (editTag==1){
            tvEdit.setText(getString(R.string.complete));
            ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
            linCartSettlement.setVisibility(View.GONE);
            linCartDel.setVisibility(View.VISIBLE);
            setRefreshFalse();
        }
        else {
            linCartSettlement.setVisibility(View.VISIBLE);
            linCartDel.setVisibility(View.GONE);
            if (srShopCart!=null){
                srShopCart.setEnabled(true);
            }
            setCartSelectAll(isAllSelect);
            tvEdit.setText(getString(R.string.tv_edit));
        }
    }

    private void setViewData(){
        try {
            if (tempList.size() > 0) {
                // In edit mode the icon follows the adapter's local check marks; otherwise it
                // follows the sfxz values from the server.
                if (isEditStatus){
                    isAllSelect=shopCartAdapter.isItemAllChecked();
                }
                else {
                    isAllSelect=isSelectAll();
                }
                tvEdit.setVisibility(View.VISIBLE);
                setChangeView(editTag);
                linCartBottom.setVisibility(View.VISIBLE);
                linCartNullTip.setVisibility(View.GONE);
                setCartSelectAll(isAllSelect);
                setTvCartSettlement();
            } else {
                linCartBottom.setVisibility(View.GONE);
                linCartNullTip.setVisibility(View.VISIBLE);
            }
            Tracer.e(TAG, "setViewData tempList:" + tempList.size() + " section:" + sectionList.size());
            shopCartAdapter.notifyDataSetChanged();
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    public void setCartSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            ivCartSelectSettle.setImageResource(R.mipmap.icon_selected);
        }
        else {
            ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
        }
    }




    /**
     * Bound by ButterKnife to the listed ids; each case is chosen by the clicked view's id.
     */
    @OnClick({R.id.tvEdit,R.id.tvCartSettlement,R.id.tvCartBusName,R.id.linCartSelectSettle,
    R.id.tvCartLook,R.id.tvCartLogin,R.id.tvCartDel,R.id.ivBack})
    void setOnClick(View v){
        switch (v.getId()){
            // Deletes the goods checked in the adapter's edit mode, sent as status LOAD_DEL so the
            // reply reloads the list in place.
            case R.id.tvCartDel:
                String delKcid=getDelSelectGoodsKcId();
                if (Guard.isNullOrEmpty(delKcid)) {
                    ToastUtils.showShortToast("没有选择商品");
                }
                else {
                    Map<String, Object> map=Constants.getMap(baseActivity);
                    map.put("yhbm",yhbm);
                    map.put("kcbm",delKcid);
                    beginGet("api/delShoppingCartItems",new ParamHandle().getMapValue(map),LOAD_DEL,true);
                }
                break;
            case R.id.tvEdit:
                // editTag and isEditStatus are always flipped together, and the adapter is told
                // before the bars are swapped.
                if (editTag==0){
                    editTag=1;
                    isEditStatus=true;
                }
                else {
                    editTag=0;
                    isEditStatus=false;
                }
                shopCartAdapter.setEditStatus(isEditStatus);
                setChangeView(editTag);
                break;
            case R.id.ivBack:
                if (action.equals("goodsDetail")){
                    getActivity().finish();
                }
                break;
            case R.id.linCartSelectSettle:
                // In edit mode, select-all only toggles local check marks in the adapter and sends
                // no request.
                if (isEditStatus){
                    if (isFirstDelete) {
                        isFirstDelete = false;
                        shopCartAdapter.setItemAllChecked();
                        ivCartSelectSettle.setImageResource(R.mipmap.icon_selected);
                    }
                    else {
                        isFirstDelete = true;
                        shopCartAdapter.setItemAllUnChecked();
                        ivCartSelectSettle.setImageResource(R.mipmap.icon_selected_un);
                    }
                }
                else {
                    // In settle mode the current all-selected state and every spkcbm are captured
                    // on the main thread, then sent through MyHandler as message 2.
                    if (tempList.size()>0){
                        final boolean selecAll=isSelectAll();
                        isAllSelect=selecAll;
                        final String allGoodsId=getAllGoodsId();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg=new Message();
                                Bundle bundle=new Bundle();
                                bundle.putString("spkcbm",allGoodsId);
                                bundle.putBoolean("select",selecAll);
                                Tracer.e(TAG,"SelectSettle:"+selecAll);
                                msg.setData(bundle);
                                msg.what=2;
                                handler.sendMessage(msg);
                            }
                        }).start();
                    }
                }

                break;
            case R.id.tvCartSettlement:
                // kcId is only as fresh as the last setTvCartSettlement call.
                if (Guard.isNullOrEmpty(kcId)) {
                    ToastUtils.showShortToast("没有选择商品");
                }
                else {
                    // The trailing comma is trimmed, so "101:2,205:1," becomes "101:2,205:1".
                    spxlb=builderSettle.toString();
                    if (spxlb.endsWith(",")){
                        spxlb=spxlb.substring(0,spxlb.length()-1);
                    }
                    Tracer.e(TAG,"spxlb:"+spxlb);
                    Map<String, Object> mapSettle = Constants.getMap(baseActivity);
                    mapSettle.put("yhbm", yhbm);
                    mapSettle.put("spxlb", spxlb);
                    beginGet("api/preOrderCreation",new ParamHandle().getMapValue(mapSettle),3,true);
                }
                break;
            case R.id.tvCartBusName:
                ToastUtils.showShortToast(gysbm);
                break;
            case R.id.tvCartLook:
                // Opens the goods list in search mode with an empty query.
                Intent intent=new Intent(baseActivity, GoodsListActivity.class);
                intent.putExtra("query","");
                intent.putExtra("action","search");
                Preconditions.checkNotNull(intent);
                startActivity(intent);
                break;
            case R.id.tvCartLogin:
                startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("action","UserInfo"));
                break;
        }
    }



    /**
     * Returns true unless some good has sfxz 0, so an empty tempList also gives true; the break
     * leaves only the inner loop.
     */
    private boolean isSelectAll(){
        boolean isAll=true;
        int cartSize=tempList.size();
        int goodsSize;
        for (int i = 0; i < cartSize; i++) {
            goodsSize=tempList.get(i).getGoodsList().size();
            ShopCartBean.DataBean.ResBean resBean=tempList.get(i);
            for (int j=0;j<goodsSize;j++){
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean=resBean.getGoodsList().get(j);
                if (goodsBean.getSfxz()==0){
                    isAll=false;
                    break;
                }
            }
        }
        return isAll;
    }

    /**
     * Joins every good's spkcbm across all groups with commas and skips the comma after the very
     * last good; for example, groups [a,b] and [c] give "a,b,c".
     */
    private String getAllGoodsId(){
        int goodsSize,cartSize=tempList.size();
        StringBuilder builder=new StringBuilder();
        for (int i = 0; i < cartSize; i++) {
            goodsSize=tempList.get(i).getGoodsList().size();
            ShopCartBean.DataBean.ResBean resBean=tempList.get(i);
            for (int j=0;j<goodsSize;j++){
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean=resBean.getGoodsList().get(j);
                builder.append(goodsBean.getSpkcbm());
                if (i==cartSize-1&&j==goodsSize-1){
                    builder.append("");
                }
                else {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * The count comes from splitting kcId on commas: "11,12,13" gives 3, "11" gives 1 and "" gives
     * 0. The span shrinks everything from index 2 onward to 70%, so both settle strings must be at
     * least two characters long.
     */
    private void setTvCartSettlement() {
        kcId=getSelectGoodsKcId();
        int setCount=0;
        if (kcId.contains(",")){
            setCount=kcId.split(",").length;
        }
        else if (kcId.length()>0){
            setCount=1;
        }

        Tracer.e(TAG,kcId+" settle:"+setCount);
        String settle;
        if (setCount>0){
            settle=String.format(getString(R.string.tv_goto_settle),setCount);
        }
        else {
            settle=getString(R.string.tv_goto_settle_un);
        }
        SpannableString sClean = new SpannableString(settle);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        sClean.setSpan(sizeSpan, 2, settle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCartSettlement.setText(sClean);
    }

    List<String> delIDList=new ArrayList<>();
    /**
     * Only item sections add ids; headers contribute nothing, and the trailing comma is removed
     * before returning.
     */
    private String getDelSelectGoodsKcId(){
        List<CartSection> delList=shopCartAdapter.getSelectedItem();
        StringBuilder builder=new StringBuilder();
        for (int i = 0; i < delList.size(); i++) {
            CartSection sectionHeader=delList.get(i);
            if (sectionHeader.isHeader){
                sectionHeader.getResBean();
            }
            else {
                ShopCartBean.DataBean.ResBean.GoodsBean item = sectionHeader.t;
                builder.append(item.getSpkcbm());
                builder.append(",");
                Map<String, Object> settleMap = new HashMap<>();
                settleMap.put("kcbm", item.getSpkcbm());
                settleMap.put("number", item.getSpsl());
                delIDList.add(""+item.getSpkcbm());
            }
        }
        String gooodsId=builder.toString();
        Tracer.e(TAG,"settle:"+gooodsId);
        if (gooodsId.endsWith(",")){
            gooodsId=gooodsId.substring(0,gooodsId.length()-1);
        }
        return gooodsId;
    }

    /**
     * Also rebuilds builderSettle as a side effect: for each good with sfxz 1, spkcbm goes into
     * the returned string and "spkcbm:spsl" goes into builderSettle.
     */
    private String getSelectGoodsKcId(){
        StringBuilder builder=new StringBuilder();
        builderSettle=new StringBuilder();
        int goodsSize,cartSize=tempList.size();
        for (int i = 0; i < cartSize; i++) {
            goodsSize=tempList.get(i).getGoodsList().size();
            Tracer.e(TAG,"selectSize:"+cartSize+" itemSize:"+goodsSize);
            ShopCartBean.DataBean.ResBean resBean=tempList.get(i);
            for (int j=0;j<goodsSize;j++){
                ShopCartBean.DataBean.ResBean.GoodsBean goodsBean=resBean.getGoodsList().get(j);
                if (goodsBean.getSfxz()==1){
                    builder.append(goodsBean.getSpkcbm());
                    builder.append(",");
                    Map<String, Object> settleMap=new HashMap<>();
                    settleMap.put("kcbm",goodsBean.getSpkcbm());
                    settleMap.put("number",goodsBean.getSpsl());
                    builderSettle.append(goodsBean.getSpkcbm()).append(":").append(goodsBean.getSpsl());
                    builderSettle.append(",");
                }
            }
        }
        String gooodsId=builder.toString();
        Tracer.e(TAG,"settle:"+gooodsId);
        if (gooodsId.endsWith(",")){
            gooodsId=gooodsId.substring(0,gooodsId.length()-1);
        }
        return gooodsId;

    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and the @OnClick handler to the root view
        // returned by BaseFrag.
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the views, so delayed runnables and network callbacks that arrive
        // later must tolerate null fields.
        unbinder.unbind();
    }
}
