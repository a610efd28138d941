/*
 * Identity verification form: initData reads the stored member record and decides whether a
 * business license is required, the three image views launch a picker, and onActivityResult
 * encodes the picked image into the matching string field and shows it. submit checks the fields
 * in order and posts them to api/members-auth; an empty-data reply counts as success, so the
 * screen toasts, sets the NeedReLoad preference and closes.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.Preferences;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 实名认证：姓名、身份证号、身份证正反面（门店类用户另需营业执照），提交后审核中
 */
public class UserAuthActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.etAuthName)
    EditText etAuthName;
    @BindView(R.id.evAuthCardID)
    EditText evAuthCardID;
    @BindView(R.id.ivIDCard)
    ImageView ivIDCard;
    @BindView(R.id.ivIDCardBack)
    ImageView ivIDCardBack;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ivBusLicense)
    ImageView ivBusLicense;
    @BindView(R.id.linBusLicense)
    LinearLayout linBusLicense;

    boolean needLicense;//实体门店、便利店需营业执照
    String idCard = "";//图片均为 base64
    String idCardBack = "";
    String busLicense = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_user_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("实名认证");
        // Expects a saved "Member" object; the cast assumes getObject returns a MemberBean.
        MemberBean member = (MemberBean) Constants.getObject(baseContext, "Member", MemberBean.class);
        int yhxz = member.getData().getYhxz();
        // User type codes 5, 11 and 13 set needLicense, which both shows the license row and makes
        // that photo mandatory in submit.
        needLicense = yhxz == 5 || yhxz == 11 || yhxz == 13;
        linBusLicense.setVisibility(needLicense ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ivIDCard, R.id.ivIDCardBack, R.id.btnConfirm, R.id.ivBusLicense})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.ivIDCard:
                // Each picker call passes its own request code so onActivityResult can tell which
                // image came back.
                ManageCreateActivity.pickImage(this, ManageCreateActivity.REQUEST_ID_CARD);
                break;
            case R.id.ivIDCardBack:
                ManageCreateActivity.pickImage(this, ManageCreateActivity.REQUEST_ID_CARD_BACK);
                break;
            case R.id.ivBusLicense:
                ManageCreateActivity.pickImage(this, ManageCreateActivity.REQUEST_LICENSE);
                break;
            case R.id.btnConfirm:
                submit();
                break;
        }
    }

    private void submit() {
        String name = etAuthName.getText().toString().trim();
        String cardId = evAuthCardID.getText().toString().trim();
        // Checks stop at the first failure, so only one toast appears: name, then ID number, then
        // both ID photos, then the license if needed.
        if (name.isEmpty()) {
            ToastUtils.showShortToast("请输入真实姓名");
        } else if (cardId.isEmpty()) {
            ToastUtils.showShortToast("请输入身份证号");
        } else if (idCard.isEmpty() || idCardBack.isEmpty()) {
            ToastUtils.showShortToast("请上传身份证正反面照片");
        } else if (needLicense && busLicense.isEmpty()) {
            ToastUtils.showShortToast("请上传营业执照照片");
        } else {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("token", Constants.getToken(baseContext));
            map.put("zsxm", name);
            map.put("zjhm", cardId);
            // Both ID photos travel in one value joined by a comma, front first: "A" and "B"
            // become "A,B".
            map.put("zjtp", idCard + "," + idCardBack);
            // The license key is sent only for user types that require it.
            if (needLicense) {
                map.put("qyzjzp", busLicense);
            }
            getDataFromNet("api/members-auth", new ParamHandle().getMapValue(map));
        }
    }

    private void getDataFromNet(String url, Map<String, Object> data) {
        // onNext and codeError do nothing here; only a missing code gives a network error toast.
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
                //成功，无数据；个人中心重新获取会员信息（审核中）
                ToastUtils.showShortToast("提交成功，请等待审核");
                // Set before finish() so the flag is stored by the time an earlier screen resumes.
                Preferences.setBoolean(baseContext, "NeedReLoad", true);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no Uri, keeps the previous image.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The image is encoded before the request code is checked; for a code not listed below the
        // result is simply dropped.
        String image = ManageCreateActivity.encodeImage(baseContext, data.getData());
        switch (requestCode) {
            case ManageCreateActivity.REQUEST_ID_CARD:
                // If encoding yields an empty string, the field stays empty and submit still asks
                // for this photo.
                idCard = image;
                ivIDCard.setImageBitmap(ManageCreateActivity.decodeImage(image));
                break;
            case ManageCreateActivity.REQUEST_ID_CARD_BACK:
                idCardBack = image;
                ivIDCardBack.setImageBitmap(ManageCreateActivity.decodeImage(image));
                break;
            case ManageCreateActivity.REQUEST_LICENSE:
                busLicense = image;
                ivBusLicense.setImageBitmap(ManageCreateActivity.decodeImage(image));
                break;
        }
    }
}
