/*
 * Lists the user's withdrawal history page by page. initData reads the stored "UserInfo" user and,
 * only when one exists, sets up the list, adapter, load-more listener and divider and requests
 * page 1; otherwise the list is not set up. getData sends the stored token and current page,
 * beginGet delays the call by 100 ms, and onNext appends the parsed withdrawal entries.
 * onLoadMoreRequested advances page while it is below the last page the server reported.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.AccountHistoryAdapter;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.model.entity.WithdrawBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class WithDrawalHistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
	@BindView(R.id.topBar)
	TopActionBar         topBar;
	@BindView(R.id.rvWithdrawalHistory)
	RecyclerView         rvWithdrawalHistory;
	/**
	 * Loaded once in initData; getData reads its token, so getData may run only after a non-null
	 * user was found.
	 */
	UserBean             userBean;
	AccountHistoryAdapter historyAdapter;
	int page =1;
	/**
	 * Last page from the latest response; it stays 1 before the first response, so a load-more
	 * before then ends at once.
	 */
	int countPage = 1;
	/**
	 * Backing list shared with the adapter; rows are added in place and the adapter is then
	 * notified.
	 */
	List<WithdrawBean.DataBean.WithdrawLogBean> historyList = new ArrayList<>();
	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.ac_account_drawlist;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	topBar.setTitle(getString(R.string.tv_account_withdrawal_history));
	userBean = (UserBean) Constants.getObject(baseActivity,"UserInfo",UserBean.class);
		if (!Guard.isNull(userBean)){
			UiUtils.configRecycleView(rvWithdrawalHistory,new LinearLayoutManager(baseContext));
			historyAdapter = new AccountHistoryAdapter(historyList);
			rvWithdrawalHistory.setAdapter(historyAdapter);
			historyAdapter.setOnLoadMoreListener(this, rvWithdrawalHistory);
			rvWithdrawalHistory.addItemDecoration(new RecycleViewDivider.Builder(baseContext).mode(0).color(ContextCompat.getColor(baseContext, R.color.bg_line)).thickness(5).paddingStart(0).paddingEnd(0).create());
			getData();
		}
	}

	private void getData() {

		Map<String, Object> map = Constants.getMap(baseActivity);
		map.put("token",userBean.getData().getToken());
		map.put("page",page);
		// Status 1 selects the parsing branch in onNext.
		beginGet("api/withdraw-list", new ParamHandle().getMapValue(map), 1);

	}

	public void beginGet(final String url, final Map<String, Object> map, final int status) {
		// The request runs 100 ms later on the Handler of the calling thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getDataFromNet(url, map, status);
			}
		}, 100);
	}

	private void getDataFromNet(String url, Map<String, Object> data, final int status) {
		HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
			@Override
			public void noCode() {

			}

			@Override
			public void codeError(String msg) {

			}

			@Override
			public void dataNull(String msg) {

			}

			@Override
			public void onError(com.tamic.novate.Throwable e) {
				ToastUtils.showShortToast(getString(R.string.net_user_error));
			}

			@Override
			public void onNext(String response) {
				Tracer.e(TAG,status+" post:" + response);
				switch (status) {
					case 1:
						WithdrawBean withdrawBean = GsonHelper.getInstanceByJson(WithdrawBean.class,response);
						// When parsing yields null, the list and countPage stay as they were.
						if (!Guard.isNull(withdrawBean)){
							countPage = withdrawBean.getData().getPage().getLast_page();
							// Rows are always appended, because this screen only moves forward
							// through pages.
							historyList.addAll(withdrawBean.getData().getWithdraw_log());
							historyAdapter.notifyDataSetChanged();
							historyAdapter.loadMoreComplete();
						}
						break;
					case 2:
						break;
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void onLoadMoreRequested() {
		// With last_page 4 and page 1, three more requests fetch pages 2 to 4, and the next
		// request calls loadMoreEnd.
		if (countPage > page) {
			page++;
			getData();
		} else {
			historyAdapter.loadMoreEnd();
		}
	}
}
