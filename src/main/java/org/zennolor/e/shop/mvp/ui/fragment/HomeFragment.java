/*
 * Loads the home feed and the seckill block for the area code held in dqdm, and fills a
 * staggered-grid RecyclerView adapter from the replies. When the tab first shows, it restores the
 * saved area, starts a one-shot location fix and a reverse-geocode helper, and then either
 * requests the home feed or replays the cached HomeBean through MyHandler. Each request passes
 * through beginGet, which waits 300 ms before getDataFromNet posts it; onNext then picks a branch
 * from the status tag. A location or reverse-geocode result whose area code differs from dqdm can
 * raise a dialog that stores the new area and reloads the feed on confirm. Picking an address in
 * AddressSelectActivity stores and reloads without asking.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.MainActivity;
import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.callback.MyPostNoProgSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.data.ParamKey;
import org.zennolor.e.shop.mvp.adapter.HomepagerRecycleAdapter;
import org.zennolor.e.shop.mvp.contract.HomeContract;
import org.zennolor.e.shop.mvp.di.component.TimeCountListener;
import org.zennolor.e.shop.mvp.model.HomeBanner;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.mvp.model.entity.HomeBean;
import org.zennolor.e.shop.mvp.model.entity.HomeGrab;
import org.zennolor.e.shop.mvp.model.entity.HomeSecKillBean;
import org.zennolor.e.shop.mvp.model.entity.MenuBean;
import org.zennolor.e.shop.mvp.ui.activity.SearchActivity;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressSelectActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preconditions;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.weidget.MyStaggerGrildLayoutManger;

public class HomeFragment extends BaseFrag implements HomeContract.View, GeocodeSearch.OnGeocodeSearchListener,
        AMapLocationListener, TimeCountListener {
    /**
     * Passed to beginGet as the status tag; onNext switches on it to choose how the reply is
     * parsed and where it goes.
     */
    public static final int TYPE_HOME = 0xff100;//主页
    public static final int TYPE_SECKILL = 0xff110;//秒杀
    /**
     * Sent as the "dqdm" parameter with both requests. It is set from Preferences or a fixed
     * default in onFragmentFirstVisible, from an address pick in onActivityResult, or from a
     * confirmed location dialog.
     */
    String dqdm;
    @BindView(R.id.ll_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSelectLocation)
    TextView tvSelectLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Filled either from a TYPE_HOME reply or from the object cached under "Home". setData reads
     * this field, not its own argument.
     */
    HomeBean homeBean;//主页bean
    HomeSecKillBean secKillBean;
    MainActivity mainActivity;
    private TransitionSet mSet;//布局动画
    boolean isExpand = false;//布局是否展开
    /**
     * Scroll distance in pixels over which changeToolbarAlpha ramps the toolbar from transparent
     * to opaque.
     */
    int height;//toolbar高度准备alpha变化
    /**
     * Built in onFragmentFirstVisible. setData loops over it, so it has to be set before any reply
     * or cached replay reaches setData.
     */
    String[] TITLE;//靠近搜索的标签
    private HomepagerRecycleAdapter homepagerRecycleAdapter;
    private String type;
    /**
     * Request code for the location permission prompt. The address picker also uses a literal 100,
     * but the two answers arrive in different callbacks.
     */
    int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;
    double lat = 31.1985640, longt = 121.4150320;//定位失败时用于逆地理编码的默认经纬度
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    GeocodeSearch geocoderSearch; //逆编码搜索
    MaterialDialog dialog;//弹出城市切换提示框
    MaterialDialog.Builder builder;
    /**
     * Both values are in seconds. refreshData overwrites them from stored values on each call and
     * keeps the previous values when nothing is stored.
     */
    double cacheTime = 0;//缓存时间
    double saveTime = 0;//缓存保存的时间
    /**
     * Built during construction, so it is bound to the main thread's looper. It holds the fragment
     * only weakly, so a queued replay message does not keep a destroyed fragment reachable.
     */
    private Handler handler = new MyHandler(this);
    /**
     * Set by whichever of onLocationChanged and onRegeocodeSearched first reaches the prompt, so
     * this fragment instance considers the switch dialog at most once.
     */
    boolean isLoadDialog = false;//是否提示切换位置

    @Override
    protected int getViewId() {
        return R.layout.frag_home;
    }

    /**
     * initData calls getArguments().getString("type"), so the bundle passed here must not be null.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to MainActivity. The lazy load and the dialog logic read its first-load
        // and load-dialog flags, so this fragment needs that activity as its host.
        mainActivity = (MainActivity) getActivity();
        height = baseActivity.getResources().getDimensionPixelOffset(R.dimen.dp_200);

        // Location setup in onFragmentFirstVisible does not wait for the user's answer to this
        // request.
        checkPermissions();//检测申请权限

    }

    /**
     * 检测权限
     */
    private void checkPermissions() {
        // Nothing is asked when coarse location is already granted. The request goes through the
        // activity, so the answer arrives in the activity's permission callback.
        if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Refetches only the seckill block for the current dqdm; the home feed and its cache are left
     * as they are.
     */
    @Override
    public void update(String... param) {
        //进入秒杀页面回来时调用这里
        getSecKillData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
    }

    /**
     * Both views are bound by ButterKnife. The picker is opened with request code 100, action
     * "home" and level 3, and onActivityResult handles its reply.
     */
    @OnClick({R.id.ll_search, R.id.tvSelectLocation})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(baseActivity, SearchActivity.class));

                break;
            case R.id.tvSelectLocation:
                startActivityForResult(
                        new Intent(baseActivity, AddressSelectActivity.class).putExtra("action", "home").putExtra("level", 3), 100);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the picker is handled. Any other result, including a cancel,
        // leaves dqdm and the stored area unchanged.
        if (requestCode == 100 && resultCode == 200) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("json");
            String s = entity.getProName() + entity.getCityName() + entity.getAreaName();
            dqdm = entity.getXian();
            // Only the district name is shown in tvSelectLocation and stored; the province and
            // city names are not kept.
            String area = Guard.isNullReturn(entity.getAreaName());
            // These are the same keys the confirm branch of showLocationChange writes, so
            // onFragmentFirstVisible restores whichever area was chosen last.
            Preferences.saveString(baseActivity, "AreaCode", "dqdm", dqdm);
            Preferences.saveString(baseActivity, "AreaCode", "areaName", area);
            Preferences.setBoolean(baseActivity, "AreaChange", true);
            if (!Guard.isNull(tvSelectLocation)) {
                tvSelectLocation.setText(area);
            }
            if (mainActivity != null) {
                // Clearing the activity's flag means a later location result that reaches
                // showLocationChange will not show a dialog.
                mainActivity.setLoadDialog(false);
            }
            // Both feeds are reloaded for the new area. The home reply also rewrites the "Home"
            // cache and its "HomeTime" stamp.
            getHome();
            getSecKillData();
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void onFragmentFirstVisible() {
        // Runs the lazy first load. It restores the area, sets up location, the geocoder and the
        // adapter, and then chooses between the network and the cached feed.
        super.onFragmentFirstVisible();
        MainActivity activity = (MainActivity) getActivity();
        String area = Guard.isNullReturn(Preferences.getString(baseActivity, "AreaCode", "areaName"));
        // The whole setup is skipped when isInit is false.
        if (isInit) {
            // With no stored name, the label falls back to a fixed district name that matches the
            // default code set below.
            if (Guard.isNullOrEmpty(area)) {
                area = "长宁区";
            }
            if (!Guard.isNull(tvSelectLocation)) {
                tvSelectLocation.setText(area);
            }
            dqdm = Preferences.getString(baseActivity, "AreaCode", "dqdm");
            if (Guard.isNullOrEmpty(dqdm)) {
                dqdm = "310105";//上海= 310000 长宁区=310105
            }
            // The adapter must exist before any reply or cached replay reaches it. Requests are
            // delayed 300 ms, and the replay is posted to the handler, so both run after this
            // setup finishes.
            initLocation();//初始化定位
            initSearch();//初始化地址逆编码搜索
            initAdapter();//主页适配器初始化
            TITLE = new String[]{getString(R.string.menu_profit), getString(R.string.menu_groups),
                    getString(R.string.menu_trial), getString(R.string.menu_sign), getString(R.string.menu_categories)};//初始化靠近搜索框的靠近顶部的标签
            // When "Main" is true, the cached feed is replayed even if refreshData reports it
            // stale, and the flag is then reset to false.
            boolean isLoad = Preferences.getBoolean(baseActivity, "Main");
            // On the activity's first load the network is always used and the cache is skipped.
            // Later lazy loads consult refreshData and the "Main" flag.
            if (!activity.isFirstLoad()) {
                if (refreshData() && !isLoad) {//需要加载Home则加载
                    getHome();
                } else {
                    Preferences.setBoolean(baseActivity, "Main", false);
                    // Reads the object that the TYPE_HOME branch stored with Constants.setObject;
                    // it may be null if nothing was stored.
                    homeBean = (HomeBean) Constants.getObject(baseActivity, "Home", HomeBean.class);//重新加载data
                    // The worker thread only posts message 1 to the main-thread handler, so
                    // setData runs on the main thread after this method has returned.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
            } else {
                activity.setFirstLoad(false);
                getHome();
            }
            // The seckill block is requested whichever branch above ran, cached or not.
            getSecKillData();//每次都加载
        }
    }

    /**
     * Sends the common parameters plus dqdm to "api/seckill-home" using API version "v1". The
     * reply lands in the TYPE_SECKILL branch. Unlike getHome, no platform parameter is added.
     */
    public void getSecKillData() {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("dqdm", dqdm);
        beginGet("api/seckill-home", new ParamHandle().getMapValue(map), TYPE_SECKILL, "v1");
    }


    /**
     * @return 是否刷新数据
     */
    private boolean refreshData() {
        // Returns true when no save stamp is stored, or when more seconds than the cache time have
        // passed since the stamp. Example: saved at 1000 s, now 1400 s, cache time 300 gives 400 >
        // 300, so true; a cache time of 600 gives false.
        boolean isNeedLoad;
        String time = Constants.getCacheTime(baseActivity);
        if (!Guard.isNullOrEmpty(time)) {
            cacheTime = Double.parseDouble(time);
        }
        // Reads the seconds value that the TYPE_HOME branch stores under "HomeTime".
        Object saveObj = Constants.getObject(baseActivity, "HomeTime", Integer.class);
        if (saveObj != null) {
            saveTime = (long) saveObj;
        }
        // Integer division by 1000 drops the milliseconds before the subtraction, so the stamp and
        // the current time are compared in whole seconds.
        double currentTime = (System.currentTimeMillis() / 1000) - saveTime;//多少秒前
        Tracer.e(TAG, "current:" + currentTime + " save:" + saveTime + " cache:" + cacheTime + " now:" + (System.currentTimeMillis() / 1000));
        if (currentTime > cacheTime || saveObj == null) {
            isNeedLoad = true;
        } else {
            isNeedLoad = false;
        }

        return isNeedLoad;
    }

    /**
     * 修改toolbar alpha
     *
     * @param dy 滚动距离
     */
    private void changeToolbarAlpha(int dy) {
        // mutate() gives this toolbar its own drawable state, so changing the alpha does not alter
        // other views that share the same background resource.
        if (dy < 0) {   //滚动到顶部时处理
            toolbar.getBackground().mutate().setAlpha(0);

        } else {
            // The ratio is capped at 1. Example: height 600, toolbar 150, dy 225 gives 225/450 =
            // 0.5, so alpha = (int) 127.5 = 127.
            float radio = Math.min(1, dy / (height - toolbar.getHeight() * 1.0f));
            toolbar.getBackground().mutate().setAlpha((int) (255 * radio));
        }
    }


    /**
     * 扩展
     */
    private void expand() {
        //获取当前的params
        tvSearch.setText(getString(R.string.hint_search));
        // The cast requires mSearchLayout's parent to be a LinearLayout. The search bar grows to
        // full width with 10 dp margins on every side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();

        //设置新的widget
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(dip2px(10), dip2px(10), dip2px(10), dip2px(10));
        mSearchLayout.setLayoutParams(layoutParams);
        // Runs a 300 ms AutoTransition on the search layout, which animates the size change when
        // the next layout pass applies it.
        beginDelayedTransition(mSearchLayout);


    }

    /**
     * 缩小
     */
    private void reduce() {
        // The reverse of expand: the shorter label, a fixed width of 80 dp and the same 10 dp
        // margins.
        tvSearch.setText(getString(R.string.search));
        //获取当前的params
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
        //设置新的widget
        layoutParams.width = dip2px(80);
        layoutParams.setMargins(dip2px(10), dip2px(10), dip2px(10), dip2px(10));
        mSearchLayout.setLayoutParams(layoutParams);

        beginDelayedTransition(mSearchLayout);
    }

    /**
     * 开始动画
     *
     * @param view 执行动画的布局
     */
    void beginDelayedTransition(ViewGroup view) {
        // A new AutoTransition is created on each call; mSet only keeps the latest one.
        mSet = new AutoTransition();
        mSet.setDuration(300);
        TransitionManager.beginDelayedTransition(view, mSet);
    }

    /**
     * dip2px
     *
     * @param dpVale dp值
     * @return 像素值
     */
    private int dip2px(float dpVale) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpVale * scale + 0.5f);
    }


    /**
     * 获取主页
     */
    private void getHome() {
        // Sends the common parameters plus dqdm and the platform value to "api/home" using API
        // version "v2". The reply lands in the TYPE_HOME branch.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("dqdm", dqdm);
        map.put("platform", ParamKey.getPlatform());
        // This string form of the parameters is built only for the trace log; the request itself
        // uses getMapValue.
        String value = new ParamHandle().getValue(map);
        Tracer.e(TAG, value);
        beginGet("api/home", new ParamHandle().getMapValue(map), TYPE_HOME, "v2");
    }

    /**
     * 地图定位
     */
    private void initLocation() {
        // The client gets the application context, so it keeps no reference to the activity.
        mLocationClient = new AMapLocationClient(baseActivity.getApplicationContext());
        // Results arrive in onLocationChanged. onDestroy releases the client.
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会。默认为false。
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒,默认为2000ms，最低1000ms。
        mLocationOption.setInterval(1000);
        //设置是否开启模拟定位,默认为false。
        mLocationOption.setMockEnable(true);
        //关闭主动刷新WIFI
        mLocationOption.setWifiActiveScan(false);
        //设置定位超时时间，单位为毫秒。
        mLocationOption.setHttpTimeOut(3000);
        mLocationOption.setLocationCacheEnable(false); //关闭定位缓存
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 初始化地址方向搜索
     */
    private void initSearch() {
        // Replies to reverse-geocode queries arrive in onRegeocodeSearched. Such queries are only
        // made after a failed location fix.
        geocoderSearch = new GeocodeSearch(baseActivity);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }


    public void initAdapter() {
        // The null check stops a second call from replacing the adapter the replies write to. If
        // recyclerView is not bound yet, the adapter is created but not attached.
        if (homepagerRecycleAdapter == null) {
            homepagerRecycleAdapter = new HomepagerRecycleAdapter(baseActivity);
            if (null != recyclerView) {
                // Vertical staggered grid with 4 spans.
                UiUtils.configRecycleView(recyclerView, new MyStaggerGrildLayoutManger(baseActivity, 4, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(homepagerRecycleAdapter);
            }
        }
    }

    private void beginGet(String url, Map<String, Object> map, final int status, String apiVersion) {
        // new Handler() uses the looper of the calling thread, which is the main thread for every
        // caller here, so the request starts 300 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, apiVersion);
            }
        }, 300);
    }

    private void getDataFromNet(final String url, final Map<String, Object> data, final int status, String apiVersion) {
        // A Novate client for the given API version posts the map. Every failure callback and
        // onNext call setRefreshFalse before doing anything else.
        HTTPUtils.getNovate(baseActivity, apiVersion).post(url, data, new MyPostNoProgSubscriber<ResponseBody>(baseActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                setRefreshFalse();
                // getString needs the fragment attached to a context, so the toast is skipped once
                // the fragment has been removed.
                if (isAdded()) {
                    ToastUtils.showShortToast(getString(R.string.net_user_error));//服务异常
                }
            }

            @Override
            public void onNext(String response) {
                setRefreshFalse();
                Tracer.e(TAG, status + " json" + response);
                // A reply whose text contains no "code" anywhere is reported as a service error
                // and is not parsed.
                if (!response.contains("code")) {
                    if (isAdded()) {
                        ToastUtils.showShortToast(getString(R.string.net_service_error));//服务异常
                    }
                    return;
                }
                switch (status) {
                    case 0xff01://轮播
                        HomeBanner homeBanner = GsonHelper.getInstanceByJson(HomeBanner.class, response);

                        if (homeBanner.getCode() == 200) {
                            Tracer.e(TAG, homeBanner.getResult());
                            List<HomeBanner.DataBean> list = new ArrayList<>();
                            if (homeBanner.getData().size() > 0) {
                                list = homeBanner.getData();
                            }
                            homepagerRecycleAdapter.notifyDataSetChanged();
                        }

                        break;
                    case 0xff03://滚动条
                        List<String> noteList = new ArrayList<>();
                        noteList.add("周年庆狂欢：全场满2000减200");
                        noteList.add("家电盛夏狂欢：电视低至7折");
                        noteList.add("决战728 LG搞大事 白条6期免息");
                        homepagerRecycleAdapter.setNoteList(noteList);
                        break;
                    case 0xff04://热销
                        List<HomeGrab.DataBean> grabList = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            HomeGrab.DataBean grab = new HomeGrab.DataBean();
                            grab.setName("三星（SAMSUNG）RS62MAJ00FE/SC 638L 精致保鲜 无霜保湿双循环 智能变频 大容量对开门冰箱 玫瑰金");
                            grab.setPrice("7299.00");
                            grab.setDiscountPrice("5299.00");
                            grabList.add(grab);
                        }
                        homepagerRecycleAdapter.setGrabList(grabList);
                        break;
                    case 0xff05://品牌特卖
                        List<HomeGrab.DataBean> saleList = new ArrayList<>();
                        HomeGrab.DataBean grab = new HomeGrab.DataBean();
                        grab.setName("品牌清仓\n好货超便宜");
                        HomeGrab.DataBean grab2 = new HomeGrab.DataBean();
                        grab2.setName("非常大牌\n当季大牌买不停");
                        HomeGrab.DataBean grab3 = new HomeGrab.DataBean();
                        grab3.setName("品牌店庆\n低至9.9元");
                        saleList.add(grab);
                        saleList.add(grab2);
                        saleList.add(grab3);

                        break;
                    case TYPE_HOME://集合
                        // Caches the parsed feed under "Home" and the current time in seconds
                        // under "HomeTime"; refreshData later compares that stamp with the cache
                        // time.
                        homeBean = GsonHelper.getInstanceByJson(HomeBean.class, response);
                        Constants.setObject(baseActivity, "Home", homeBean);
                        Constants.setObject(baseActivity, "HomeTime", (System.currentTimeMillis() / 1000));
                        setData(null);

                        break;
                    case TYPE_SECKILL://秒杀
                        // If the reply, its data or the activity object is missing, the method
                        // returns without touching the adapter, so the previous seckill block
                        // stays.
                        secKillBean = GsonHelper.getInstanceByJson(HomeSecKillBean.class, response);
                        if (secKillBean == null || secKillBean.getData() == null ||
                                secKillBean.getData().getSeckill_activity() == null) {
                            return;
                        }
                        // Registers this fragment as the adapter's TimeCountListener before
                        // handing over the activity data; update() then refetches the block.
                        homepagerRecycleAdapter.setTimeLisener(HomeFragment.this);
                        homepagerRecycleAdapter.setSecKillData(secKillBean.getData().getSeckill_activity());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void noCode() {

                // noCode, codeError, dataNull and loginError only reset the refresh state; the
                // adapter is left unchanged.
                setRefreshFalse();
            }

            @Override
            public void codeError(String s) {

                setRefreshFalse();
            }

            @Override
            public void dataNull(String s) {

                setRefreshFalse();
            }

            @Override
            public void loginError(String s) {

                setRefreshFalse();
            }
        });
    }

    /**
     * set 刷新布局
     */
    private void setRefreshFalse() {
    }

    @Override
    public void setData(Object data) {

        try {
            // Only a feed with code 200 and a data object updates the adapter; otherwise nothing
            // changes.
            if (homeBean != null && homeBean.getCode() == 200 && homeBean.getData() != null) {
                List<HomeBean.DataBean.BannersBean> urlList = new ArrayList<>();
                // Missing or empty banner and hot lists are replaced with empty lists, so old
                // items are cleared.
                if (homeBean.getData().getBanners() != null && homeBean.getData().getBanners().size() > 0) {
                    urlList = homeBean.getData().getBanners();
                }
                homepagerRecycleAdapter.setBannerList(urlList);

                List<MenuBean.DataBean> menuList = new ArrayList<>();
                for (int i = 0; i < TITLE.length; i++) {
                    MenuBean.DataBean bean = new MenuBean.DataBean();
                    bean.setName(TITLE[i]);
                    menuList.add(bean);
                }

                List<HomeBean.DataBean.GoodsHotBean> hotList = new ArrayList<>();
                if (homeBean.getData().getGoods_hot() != null && homeBean.getData().getGoods_hot().size() > 0) {
                    hotList = homeBean.getData().getGoods_hot();
                }
                homepagerRecycleAdapter.setHotList(hotList);
                // The activity list is only passed when it is non-empty, so an empty one leaves
                // the previous items in place.
                if (homeBean.getData().getActivity_list() != null && homeBean.getData().getActivity_list().size() > 0) {
                    homepagerRecycleAdapter.setActivList(homeBean.getData().getActivity_list());
                }

                // Scrolls back to the top after a refresh, but only when the adapter has items.
                if (homepagerRecycleAdapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }

            }
        } catch (NullPointerException e) {
            // A NullPointerException in this block is caught and printed. Updates made before it
            // stay applied and the later ones are skipped.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views after BaseFrag inflates the layout; the binding is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, which is why the callbacks check
        // tvSelectLocation before using it.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is only created in onFragmentFirstVisible, so it is null if the tab never
        // became visible.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    private void getAsynLoctionFrom(LatLonPoint latLonPoint) {
        // Searches within a 1000 m radius using the "autonavi" coordinate type; the answer comes
        // to onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 1000f, "autonavi"));//参数二,表示设置范围单位米
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs; nothing here starts or restarts location.
        Tracer.e(TAG, "HomeRequstPermission");
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 is handled as success; other codes are only logged.
        if (rCode == 1000) {
            Tracer.e(TAG, "regeocode:" + rCode + " AdCode:" + result.getRegeocodeAddress().getAdCode() + " cityCode:" + result.getRegeocodeAddress().getCityCode());
            // Uses the same flag as onLocationChanged, so only the first result from either path
            // can prompt.
            if (!isLoadDialog) {
                isLoadDialog = true;
                showLocationChange(result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getDistrict());//显示弹出框
            }

        } else {
            Tracer.e(TAG, "regeocode:" + rCode);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored. Error code 0 means a fix: it is logged, the client is
        // stopped and the prompt is considered once.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Tracer.e("Amap", amapLocation.getAdCode() + " Long:" + amapLocation.getLongitude() + " Lat:" + amapLocation.getLatitude());
                Tracer.e("Amap", amapLocation.getProvince() + " city:" + amapLocation.getCity() + " District:" + amapLocation.getDistrict());
                Tracer.e("Amap", "CityCode:" + amapLocation.getCityCode() + " AdCode:" + amapLocation.getAdCode());
                //定位时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The fix time in milliseconds is formatted only for the log line.
                Date date = new Date(amapLocation.getTime());
                String locationTime = df.format(date);
                Tracer.e("Amap", "来源：" + amapLocation.getLocationType() + "getTime:" + locationTime);
                // Stopping here means no further results arrive after the first successful fix.
                mLocationClient.stopLocation();//使用单次定位


                //弹出提示框
                if (!isLoadDialog) {
                    isLoadDialog = true;
                    showLocationChange(amapLocation.getAdCode(), amapLocation.getDistrict());
                }
            } else {
                Tracer.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // On a failed fix, the fixed default point is reverse-geocoded instead, and its
                // district goes through the same prompt.
                LatLonPoint point = new LatLonPoint(lat, longt);
                getAsynLoctionFrom(point);
            }
        }
    }

    public void showLocationChange(final String areaCode, final String area) {
        // Nothing happens when the detected code already equals dqdm. equals is called on
        // areaCode, so it must not be null.
        if (!areaCode.equals(dqdm)) {
            boolean showDialog = true;//是否会弹出提示框
            // With no host activity the dialog is allowed; otherwise the activity's flag decides
            // whether it shows.
            if (!Guard.isNull(mainActivity)) {
                showDialog = mainActivity.isLoadDialog();
            }
            if (showDialog) {
                // Confirm updates the label, dqdm and the stored area and reloads only the home
                // feed. Touching outside does not dismiss the dialog.
                builder = new MaterialDialog.Builder(getActivity()).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (!Guard.isNull(tvSelectLocation)) {
                            tvSelectLocation.setText(area);
                        }
                        //更新area code以及name
                        dqdm = areaCode;
                        Preferences.saveString(baseActivity, "AreaCode", "dqdm", dqdm);
                        Preferences.saveString(baseActivity, "AreaCode", "areaName", area);
                        Preferences.setBoolean(baseActivity, "AreaChange", true);
                        getHome();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // Cancel clears the activity-owned flag, so later calls to
                        // showLocationChange while that activity lives show no dialog.
                        mainActivity.setLoadDialog(false);
                    }
                }).content("检测到您的所在地-" + area + "，要切换到所在城市吗").canceledOnTouchOutside(false).negativeText(R.string.cancel).positiveText(R.string.confirm);

                dialog = builder.build();
                dialog.show();
            }
        }
    }

    /**
     * 等刷新数据后加载数据
     */
    private static class MyHandler extends Handler {
        /**
         * Holds the fragment weakly, so the handler does not keep it alive after destruction.
         */
        private WeakReference<HomeFragment> mWeakReference;

        public MyHandler(HomeFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has already been collected, the message is dropped.
            HomeFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // 1 is the only code sent, posted from the cached-feed branch of
                    // onFragmentFirstVisible to apply homeBean on the main thread.
                    case 1:
                        fragment.setData(null);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
