/*
 * Collects a cardholder name, card number and branch, checks that each is non-empty, and posts
 * them to the api/bind-bank-card endpoint. initData fills in the name from the cached member
 * record. The confirm click trims all three inputs into the fields name, bankID and bankBranch,
 * which getData then copies into the request map. The post is sent 100 ms later through a Handler.
 * A response whose parsed code is 200 shows a success toast and closes the screen.
 */
package org.zennolor.e.shop.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.model.entity.Return;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 添加银行卡
 */

public class BankcardAddActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvBankcardName)
    TextView tvBankcardName;
    @BindView(R.id.etBankcardID)
    EditText etBankcardID;
    @BindView(R.id.etBankcardBranch)
    EditText etBankcardBranch;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvBankcardNameTip)
    TextView tvBankcardNameTip;
    @BindView(R.id.etBankcardName)
    EditText etBankcardName;

    /**
     * Trimmed form values. Each confirm click reloads them from the edit texts, and getData reads
     * them when it builds the request.
     */
    String name;
    String bankID;
    String bankBranch;

    /**
     * Cached member record loaded in initData and used only to fill in the name.
     */
    MemberBean member;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_account_bankadd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_bankcard_add));

        // Reads the object stored under "Member". If it or its data is absent, the name field
        // starts empty and the user must type it.
        member = (MemberBean) Constants.getObject(baseActivity,"Member",MemberBean.class);
        if(member!=null&&member.getData()!=null){
            name= member.getData().getZsxm();
            etBankcardName.setText(name);
        }
    }

    @OnClick(R.id.btnConfirm)
    void setOnClick() {
        // Trimming turns whitespace-only input into an empty string, so such input fails the
        // checks below.
        name = etBankcardName.getText().toString().trim();
        bankID = etBankcardID.getText().toString().trim();
        bankBranch = etBankcardBranch.getText().toString().trim();

        // The checks run in the order name, card number, branch, and the first empty one shows its
        // tip and returns. For example, an empty name with a blank card number shows only the name
        // tip.
        if (Guard.isNullOrEmpty(name)) {
            ToastUtils.showShortToast(getString(R.string.tip_bankcard_name));
            return;
        }

        if (Guard.isNullOrEmpty(bankID)) {
            ToastUtils.showShortToast(getString(R.string.tip_bankcard_id));
            return;
        }

        if (Guard.isNullOrEmpty(bankBranch)) {
            ToastUtils.showShortToast(getString(R.string.tip_bankcard_branch));
            return;
        }

        getData();
    }

    private void getData() {
        // Starts from the shared parameter map, adds the token and the three form values, and
        // passes the map through ParamHandle.getMapValue before posting.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", Constants.getToken(baseContext));
        map.put("bankcard",bankID);
        map.put("realname",name);
        map.put("bankaddress",bankBranch);
        // Status 1 is the only case that onNext handles.
        beginGet("api/bind-bank-card", new ParamHandle().getMapValue(map), 1);
    }

    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        // new Handler() binds to the calling thread's looper, here the main thread from the click,
        // so the post runs there after 100 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    private void getDataFromNet(String url, final Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // A network error only shows a generic toast, and the form stays open for another
                // try.
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String response) {
                Tracer.e(TAG, status + " post:" + response);
                switch (status) {
                    case 1:
                        Return r = GsonHelper.getInstanceByJson(Return.class, response);
                        // A code other than 200 is ignored, which leaves the screen open with no
                        // message.
                        if (r.getCode()==200) {
                            ToastUtils.showShortToast("绑定成功");
                            finish();
                        }
                        break;
                }
            }

            @Override
            public void noCode() {

            }

            @Override
            public void codeError(String data) {

            }

            @Override
            public void dataNull(String data) {
                // On code 200 this path also sets result code 200 for the calling screen before
                // finishing, which onNext does not do.
                Return r = GsonHelper.getInstanceByJson(Return.class, data);
                if (r.getCode()==200) {
                    ToastUtils.showShortToast("绑定成功");
                    setResult(200);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
