/*
 * Shows one month's account records as a paged list, with that month's count and amount, and lets
 * the user pick another month from a date picker whose day column is hidden. initData builds the
 * current month string, wires the adapter and starts page 1. getData packs the token, date and
 * page into a request map, beginGet delays the call by 300 ms, and getDataFromNet posts it and
 * routes the result. The fields page, countPage and data are shared by the first load (loadStatus
 * 1), the month picker and onLoadMoreRequested (loadStatus 2), which decides whether another page
 * exists.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.AccountDetailAdapter;
import org.zennolor.e.shop.mvp.model.entity.AccountDetailListBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;

public class PersonAccountDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
	@BindView(R.id.topBar)
	TopActionBar topBar;
	@BindView(R.id.tvAccountCumulative)
	TextView              tvAccountCumulative;
	@BindView(R.id.tvAccountMonthMoney)
	TextView              tvAccountMonthMoney;
	@BindView(R.id.rvAccountDetail)
	RecyclerView          rvAccountDetail;
	@BindView(R.id.tvNullTip)
	TextView tvNullTip;
	AccountDetailListBean detailListBean;
	AccountDetailAdapter  detailAdapter;
	Calendar        calendar;
	DatePickerDialog mDialog;
	int     mMonth;
	String  data;
	private int pos;
	/**
	 * Page last requested; starts at 1, moves up on load-more and steps back down when a load-more
	 * request fails.
	 */
	private int page = 1;
	/**
	 * Last page number reported by the server; stays 1 until a response arrives, so a load-more
	 * before then ends at once.
	 */
	private int countPage = 1;
	/**
	 * Backing list shared with the adapter, so it is cleared and appended in place and the adapter
	 * is notified, rather than the list being replaced.
	 */
	List<AccountDetailListBean.DataBean.ConcessionListBean> detailList = new ArrayList<>();


	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.ac_person_account_detail;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		calendar = Calendar.getInstance();
		mMonth = getIntent().getIntExtra("month", -1);
		// getDate reads the year and month from calendar, so calendar must be set before this
		// call.
		data = getDate();
		topBar.setTitle(String.format(getString(R.string.tv_account_month), data));
		topBar.setMenuTitle(getString(R.string.tv_account_month_other));
		topBar.hideMenuIcon();
		topBar.setMenuClickListener(new TopActionBar.MenuClickListener() {
			@Override
			public void menuClick() {
				// The picker opens on today's date; only the chosen year and month are used.
				mDialog = new DatePickerDialog(baseActivity, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int year, int month, int day) {
						// The month amount is zeroed at once so the old month's figure is not
						// shown while the new request runs.
						tvAccountMonthMoney.setText("0.00");
						// DatePicker months are zero-based, so month 0 becomes "-01"; %02d pads
						// single digits.
						data = String.format("%d-%02d", year, month + 1);
						topBar.setTitle(String.format(getString(R.string.tv_account_month), data));
						// Resetting page to 1 and passing loadStatus 1 makes onNext clear the list
						// and totals instead of appending.
						page = 1;
						getData(page, data, 1);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				mDialog.show();
				// hidDay runs after show() so the dialog's views exist when it looks for the day
				// spinner.
				hidDay(mDialog);
			}
		});
		UiUtils.configRecycleView(rvAccountDetail, new LinearLayoutManager(baseActivity));

		detailAdapter = new AccountDetailAdapter(baseContext, detailList);
		rvAccountDetail.setAdapter(detailAdapter);
		// Registers this activity so that reaching the end of the list calls onLoadMoreRequested.
		detailAdapter.setOnLoadMoreListener(this, rvAccountDetail);
		detailAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
		getData(page, data, 1);
	}

	/**
	 * Builds "yyyy-MM" by hand: month index 2 becomes 3 and is padded to "03", giving the year
	 * followed by "-03"; months 10 to 12 need no padding.
	 */
	private String getDate() {
		String dataTime = "" + calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		String temp = month + "";
		if (month < 10) {
			temp = "0" + month;
		}
		dataTime = dataTime + "-" + temp;
		return dataTime;
	}

	/**
	 * pages is the page to fetch and dataTime the "yyyy-MM" month. The status passed on is always
	 * 1, which selects the parsing branch in onNext, while loadStatus tells a first load (1) from
	 * a load-more (2).
	 */
	private void getData(int pages, String dataTime, int loadStatus) {

		// Starts from the map Constants.getMap returns, adds token, date and page, then lets
		// ParamHandle convert it before sending.
		Map<String, Object> map = Constants.getMap(baseActivity);
		map.put("token", Constants.getToken(baseContext));
		map.put("date", dataTime);
		map.put("page", pages);
		beginGet("api/concession-list", new ParamHandle().getMapValue(map), 1, loadStatus);
	}

	private void beginGet(final String url, final Map<String, Object> map, final int status, final int loadStatus) {
		// The request runs 300 ms later on the Handler of the calling thread, here the main
		// thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getDataFromNet(url, map, status, loadStatus);
			}
		}, 300);
	}

	private void getDataFromNet(String url, Map<String, Object> data, final int status, final int loadStatus) {
		// Only first loads ask the subscriber to show its loading indicator; a load-more relies on
		// the list footer instead.
		boolean isShow = loadStatus == 1 ? true : false;
		HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
			@Override
			public void noCode() {
				ToastUtils.showShortToast(getString(R.string.net_service_error));
				detailAdapter.loadMoreComplete();
				// On a failed load-more the page counter steps back and the footer shows failure,
				// so a retry asks for the same page: page 3 fails, page returns to 2, and the next
				// load-more requests 3 again.
				if (loadStatus == 2) {
					page--;
					detailAdapter.loadMoreFail();
				}
			}

			@Override
			public void codeError(String msg) {
				detailAdapter.loadMoreComplete();
				if (loadStatus == 2) {
					page--;
					detailAdapter.loadMoreFail();
				}
			}

			@Override
			public void dataNull(String msg) {
				// An empty result shows the empty tip; on a first load it also zeroes the totals
				// and empties the list, so the previous month's rows disappear.
				tvNullTip.setVisibility(View.VISIBLE);
				if (loadStatus == 1) {
					tvAccountMonthMoney.setText("0.00");
					tvAccountCumulative.setText(String.format(getString(R.string.tv_account_cumulative_list), 0));
					detailList.clear();
					detailAdapter.notifyDataSetChanged();
					detailAdapter.loadMoreComplete();
				} else {
					detailAdapter.loadMoreComplete();
				}
			}

			@Override
			public void onError(com.tamic.novate.Throwable e) {
				ToastUtils.showShortToast(getString(R.string.net_user_error));
				detailAdapter.loadMoreComplete();
				if (loadStatus == 2) {
					page--;
					detailAdapter.loadMoreFail();
				}
			}

			@Override
			public void onNext(String response) {
				switch (status) {
					case 1:
						tvNullTip.setVisibility(View.GONE);
						detailListBean = GsonHelper.getInstanceByJson(AccountDetailListBean.class, response);
						// countPage is refreshed from every page so onLoadMoreRequested works from
						// the latest last_page.
						countPage = detailListBean.getData().getPage().getLast_page();
						// Only a first load replaces the rows and totals; a load-more keeps them
						// and appends.
						if (loadStatus == 1) {
							detailList.clear();
							tvAccountCumulative.setText(String.format(getString(R.string.tv_account_cumulative_list), detailListBean.getData().getConcession_month_count().getMonth_total()));
							tvAccountMonthMoney.setText(detailListBean.getData().getConcession_month_count().getMonth_amount());
						}
						detailList.addAll(detailListBean.getData().getConcession_list());
						Tracer.e(TAG, "size:" + detailList.size());
						detailAdapter.notifyDataSetChanged();
						detailAdapter.loadMoreComplete();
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
		// Fetches the next page only while page is below the last page: with last_page 3 the list
		// loads pages 2 and 3, and the next request calls loadMoreEnd.
		if (countPage > page) {
			page++;
			getData(page, data, 2);
		} else {
			detailAdapter.loadMoreEnd();
		}
	}

	// Hides the day column of the picker so that only year and month can be chosen
	private void hidDay(DatePickerDialog mDatePicker) {
		// Scans the dialog's own declared fields for one named mDaySpinner and hides it through
		// reflection.
		Field[] datePickerfFields = mDatePicker.getClass().getDeclaredFields();
		for (Field datePickerField : datePickerfFields) {
			if ("mDaySpinner".equals(datePickerField.getName())) {
				datePickerField.setAccessible(true);
				Object dayPicker = new Object();
				try {
					dayPicker = datePickerField.get(mDatePicker);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				((View) dayPicker).setVisibility(View.GONE);
			}
		}
		// On Lollipop and later the day column is also looked up by the system id "day";
		// getIdentifier returns 0 when no such id exists, and if either check fails the picker is
		// left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
			if (daySpinnerId != 0) {
				View daySpinner = mDatePicker.findViewById(daySpinnerId);
				if (daySpinner != null) {
					daySpinner.setVisibility(View.GONE);
				}
			}
		}
	}
}
