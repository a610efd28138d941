/*
 * Runs a four-step region picker (province, city, area, dist levels). Each level's list is fetched
 * from api/obtainAdministrativeAreaInfo by the parent's dqdm code, starting from "0000", and shown
 * in one RecyclerView through tempBeans. Tapping an item stores tempCode/tempName and requests the
 * next level. Only when that response arrives does onNext commit the tapped item to the header
 * text, the code/name fields and addressEntity, and advance loadStatus. Each level's list is also
 * kept in its own bean list, so a header tap can switch back to that level without a new request.
 * Choosing the last level saves addressEntity under "AreaCache", returns it with result code 200
 * and finishes; setAreaCache replays that cache on the next open.
 */
package org.zennolor.e.shop.mvp.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tamic.novate.BaseSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.AddressSelectAdapter;
import org.zennolor.e.shop.mvp.model.entity.AddressBean;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.ProgressHUD;
import org.zennolor.e.shop.view.jazzyviewpager.Util;

/**
 * 地址选择
 */


public class AddressSelectActivity extends BaseActivity {
    /**
     * Mode from the "action" extra: "edit" prefills codes, "home" and "large" resize the panel,
     * and "home" (or "create" with level 3) ends the chain at the area level.
     */
    String action;

    /**
     * Index in tempBeans of the item last marked by updateDate; moveToPosition and the scroll
     * listener use it to bring that row to the top.
     */
    private int mIndex;
    /**
     * Selected codes per level; each is the parent code for the next request and the code
     * updateDate marks when that level's list is shown.
     */
    String sheng;
    String shi;
    String xian;
    String zhen;
    /**
     * Display names matching the codes above, kept alongside the values written into
     * addressEntity.
     */
    String pro;
    String city;
    String area;
    String dist;

    /**
     * Code and name of the item tapped last, held until the next level's response arrives, when
     * onNext copies them into the level being committed.
     */
    String tempCode;
    String tempName;
    /**
     * Value of the "level" extra, -1 when absent; with action "create", 3 makes the area level the
     * last one.
     */
    int level;

    private ProgressHUD hud;
    LinearLayoutManager layoutManager;

    /**
     * Level identifiers, used as loadStatus, as the level argument to getData and as the switch
     * keys in onNext and the item click handler.
     */
    final int LOAD_PROV = 1;
    final int LOAD_CITY = 2;
    final int LOAD_AREA = 3;
    final int LOAD_DIST = 4;

    /**
     * Per-level copies of the fetched lists; a header tap reuses a non-empty one instead of
     * requesting it again, and an item tap clears the lists below its level.
     */
    List<AddressBean.DataBean> proBeans = new ArrayList<>();
    List<AddressBean.DataBean> cityBeans = new ArrayList<>();
    List<AddressBean.DataBean> areaBeans = new ArrayList<>();
    List<AddressBean.DataBean> distBeans = new ArrayList<>();
    /**
     * The list bound to selectAdapter; every load or header switch clears it, refills it from the
     * response or a per-level copy, then notifies the adapter.
     */
    List<AddressBean.DataBean> tempBeans = new ArrayList<>();
    /**
     * Level whose list is currently shown; item taps read it to decide what to fetch next. It
     * changes only when a next-level response arrives or a header is tapped.
     */
    int loadStatus = LOAD_PROV;


    @BindView(R.id.tvAddressSelectProvince)
    TextView tvAddressSelectProvince;

    @BindView(R.id.tvAddressSelectCity)
    TextView tvAddressSelectCity;

    @BindView(R.id.tvAddressSelectArea)
    TextView tvAddressSelectArea;

    @BindView(R.id.tvAddressSelectDist)
    TextView tvAddressSelectDist;

    @BindView(R.id.ivSelectExit)
    ImageView ivSelectExit;

    @BindView(R.id.linAddressParent)
    LinearLayout linAddressParent;

    @BindView(R.id.rvAddressSelect)
    RecyclerView rvAddressSelect;

    Map<String, Object> map = new HashMap<>();
    AddressBean addressBean;
    AddressSelectAdapter selectAdapter;
    /**
     * Result under construction, filled level by level and then returned and cached by
     * setResultForItem.
     */
    AddressEntity addressEntity = new AddressEntity();
    /**
     * Replaced in setAreaCache by the stored "AreaCache" object, which may be null.
     */
    AddressEntity areaCache = new AddressEntity();
    /**
     * Set false by an item tap and back to true by the city, area and dist responses, by an
     * IOException and by onError.
     */
    boolean isLoadFinish = true;//保证加载完点击下一项
    /**
     * Set by setAreaCache when a cached province name exists; the initial province request is then
     * skipped.
     */
    boolean isLoadCache = false;//是否加载缓存

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_address_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        level = getIntent().getIntExtra("level",-1);

        // In edit mode the current codes come from the extras; setAreaCache runs later and
        // overwrites any level the cache also holds.
        if (action.equals("edit")) {
            sheng = getIntent().getStringExtra("prov");
            shi = getIntent().getStringExtra("city");
            xian = getIntent().getStringExtra("area");
            zhen = getIntent().getStringExtra("dist");
        }

        // home stretches the panel to its parent's height; large forces a centered 500dp square;
        // any other action keeps the layout's size.
        if (action.equals("home")){
            setReLayout();
        }else if (action.equals("large")){
            setLargeReLayout();
        }

        // Only the province header is visible at start; the others appear as their levels become
        // reachable.
        uiShow();

        // The adapter is built over tempBeans, so the list is refreshed by changing tempBeans and
        // calling notifyDataSetChanged.
        selectAdapter = new AddressSelectAdapter(baseContext,tempBeans);
        layoutManager = new LinearLayoutManager(baseContext);
        UiUtils.configRecycleView(rvAddressSelect, layoutManager);
        rvAddressSelect.setAdapter(selectAdapter);

        // Second half of moveToPosition's far-below case: scrollToPosition leaves the target at
        // the bottom edge, so the next scroll event moves it up to the top.
        rvAddressSelect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // 需要在滚动后把目标项移到顶部
                if (move) {
                    move =false;
                    // 目标项相对第一条可见item的偏移
                    int n = mIndex- layoutManager.findFirstVisibleItemPosition();
                    // The adjustment applies only if the target is among the laid-out children;
                    // otherwise it is dropped.
                    if (0 <= n && n < rvAddressSelect.getChildCount()) {
                        int top = rvAddressSelect.getChildAt(n).getTop();
                        rvAddressSelect.scrollBy(0, top);
                    }
                }
            }
        });

        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap while a request is pending is ignored.
                if (isLoadFinish){
                    isLoadFinish = false;
                    AddressBean.DataBean dataBean = (AddressBean.DataBean) adapter.getData().get(position);
                    String dm = dataBean.getDqdm();//区域代码
                    String mc = dataBean.getDqmc();//区域名称
                    List<AddressBean.DataBean> ls = new ArrayList<>();
                    // Stored rather than committed: the header and addressEntity change only when
                    // the next list arrives, so a failed request leaves the previous choice in
                    // place.
                    tempName = mc;
                    tempCode = dm;

                    switch (loadStatus) {
                        // A new province voids every deeper list; the province itself is committed
                        // in onNext's LOAD_CITY branch.
                        case LOAD_PROV:
                            ls = proBeans;
                            resetView();
                            cityBeans.clear();
                            areaBeans.clear();
                            distBeans.clear();
                            getData(dm, LOAD_CITY, true);
                            break;
                        // A new city voids the area and dist lists; the city is committed in
                        // onNext's LOAD_AREA branch.
                        case LOAD_CITY:
                            ls = cityBeans;
                            resetView();
                            areaBeans.clear();
                            distBeans.clear();
                            getData(dm, LOAD_AREA, true);
                            break;
                        case LOAD_AREA:
                            ls = areaBeans;
                            resetView();
                            distBeans.clear();
                            // In these modes area is the final level, so it is committed at once
                            // and the result returned without a dist request.
                            if ((action.equals("create")&&level==3)||action.equals("home")){
                                //当所选层数和Level一致时，取消获取下一区域
                                xian = dm;
                                area = mc;
                                addressEntity.setXian(dm);
                                addressEntity.setAreaName(mc);
                                setResultForItem();
                            }else {
                                getData(dm, LOAD_DIST, true);
                            }
                            break;
                        // Dist is the deepest level, so this choice completes the entity and
                        // returns it.
                        case LOAD_DIST:
                            ls = distBeans;
                            zhen = dm;
                            dist = mc;
                            addressEntity.setZhen(dm);
                            addressEntity.setDistName(mc);
                            setResultForItem();
                            break;
                    }
                }
            }
        });

        // A cached selection restores the headers and may itself request the area or dist list;
        // without one, the province list is fetched from the root code.
        setAreaCache();
        if (!isLoadCache)
            getData("0000", loadStatus,false);//获取省级数据

    }


    /**
     * Set when moveToPosition had to scroll the target in from below; the scroll listener clears
     * it after one correction.
     */
    private boolean move = false; //滑动机制

    /**
     * Brings row n to the top. With rows 3 to 9 visible, n = 6 is child 6 - 3 = 3 and is scrolled
     * up by that child's top. n = 2 goes through scrollToPosition, which puts it at the top. n =
     * 15 is scrolled in at the bottom and move lets the listener finish the job.
     */
    private void moveToPosition(int n) {
        // 找到第一条和最后一条可见的item
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            rvAddressSelect.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = rvAddressSelect.getChildAt(n - firstItem).getTop();
            rvAddressSelect.scrollBy(0, top);
        } else {
            rvAddressSelect.scrollToPosition(n);
            move = true;

        }
    }


    /**
     * Restores the last returned selection from "AreaCache", descending only as far as names are
     * present: province, then city, then area.
     */
    private void setAreaCache() {
        areaCache = (AddressEntity) Constants.getObject(baseContext, "AreaCache", AddressEntity.class);
        if (!Guard.isNull(areaCache)) {

            String proName = areaCache.getProName();
            String cityName = areaCache.getCityName();
            String areaName = areaCache.getAreaName();
            String distName = areaCache.getDistName();

            // Without a province name nothing is restored and isLoadCache stays false.
            if (!Guard.isNullOrEmpty(proName)) {
                isLoadCache = true;
                tvAddressSelectProvince.setText(proName);
                sheng = areaCache.getSheng();
                pro = proName;
                addressEntity.setSheng(sheng);
                addressEntity.setProName(pro);

                if (!Guard.isNullOrEmpty(cityName)) {
                    tvAddressSelectCity.setText(cityName);
                    tvAddressSelectCity.setVisibility(View.VISIBLE);
                    // Once a city is restored the province header turns black and the city header
                    // shows the city name.
                    tvAddressSelectProvince.setTextColor(ContextCompat.getColor(baseContext,R.color.black));

                    shi = areaCache.getShi();
                    city = cityName;
                    addressEntity.setShi(shi);
                    addressEntity.setCityName(city);

                    if (!Guard.isNullOrEmpty(areaName)) {
                        xian = areaCache.getXian();
                        area = areaName;
                        tvAddressSelectArea.setVisibility(View.VISIBLE);

                        // When area is the final level the cached area is not committed: the area
                        // header asks for a choice, and the area list under shi is loaded with the
                        // cached xian marked.
                        if ((action.equals("create")&&level==3)||action.equals("home")){
                            //当所选层数和Level一致时，取消获取下一区域
                            tvAddressSelectArea.setText(getString(R.string.hint_select));
                            tvAddressSelectArea.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));

                            getData(shi, LOAD_AREA, false);
                        }else {
                            // Otherwise the cached area is committed and the dist list under xian
                            // is loaded, so only the dist has to be picked again; isClick false
                            // keeps the restored headers.
                            addressEntity.setXian(xian);
                            addressEntity.setAreaName(area);

                            tvAddressSelectArea.setText(areaName);
                            tvAddressSelectDist.setVisibility(View.VISIBLE);
                            tvAddressSelectDist.setText(getString(R.string.hint_select));
                            tvAddressSelectDist.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                            zhen = areaCache.getZhen();
                            dist = distName;
                            getData(xian, LOAD_DIST, false);

                        }

                    }
                }
            }
        }
    }


    /**
     * 修改高度比例
     */
    private void setReLayout() {
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) linAddressParent.getLayoutParams(); // 取控件当前的布局参数
        linearLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;// 控件的高设成match_parent
        linAddressParent.setLayoutParams(linearLayoutParams);
    }

    /**
     * 修改高度比例
     */
    private void setLargeReLayout() {
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) linAddressParent.getLayoutParams(); // 取控件当前的布局参数
        linearLayoutParams.height = Util.dpToPx(getResources(), 500);// 控件的高强制设成500
        linearLayoutParams.width = Util.dpToPx(getResources(), 500);// 控件的宽强制设成500
        linearLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linAddressParent.setLayoutParams(linearLayoutParams);
    }

    /**
     * Shared end of both completion paths: returns addressEntity in the "json" extra with result
     * code 200, stores it as "AreaCache" for setAreaCache on the next open, and closes the picker.
     */
    private void setResultForItem() {
        Intent it = new Intent();
        it.putExtra("json",addressEntity);
        Constants.setObject(baseContext,"AreaCache",addressEntity);
        setResult(200, it);
        finish();
    }

    /**
     * 标记选中项
     */
    private void updateDate(String code) {
        // Clears any old mark before setting the new one, so at most one item of the shown list
        // ends up marked.
        int size = tempBeans.size();

        for (int i = 0; i < size; i++) {
            if (tempBeans.get(i).isSelect()){
                AddressBean.DataBean dataBean = tempBeans.get(i);
                dataBean.setSelect(false);
                // Each changed bean is removed and re-added at its own index through the adapter
                // so that row reflects the flag.
                selectAdapter.removeData(i);
                selectAdapter.addData(i, dataBean);
            }
        }

        // Marks only the first item whose dqdm equals code and records its index in mIndex; if
        // none matches, mIndex keeps its previous value.
        for (int i = 0; i < size; i++) {
            if (tempBeans.get(i).getDqdm().equals(code)) {
                AddressBean.DataBean dataBean = tempBeans.get(i);
                dataBean.setSelect(true);
                selectAdapter.removeData(i);
                selectAdapter.addData(i, dataBean);
                mIndex = i;
                break;
            }
        }
    }


    /**
     * Shows a progress HUD and queues the request. level is the LOAD_ constant for the list being
     * fetched, not the field it shadows; isClick tells onNext whether a tapped item is to be
     * committed.
     */
    private void getData(String code, int level, boolean isClick) {
        hud = new ProgressHUD(this);
        hud.setSize(70, 70);
        hud.show();



        // Common parameters from Constants.getMap plus the parent code under dqdm; this local map
        // hides the field of the same name.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("dqdm", code);
        beginGet("api/obtainAdministrativeAreaInfo", new ParamHandle().getMapValue(map), level, isClick);
    }

   /**
    * Runs the request 100 ms later on the thread whose looper the new Handler binds to, with the
    * arguments passed through unchanged.
    */
   public void beginGet(final String url, final Map<String, Object> map, final int level, final boolean isClick) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, level, isClick);
            }
        }, 100);
    }


    /**
     * Posts the query and handles the reply: the HUD is hidden first and the shown list replaced.
     * Then the branch for status stores the list, marks the known code and, for a tapped item,
     * commits it and updates the headers.
     */
    private void getDataFromNet(final String url, Map<String, Object> data, final int status, final boolean isClick) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new BaseSubscriber<ResponseBody>(baseActivity) {
            @Override
            public void onNext(ResponseBody responseBody) {
                hide();
                try {
                    String result = new String(responseBody.bytes());
                    // A blank body leaves the shown list and the stored lists unchanged.
                    if (!result.trim().isEmpty()) {
                        tempBeans.clear();
                        addressBean = GsonHelper.getInstanceByJson(AddressBean.class, result);
                        tempBeans.addAll(addressBean.getData());
                        selectAdapter.notifyDataSetChanged();
                        switch (status) {
                            // This branch leaves isLoadFinish and loadStatus alone; it is reached
                            // only through loads where isClick is false.
                            case LOAD_PROV:
                                proBeans.addAll(tempBeans);
                                if (!Guard.isNullOrEmpty(sheng)) {
                                    updateDate(sheng);
                                    moveToPosition(mIndex);
                                }
                                break;
                            case LOAD_CITY:
                                isLoadFinish = true;
                                loadStatus = LOAD_CITY;
                                cityBeans.addAll(tempBeans);
                                if (!Guard.isNullOrEmpty(shi)) {
                                    updateDate(shi);
                                    moveToPosition(mIndex);
                                }
                                // The tapped province becomes sheng/pro. The city header turns red
                                // with the hint, and the deeper headers are hidden and reset.
                                if (isClick){
                                    sheng = tempCode;
                                    pro = tempName;

                                    tvAddressSelectProvince.setText(tempName);
                                    addressEntity.setSheng(tempCode);
                                    addressEntity.setProName(tempName);

                                    tvAddressSelectCity.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                                    tvAddressSelectCity.setVisibility(View.VISIBLE);
                                    tvAddressSelectArea.setVisibility(View.GONE);
                                    tvAddressSelectDist.setVisibility(View.GONE);

                                    tvAddressSelectArea.setText(getString(R.string.hint_select));//清除内容
                                    tvAddressSelectDist.setText(getString(R.string.hint_select));
                                    tvAddressSelectCity.setText(getString(R.string.hint_select));
                                }

                                break;
                            case LOAD_AREA:
                                isLoadFinish = true;
                                loadStatus = LOAD_AREA;
                                areaBeans.addAll(tempBeans);
                                if (!Guard.isNullOrEmpty(xian)) {
                                    updateDate(xian);
                                    moveToPosition(mIndex);
                                }

                                // The tapped city is committed; the area header is shown with the
                                // hint and the dist header is hidden.
                                if (isClick){
                                    shi = tempCode;
                                    city = tempName;

                                    addressEntity.setShi(tempCode);
                                    addressEntity.setCityName(tempName);
                                    tvAddressSelectCity.setText(tempName);
                                    tvAddressSelectDist.setText(getString(R.string.hint_select));
                                    tvAddressSelectArea.setText(getString(R.string.hint_select));
                                    tvAddressSelectArea.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                                    tvAddressSelectArea.setVisibility(View.VISIBLE);
                                    tvAddressSelectDist.setVisibility(View.GONE);
                                }
                                break;
                            case LOAD_DIST:
                                isLoadFinish = true;
                                loadStatus = LOAD_DIST;
                                distBeans.addAll(tempBeans);

                                // The tapped area is committed and the dist header asks for a
                                // choice; unlike the other branches, no dist item is marked.
                                if (isClick) {
                                    tvAddressSelectArea.setText(tempName);
                                    addressEntity.setXian(tempCode);
                                    addressEntity.setAreaName(tempName);

                                    xian = tempCode;
                                    area = tempName;

                                    tvAddressSelectDist.setText(getString(R.string.hint_select));
                                    tvAddressSelectDist.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                                    tvAddressSelectDist.setVisibility(View.VISIBLE);

                                }

                                break;
                        }
                    }

                } catch (IOException e) {
                    // A failed body read re-enables taps; the HUD was already hidden.
                    isLoadFinish = true;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                hide();
                isLoadFinish = true;
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }
        });
    }


    /**
     * Dismisses the HUD created by the latest getData call.
     */
    private void hide() {
        if (hud != null && hud.isShowing())
            hud.dismiss();
    }


    /**
     * Header taps jump back to a level: loadStatus switches at once, the header is highlighted,
     * and the stored list is reused if present or fetched from the parent code. The close icon
     * finishes without setting a result.
     */
    @OnClick({R.id.tvAddressSelectProvince, R.id.tvAddressSelectCity, R.id.tvAddressSelectArea, R.id.tvAddressSelectDist, R.id.ivSelectExit})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.ivSelectExit:
                finish();
                break;

            case R.id.tvAddressSelectProvince:
                loadStatus = LOAD_PROV;
                resetView();
                tvAddressSelectProvince.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                Tracer.e(TAG, "Size: pro-" + proBeans.size());
                if (proBeans.size() > 0) {
                    tempBeans.clear();
                    tempBeans.addAll(proBeans);
                    selectAdapter.notifyDataSetChanged();
                    if (!Guard.isNullOrEmpty(sheng)) {
                        updateDate(sheng);
                        moveToPosition(mIndex);
                    }
                } else {
                    // No stored provinces, so they are reloaded from the root code.
                    getData("0000", loadStatus,false);
                }
                break;

            case R.id.tvAddressSelectCity:
                Tracer.e(TAG, "Size: city-" + cityBeans.size());
                loadStatus = LOAD_CITY;
                resetView();
                tvAddressSelectCity.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                if (cityBeans.size() > 0) {
                    tempBeans.clear();
                    tempBeans.addAll(cityBeans);
                    selectAdapter.notifyDataSetChanged();
                    if (!Guard.isNullOrEmpty(shi)){
                        updateDate(shi);
                        moveToPosition(mIndex);
                    }
                } else {
                    // Without a province code no city list can be fetched, and the current list
                    // stays on screen.
                    if (!Guard.isNullOrEmpty(sheng)) {
                        getData(sheng, LOAD_CITY,false);
                    }
                }
                break;

            case R.id.tvAddressSelectArea:
                Tracer.e(TAG, "Size: area-" + areaBeans.size());
                loadStatus = LOAD_AREA;
                resetView();
                tvAddressSelectArea.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));

                if (areaBeans.size() > 0) {
                    tempBeans.clear();
                    tempBeans.addAll(areaBeans);
                    selectAdapter.notifyDataSetChanged();
                    if (!Guard.isNullOrEmpty(xian)) {
                        updateDate(xian);
                        moveToPosition(mIndex);
                    }
                } else {
                    if (!Guard.isNullOrEmpty(shi)) {
                        getData(shi, LOAD_AREA,false);
                    }
                }
                break;

            case R.id.tvAddressSelectDist:
                Tracer.e(TAG, "Size: dist-" + distBeans.size());
                loadStatus = LOAD_DIST;
                resetView();
                tvAddressSelectDist.setTextColor(ContextCompat.getColor(baseContext,R.color.grab_red));
                // The dist list is shown without marking or scrolling to a stored zhen.
                if (distBeans.size() > 0) {
                    tempBeans.clear();
                    tempBeans.addAll(distBeans);
                    selectAdapter.notifyDataSetChanged();
                } else {
                    if (!Guard.isNullOrEmpty(xian)) {
                        getData(xian, LOAD_DIST,false);
                    }
                }
                break;
        }
    }

    /**
     * 重置标题颜色
     */

    private void resetView() {
        // All headers go black; each caller then paints the active one red.
        tvAddressSelectProvince.setTextColor(ContextCompat.getColor(baseContext,R.color.black));
        tvAddressSelectCity.setTextColor(ContextCompat.getColor(baseContext,R.color.black));
        tvAddressSelectArea.setTextColor(ContextCompat.getColor(baseContext,R.color.black));
        tvAddressSelectDist.setTextColor(ContextCompat.getColor(baseContext,R.color.black));
    }

    /**
     * 初始化ui
     */
    private void uiShow() {
        tvAddressSelectCity.setVisibility(View.GONE);
        tvAddressSelectArea.setVisibility(View.GONE);
        tvAddressSelectDist.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The window spans the full width and wraps its content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
