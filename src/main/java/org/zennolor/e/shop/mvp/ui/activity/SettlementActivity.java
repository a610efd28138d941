/*
 * Runs the checkout screen for an order. It fills the receiver, total, freight and item list from
 * a settlement JSON, which is either passed in the intent or fetched again through preOrder after
 * an address is chosen in AddressActivity. Both requests go through beginGet, and the status value
 * decides the branch in onNext: 3 re-enters setData, while LOAD_CREATE opens PaySelectActivity
 * when the code is 200. Per-row remarks arrive from the adapter through saveData into markInfo and
 * are turned into JSON on submit. saleOutTip sets isCanSale and builderBuffer, which decide
 * whether submit posts or only shows a toast.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.SettlementAdapter;
import org.zennolor.e.shop.mvp.di.component.SaveEditListener;
import org.zennolor.e.shop.mvp.model.entity.OrderCreateBean;
import org.zennolor.e.shop.mvp.model.entity.ReMarkBean;
import org.zennolor.e.shop.mvp.model.entity.SettleBean;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;

public class SettlementActivity extends BaseActivity implements SaveEditListener {

    /**
     * Status passed through beginGet so that onNext picks the order-creation branch; the pre-order
     * request uses the literal 3 instead.
     */
    public static final int LOAD_CREATE=1;
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvSettle)
    RecyclerView rvSettle;
    @BindView(R.id.tvSettleTotalAmount)
    TextView tvSettleTotalAmount;
    @BindView(R.id.tvSettleFreight)
    TextView tvSettleFreight;
    @BindView(R.id.linCartSettlement)
    LinearLayout linCartSettlement;
    @BindView(R.id.tvSettlementSubmit)
    TextView tvSettlementSubmit;
    @BindView(R.id.tvSettleName)
    TextView tvSettleName;
    @BindView(R.id.tvSettlePhone)
    TextView tvSettlePhone;
    @BindView(R.id.tvSettleDeliveryAddress)
    TextView tvSettleDeliveryAddress;
    @BindView(R.id.linSettleAddress)
    LinearLayout linSettleAddress;

    @BindView(R.id.tvSettleDefaultStatus)
    TextView tvSettleDefaultStatus;

    SettlementAdapter settleAdapter;

    /**
     * User code read in initData; if it is empty, initData returns before anything else is set up.
     */
    public String yhbm = "";
    /**
     * Address code sent with both requests: replaced by the saved area preference in initData,
     * then by each settlement response's dzbm in setData.
     */
    public String dzbm = "310105";
    String spxlb="";
    /**
     * Total from the latest settlement response, kept as text and sent unchanged as jehj on
     * submit.
     */
    String  jehj="";
    String action = "";
    String json="";
    String  hdbm="";
    String access_token="";
    /**
     * Taken from the "isDefault" extra; false makes initData show the new-address dialog.
     */
    boolean isDefaultArea=true;
    /**
     * Defaults to 10 when the extra is absent, and 10 keeps hdbm out of both request maps.
     */
    int hdTypes;
    /**
     * The same list instance is handed to the adapter, so setData refills it in place rather than
     * replacing it.
     */
    List<SettleBean.DataBean.OrderBean.DdspBean> ddspBeans = new ArrayList<>();
    SettleBean settleBean;

    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linSubmit)
    LinearLayout linSubmit;

    View dialogView;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    OrderCreateBean createBean;
    /**
     * Cleared by saleOutTip when any item has sfks 0, and set back to true only in
     * onActivityResult before a new preOrder.
     */
    boolean isCanSale = true;
    /**
     * Toast text shown instead of submitting while isCanSale is false; rebuilt on every saleOutTip
     * call.
     */
    StringBuilder builderBuffer = new StringBuilder();
    /**
     * Remarks keyed by the int position given to saveData; saving again under the same key
     * replaces the earlier text.
     */
    SparseArray<String> markInfo=new SparseArray<>();
    String info;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_settlement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.title_settle));

        yhbm = Constants.getUserId(baseContext);
        if (Guard.isNullOrEmpty(yhbm)) {
            return;
        }
        // Loads the saved area code preference, so an address code exists before any settlement
        // response arrives.
        dzbm = Preferences.getString(baseContext,"AreaCode","dqdm");
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        hdbm=Guard.isNullReturn(getIntent().getStringExtra("hdbm"));
        access_token=Guard.isNullReturn(getIntent().getStringExtra("access_token"));
        isDefaultArea=getIntent().getBooleanExtra("isDefault",true);
        json=Guard.isNullReturn(getIntent().getStringExtra("json"));
        spxlb= Guard.isNullReturn(getIntent().getStringExtra("spxlb"));
        hdTypes = getIntent().getIntExtra("hdTypes",10);

        // The adapter receives this activity as its SaveEditListener, so remark edits call back
        // into saveData.
        settleAdapter = new SettlementAdapter(baseContext,this,ddspBeans);
        rvSettle.addItemDecoration(new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL));
        rvSettle.setAdapter(settleAdapter);
        addLayoutListener(linRoot,linSubmit);
        if (!isDefaultArea) {
            show();
        }
        // "data" means json already holds a settlement, so it is shown directly; any other action
        // opens the address picker with data "null" and waits for onActivityResult.
        if (action.equals("data")) {
            setData(json);

        } else {
            lanuchActivity("null");
        }

    }

    /**
     * On each layout pass this measures how much of the root view sits below the visible frame. If
     * that is more than a quarter of the root height, it scrolls main so the bottom of scroll
     * meets the visible bottom and hides the address block. Example: root 2000, rect.bottom 1200
     * gives 800 hidden, which is above 500; with scroll at y 1700 and height 150, it scrolls by
     * 1850 - 1200 = 650. Otherwise it resets the scroll to 0 and shows the address block again.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);

                        final int mainInvisibleHeight = main.getRootView()
                                .getHeight() - rect.bottom;
                        final int screenHeight = main.getRootView()
                                .getHeight();

                        if (mainInvisibleHeight > screenHeight / 4) {
                            int[] location = new int[2];
                            scroll.getLocationInWindow(location);

                            int srollHeight = (location[1] + scroll.getHeight())
                                    - rect.bottom;
                            main.scrollTo(0, srollHeight);
                            linSettleAddress.setVisibility(View.GONE);
                        } else {
                            main.scrollTo(0, 0);
                            linSettleAddress.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Builds a two-button prompt from the dialog_common_delete layout and relabels the confirm
     * button. The builder and dialog are created once and kept in fields. Confirm closes the
     * dialog and opens AddressActivity with empty data, cancel only closes it, and a touch outside
     * does not close it.
     */
    private void show() {
        LayoutInflater inflater=getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_common_delete, (ViewGroup) findViewById(R.id.dialog));
        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel =  dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);
        tvContext.setText("您在浏览商品过程中选择了新的地址，是否新建一个收货地址？");
        del.setText("去新建");
        if (builder==null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setView(dialogView);
        if (alertDialog==null) {
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
             lanuchActivity("");
            }
        });
        alertDialog.show();
    }

    /**
     * Parses a settlement response and writes the receiver, address, default badge (mrdibz 1),
     * total and freight to the screen. It then refills the shared item list and stores jehj and
     * dzbm from the response, so a later submit sends the values the user last saw. saleOutTip
     * runs last, after the list is refilled.
     */
    private void setData(String json) {
        settleBean = GsonHelper.getInstanceByJson(SettleBean.class,json);
       SettleBean.DataBean.ShxxBean shxxBean = settleBean.getData().getShxx();
        tvSettleName.setText(shxxBean.getShrxm());
        tvSettlePhone.setText(shxxBean.getShrsjh());
        String address = shxxBean.getXzdq()+"\t\t"+shxxBean.getXxdz();
        tvSettleDeliveryAddress.setText(address);
        if (shxxBean.getMrdibz()==1) {
            tvSettleDefaultStatus.setVisibility(View.VISIBLE);
        } else {
            tvSettleDefaultStatus.setVisibility(View.GONE);
        }

        tvSettleTotalAmount.setText(String.format(getString(R.string.tv_total), "" + settleBean.getData().getOrder().getJehj()));
        tvSettleFreight.setText(String.format(getString(R.string.tv_freight), "" + settleBean.getData().getOrder().getHyf()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContext);
        UiUtils.configRecycleView(rvSettle, layoutManager);
        SettleBean.DataBean.OrderBean orderBean = settleBean.getData().getOrder();
        // Clearing before addAll replaces the previous response's items instead of appending to
        // them.
        ddspBeans.clear();
        ddspBeans.addAll(orderBean.getDdsp());
        jehj=""+orderBean.getJehj();
        dzbm=""+shxxBean.getDzbm();
        Tracer.e(TAG,spxlb);

        settleAdapter.notifyDataSetChanged();
        saleOutTip();
    }



    /**
     * The address block opens the picker with "select". Submit builds the createOrder map from the
     * fields last set by setData, plus the remarks JSON.
     */
    @OnClick({R.id.tvSettlementSubmit, R.id.linSettleAddress})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.linSettleAddress:
                lanuchActivity("select");

                break;
            case R.id.tvSettlementSubmit:
                //判断商品是否可售，不可售不能提交数据

               if (fastClick()) {
                   if (isCanSale) {
                       // Disabled to block repeat submits; every callback in getDataFromNet except
                       // the status-3 branch makes it clickable again.
                       tvSettlementSubmit.setClickable(false);
                       info =getRemarkInfo();
                       Tracer.e(TAG,"marks:"+info);
                       Map<String,Object> map = Constants.getMap(baseActivity);
                       map.put("token",Constants.getToken(baseContext));
                       map.put("yhbm",yhbm);
                       map.put("spxlb",spxlb);
                       map.put("jehj",jehj);
                       if (hdTypes != 10) {
                           map.put("hdbm",hdbm);// 10没有活动补码， 其他的都有活动补码
                       }
                       map.put("dzbm",dzbm);
                       map.put("bzxx",info);
                       map.put("access_token",access_token);
                       beginGet("api/createOrder", new ParamHandle().getMapValue(map),LOAD_CREATE);
                   } else {
                       ToastUtils.showShortToast(builderBuffer.toString());
                   }
               }
                break;
        }
    }

    /**
     * Turns markInfo into a JSON array of ReMarkBean, one per key in SparseArray key order, with
     * the key as gysbm and the text as beiz. Example: saves at positions 2 then 0 yield beans for
     * 0 then 2. With no remarks the result is "[]".
     */
    private String getRemarkInfo() {
        List<ReMarkBean> list = new ArrayList<>();
        for (int i=0;i<markInfo.size();i++) {
        	ReMarkBean bean = new ReMarkBean();
        	bean.setGysbm(markInfo.keyAt(i));
        	bean.setBeiz(markInfo.valueAt(i));
        	list.add(bean);
        }

        Gson gson = new Gson();
        return gson.toJson(list);

    }

    /**
     * Checks every spxx of every ddsp entry. Each one with sfks 0 clears isCanSale and adds its
     * spjj plus two tabs to the tip. The prefix and suffix are appended even when no item is
     * unsellable. This method never sets isCanSale back to true.
     */
    private void saleOutTip() {
        builderBuffer = new StringBuilder();
        builderBuffer.append("商品为");
        for (int i = 0; i < ddspBeans.size(); i++) {
            for (int j = 0; j < ddspBeans.get(i).getSpxx().size(); j++) {
                if (ddspBeans.get(i).getSpxx().get(j).getSfks()==0) {
                    isCanSale = false;
                   builderBuffer.append(ddspBeans.get(i).getSpxx().get(j).getSpjj()+"\t\t");
                }
            }
        }
        builderBuffer.append("暂不可售");

    }

    /**
     * Request code 100 is the one onActivityResult checks; data tells AddressActivity which path
     * opened it ("null", "" or "select").
     */
    private void lanuchActivity(String data) {
        startActivityForResult( new Intent(baseContext,AddressActivity.class)
                        .putExtra("action","settle")
                .putExtra("data",data),100);
    }

    /**
     * Runs the request 100 ms later on a Handler tied to the calling thread's looper, so it must
     * be called from a thread that has one, as the UI thread does.
     */
    public void beginGet(final String url,final Map<String,Object> map,final int status) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url,map,status);
            }
        },100);
    }
    /**
     * Posts data to url. The status argument chooses what onNext does with the body: 3 re-renders
     * the screen through setData, and LOAD_CREATE parses an OrderCreateBean and moves on only on
     * code 200.
     */
    private void getDataFromNet (final String url,final Map<String,Object> data,final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity,true) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                tvSettlementSubmit.setClickable(true);
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
            @Override
            public void onNext(String responseBody) {
                Tracer.e(TAG,status+" post:"+responseBody);

                switch (status) {
                    case LOAD_CREATE:
                        tvSettlementSubmit.setClickable(true);
                        createBean= GsonHelper.getInstanceByJson(OrderCreateBean.class,responseBody);
                        if (createBean.getCode() == 200) {
                            startActivity(new Intent(baseContext,PaySelectActivity.class)
                                    .putExtra("json",responseBody));
                        }

                        break;
                    case 3:
                        setData(responseBody);
                        break;
                }
            }
            @Override
            public void noCode() {
                tvSettlementSubmit.setClickable(true);
            }
            @Override
            public void codeError(String response) {
                tvSettlementSubmit.setClickable(true);
            }
            @Override
            public void dataNull(String response) {
                tvSettlementSubmit.setClickable(true);
            }

        });
    }

    /**
     * Sends the same keys as submit except jehj and bzxx, with the chosen address code rather than
     * the field; the field is updated when setData handles the reply.
     */
    private void preOrder(String dzbm) {
        Map<String,Object> mapSettle = Constants.getMap(baseActivity);
        mapSettle.put("token",Constants.getToken(baseContext));
        mapSettle.put("yhbm",yhbm);
        mapSettle.put("dzbm",dzbm);
        mapSettle.put("spxlb",spxlb);
        if (hdTypes != 10) {
            mapSettle.put("hdbm",hdbm);// 10没有活动补码， 其他的都有活动补码
        }
        mapSettle.put("access_token",access_token);
        beginGet("api/preOrderCreation", new ParamHandle().getMapValue(mapSettle),3);
    }

    /**
     * Result 200 with a non-empty dzbm re-runs pre-order for that address; 200 with no code closes
     * the screen. Any other result closes it only when action is "address". The data intent is
     * read only on result 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.e(TAG,resultCode+" req:"+requestCode);
        if (requestCode == 100) {
            if (resultCode == 200) {
                String dzbm = Guard.isNullReturn(data.getStringExtra("dzbm"));
                if (!Guard.isNullOrEmpty(dzbm)) {
                    isCanSale=true;
                    preOrder(dzbm);
                } else {
                    finish();
                }
            } else {
                if (action.equals("address")) {
                    finish();

                }
            }
        }
    }

    /**
     * Called by the adapter for each remark edit; the text is stored for getRemarkInfo to send on
     * submit.
     */
    @Override
    public void saveData(int position,String info) {
        markInfo.put(position,info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
