/*
 * Shows a regional sales report as a scrollable grid. initData sets up the title bar and its share
 * menu, attaches an empty ScrollablePanelAdapter to the panel, and requests the report. The
 * request runs 300 ms later through beginGet and getDataFromNet. On success the JSON is turned
 * into three things for the adapter: one column per detail entry plus a totals column, row labels
 * taken from causeRowValus, and one list of cell values per column. The panel is then refreshed.
 * The share menu builds a link from the user id and opens a share sheet with a dated title and the
 * app logo.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.kelin.scrollablepanel.library.ScrollablePanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.app.Api;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.ScrollablePanelAdapter;
import org.zennolor.e.shop.mvp.model.entity.report.ColumnBean;
import org.zennolor.e.shop.mvp.model.entity.report.OrderInfo;
import org.zennolor.e.shop.mvp.model.entity.report.RePortCauseBean;
import org.zennolor.e.shop.mvp.model.entity.report.RowBean;
import org.zennolor.e.shop.utils.DateUtil;
import org.zennolor.e.shop.utils.FileUtils;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ObjectUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 区域销售报表
 */
public class RePortRegionActivity extends BaseActivity {


    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.scrollable_panel)
    ScrollablePanel scrollablePanel;
    /**
     * User id read in initData from Constants.getUserId; it is only used to build the share link.
     */
    String yhbm;
    /**
     * Row labels in display order. Index 0 never becomes a row; its text is the same header passed
     * to setTitle, so the grid gets the remaining ten labels.
     */
    public String[] causeRowValus = {"姓名", "所属事业部", "累计交易额占比","累计交易额（元）", "当日交易额（元）", "累计交易额排序", "云仓","合伙人", "销售终端","虚拟分店","移动会员"};
    /**
     * Holds the most recently parsed report response.
     */
    RePortCauseBean causeBean;
    ScrollablePanelAdapter scrollablePanelAdapter;
    /**
     * The three adapter lists are only ever appended to and never cleared, so a second successful
     * load would add to what the first one left.
     */
    List<RowBean> rowList = new ArrayList<>();
    List<ColumnBean> columnList = new ArrayList<>();
    List<List<OrderInfo>> orderLists = new ArrayList<>();


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_report_region;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_report_regional));
        yhbm = Constants.getUserId(baseContext);
        topBar.setMenu(R.mipmap.ic_share_white, new TopActionBar.MenuClickListener() {
            @Override
            public void menuClick() {
                // Rebuilt on every menu click from yhbm, replacing the bare Api.WebUrl default
                // before showShare reads it.
                urlShare = Api.WebUrl + "saleList?yhbm=" + yhbm;
                showShare();
            }
        });
        topBar.setMenuTitle("分享");

        // The adapter is attached while still empty; the data is pushed into it later in onNext,
        // followed by notifyDataSetChanged.
        scrollablePanelAdapter = new ScrollablePanelAdapter();
        scrollablePanelAdapter.setContext(baseContext);
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);

        getData();


    }

    String urlShare = Api.WebUrl;

    public void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //关闭sso授权
        String title = getString(R.string.tv_report_regional) + DateUtil.transForDateInChinese(DateUtil.currentTimeStamp(), "yyyy/MM/dd");
        // The title is the report name followed by the current date in yyyy/MM/dd form.
        oks.setTitle(title);
        oks.setText("");
        // The logo is decoded and written to a file because the share call takes an image path
        // rather than a Bitmap; saveBitmap returns the path passed to setImagePath.
        Bitmap bitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.ic_logo);
        String path = FileUtils.saveBitmap(baseActivity, bitmap, "Eshop-LOGO");
        oks.setUrl(urlShare);
        oks.setImagePath(path);
        // 启动分享GUI
        oks.show(baseActivity);
    }

    private void getData() {
        // Starts from the common parameter map, adds the user id under yhbm, and passes the map
        // through ParamHandle.getMapValue. Status 1 selects the report branch in onNext.
        Map<String, Object> map = Constants.getMap(baseContext);
        map.put("yhbm", Constants.getUserId(baseContext));
        beginGet("api/regional-sales-report", new ParamHandle().getMapValue(map), 1);
    }

    private void beginGet(final String url, final Map<String, Object> map, final int status) {
        // Defers the request by 300 ms on a Handler bound to the calling thread's Looper. The
        // arguments are final so the Runnable can capture them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 300);
    }

    /**
     * @param status 1:加载报表数据
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        // Only onError gives feedback, as a toast. The noCode, codeError and dataNull callbacks do
        // nothing, so on those paths the panel stays empty.
        HTTPUtils.getNovate(baseContext).post(url, data,
                new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
                    @Override
                    public void noCode() {

                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                    }

                    @Override
                    public void codeError(String t) {

                    }

                    @Override
                    public void dataNull(String t) {

                    }

                    @Override
                    public void onNext(String baseString) {
                        Tracer.e(TAG, " post:" + baseString);
                        // Only status 1 is handled; any other status leaves the reply unused.
                        switch (status) {
                            case 1:
                                causeBean = GsonHelper.getInstanceByJson(RePortCauseBean.class, baseString);

                                // One column per detail entry, with ids counting from 1. For
                                // example, 3 entries give columns "1", "2" and "3", then the
                                // totals column named 合计 is appended, for 4 columns in all.
                                int columnSize = causeBean.getData().getMxsj().size();
                                for (int i = 0; i < columnSize; i++) {
                                    ColumnBean bean = new ColumnBean();
                                    bean.setRoomId(i + 1 + "");
                                    bean.setRoomName(causeBean.getData().getMxsj().get(i).getZsxm());
                                    columnList.add(bean);
                                }
                                ColumnBean totleBean = new ColumnBean();
                                totleBean.setRoomId(columnSize + "");
                                totleBean.setRoomName("合计");
                                columnList.add(totleBean);

                                scrollablePanelAdapter.setColumnList(columnList);

                                // Starts at index 1 so the 姓名 label becomes the grid header rather
                                // than a row.
                                for (int i = 1; i < causeRowValus.length; i++) {
                                    RowBean bean = new RowBean();
                                    bean.setName(causeRowValus[i]);
                                    rowList.add(bean);
                                }
                                scrollablePanelAdapter.setRowList(rowList);

                                // Copies the detail entries and appends a synthetic totals entry.
                                // Its yhbm, zsxm and pm are blank and its other fields are filled
                                // from the response's totals, so it lines up with the 合计 column.
                                List<RePortCauseBean.DataBean.MxsjBean> mxsjList = new ArrayList<>();
                                mxsjList.addAll(causeBean.getData().getMxsj());
                                RePortCauseBean.DataBean.MxsjBean mxsjBean = new RePortCauseBean.DataBean.MxsjBean();
                                mxsjBean.setYhbm("");
                                mxsjBean.setZsxm("");
                                mxsjBean.setPm("");

                                mxsjBean.setSssyb(causeBean.getData().getJls());
                                mxsjBean.setLjjyzb(causeBean.getData().getLjjyjehjzb());
                                mxsjBean.setLjjye(causeBean.getData().getDyddjyzje());
                                mxsjBean.setDrjye(causeBean.getData().getDrddjyzje());
                                mxsjBean.setYc(causeBean.getData().getYczs());
                                mxsjBean.setHhr(causeBean.getData().getHhrzs());
                                mxsjBean.setXszd(causeBean.getData().getXszdzs());
                                mxsjBean.setXnfd(causeBean.getData().getXnfdzs());
                                mxsjBean.setYdhy(causeBean.getData().getYdhyzs());

                                mxsjList.add(mxsjBean);


                                // Builds one cell list per column, including the totals entry, for
                                // columnSize + 1 lists. Each list takes ObjectUtils.getListValues
                                // of its entry and skips the first two values; for example, an
                                // entry yielding 12 values gives 10 cells, one per row label.
                                for (int i = 0; i < columnSize + 1; i++) {
                                    List<OrderInfo> orderList = new ArrayList<>();
                                    int valueSize = ObjectUtils.getListValues(mxsjList.get(i)).length;
                                    for (int j = 2; j < valueSize; j++) {
                                        OrderInfo orderInfo = new OrderInfo();
                                        String values = ObjectUtils.getListValues(mxsjList.get(i))[j] + "";
                                        orderInfo.setGuestName(values);
                                        orderList.add(orderInfo);
                                    }
                                    orderLists.add(orderList);
                                }

                                scrollablePanelAdapter.setOrdersList(orderLists);
                                // Sets the corner header text, then a fixed item width of 400,
                                // then redraws the panel with the data loaded above.
                                scrollablePanelAdapter.setTitle("姓名");

                                scrollablePanelAdapter.setItemWidth(400);

                                scrollablePanel.notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate has run.
        ButterKnife.bind(this);
    }


}
