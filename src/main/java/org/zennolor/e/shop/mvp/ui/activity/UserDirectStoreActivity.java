/*
 * Direct store application: each picked image is encoded and appended to photos, which
 * ManageCreateActivity.PhotoAdapter shows in a three-column grid, and showPhotos switches between
 * the empty tip and the image area. The confirm button needs at least one photo and posts them all
 * to api/direct-store-apply; an empty-data reply is treated as success.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 申请开直营店：上传门店照片后提交
 */
public class UserDirectStoreActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvStorePhoto)
    RecyclerView rvStorePhoto;
    @BindView(R.id.tvEmptyTip)
    TextView tvEmptyTip;
    @BindView(R.id.ivPhotoSelect)
    ImageView ivPhotoSelect;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.linImg)
    LinearLayout linImg;

    /**
     * Shared with the adapter and only ever appended to in this class.
     */
    List<String> photos = new ArrayList<>();//base64
    ManageCreateActivity.PhotoAdapter photoAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_user_direct_store;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("开直营店");
        photoAdapter = new ManageCreateActivity.PhotoAdapter(photos);
        rvStorePhoto.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvStorePhoto.setAdapter(photoAdapter);
        // Called at start so an empty list shows the tip, not an empty grid.
        showPhotos();
    }

    /**
     * 没有照片时只显示提示
     */
    private void showPhotos() {
        tvEmptyTip.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        linImg.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        photoAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvEmptyTip, R.id.ivPhotoSelect, R.id.btnConfirm})
    void setOnClick(View view) {
        switch (view.getId()) {
            // The empty tip and the select icon both open the picker, so the first photo can be
            // added before the image area is visible.
            case R.id.tvEmptyTip:
            case R.id.ivPhotoSelect:
                ManageCreateActivity.pickImage(this, ManageCreateActivity.REQUEST_STORE);
                break;
            case R.id.btnConfirm:
                if (photos.isEmpty()) {
                    ToastUtils.showShortToast("请上传门店照片");
                    return;
                }
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("token", Constants.getToken(baseContext));
                // Photos are joined with commas, so two images "A" and "B" are sent as "A,B".
                map.put("mdzp", TextUtils.join(",", photos));
                getDataFromNet("api/direct-store-apply", new ParamHandle().getMapValue(map));
                break;
        }
    }

    private void getDataFromNet(String url, Map<String, Object> data) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onNext(String json) {
            }

            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
            }

            @Override
            public void codeError(String json) {
            }

            @Override
            public void dataNull(String json) {
                //成功，无数据；个人中心重新获取会员信息（已申请）
                ToastUtils.showShortToast("申请已提交，请等待审核");
                // Set before finish() so the flag is already stored when an earlier screen
                // resumes.
                Preferences.setBoolean(baseContext, "NeedReLoad", true);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a Uri.
        if (requestCode == ManageCreateActivity.REQUEST_STORE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String image = ManageCreateActivity.encodeImage(baseContext, data.getData());
            // An empty encoding is not added, so it can neither show as a blank tile nor satisfy
            // the photo check.
            if (!image.isEmpty()) {
                // Each successful pick adds one photo; nothing here caps or removes them.
                photos.add(image);
                showPhotos();
            }
        }
    }
}
