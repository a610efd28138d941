/*
 * Search screen: it restores saved history under the "History" key, shows hot words in a
 * three-column grid and history in a list, and loads hot words from the server 300 ms after start.
 * Typing a word and pressing the keyboard search action or the search button, or tapping any hot
 * or history word, goes through search(), which moves the word to the top of history, saves it and
 * opens GoodsListActivity with it. The clear button empties both the list and the stored value.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.SearchHot;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;

/**
 * 搜索：热门搜索与历史搜索（缓存 "History"）
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvSearchHot)
    RecyclerView rvSearchHot;
    @BindView(R.id.rvSearchHistory)
    RecyclerView rvSearchHistory;

    /**
     * Both lists are handed to their adapters for display, so they are changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    List<String> hotList = new ArrayList<>();
    ArrayList<String> historyList = new ArrayList<>();
    WordAdapter hotAdapter;
    WordAdapter historyAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_search;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The stored value comes back as a raw ArrayList and is assumed to hold strings; a null
        // result leaves history empty.
        Object history = Constants.getObject(baseContext, "History", ArrayList.class);
        if (history != null) {
            historyList.addAll((ArrayList<String>) history);
        }
        // One listener serves both adapters, so tapping a hot word also records that word in
        // history.
        BaseQuickAdapter.OnItemClickListener wordClick = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                search((String) adapter.getItem(position));
            }
        };
        UiUtils.configRecycleView(rvSearchHot, new GridLayoutManager(baseContext, 3));
        hotAdapter = new WordAdapter(hotList);
        rvSearchHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(wordClick);
        UiUtils.configRecycleView(rvSearchHistory, new LinearLayoutManager(baseContext));
        historyAdapter = new WordAdapter(historyList);
        rvSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(wordClick);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        getHot();
    }

    @OnClick({R.id.ivSearchBack, R.id.tvSearch, R.id.tvSearchClear})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearchBack:
                finish();
                break;
            case R.id.tvSearch:
                search(etSearch.getText().toString().trim());
                break;
            case R.id.tvSearchClear:
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                // Stores null so the next start finds no history.
                Constants.setObject(baseContext, "History", null);
                break;
        }
    }

    /**
     * 记入历史（最近的在前，最多10条）并打开搜索结果
     */
    private void search(String word) {
        // Input from the edit box is trimmed by the callers first, so whitespace-only text also
        // ends here.
        if (word.isEmpty()) {
            ToastUtils.showShortToast("请输入搜索内容");
            return;
        }
        // Removing first keeps each word once: searching "tea" when history is [milk, tea] gives
        // [tea, milk], not a duplicate.
        historyList.remove(word);
        historyList.add(0, word);
        // With ten entries and a new word, the list grows to eleven and index 10, the oldest, is
        // dropped.
        if (historyList.size() > 10) {
            historyList.remove(10);
        }
        historyAdapter.notifyDataSetChanged();
        Constants.setObject(baseContext, "History", historyList);
        // Puts the chosen word in the box, so a tapped hot or history word also shows there on
        // return.
        etSearch.setText(word);
        Intent intent = new Intent(baseContext, GoodsListActivity.class);
        intent.putExtra("query", word);
        intent.putExtra("action", "search");
        startActivity(intent);
    }

    private void getHot() {
        final Map<String, Object> map = Constants.getMap(baseActivity);
        // The Handler is created on the thread running initData and runs the request there after
        // 300 ms; the parameter map is built beforehand.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HTTPUtils.getNovate(baseActivity).post("api/search-hot", new ParamHandle().getMapValue(map),
                        new MyPostOrSubscriber<ResponseBody>(baseActivity, false) {
                            @Override
                            public void onNext(String response) {
                                // Each returned entry's getSsnr value is appended and the list is
                                // not cleared first, which works because getHot runs once from
                                // initData.
                                SearchHot bean = GsonHelper.getInstanceByJson(SearchHot.class, response);
                                for (SearchHot.DataBean.SearchHotBean hot : bean.getData().getSearch_hot()) {
                                    hotList.add(hot.getSsnr());
                                }
                                hotAdapter.notifyDataSetChanged();
                            }

                            // Missing code, error code and empty data are all ignored, leaving the
                            // hot grid empty.
                            @Override
                            public void noCode() {
                            }

                            @Override
                            public void codeError(String response) {
                            }

                            @Override
                            public void dataNull(String response) {
                            }
                        });
            }
        }, 300);
    }

    /**
     * 搜索词
     */
    public class WordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * data is the list the activity owns and mutates directly.
         */
        public WordAdapter(@Nullable List<String> data) {
            super(R.layout.list_item_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvSearchWord, item);
        }
    }
}
