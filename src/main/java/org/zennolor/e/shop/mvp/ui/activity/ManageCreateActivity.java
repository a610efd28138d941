/*
 * Lets a member create a subordinate account, or resubmit a rejected one when the intent carries a
 * positive shxxid. initData reads the stored member and offers only the user natures (4, 5, 10)
 * greater than the member's own. It then fills the four spinners, and on resubmission it loads the
 * earlier data from api/personnelInfo into the form through fill. Every spinner change runs
 * showRows, which shows the store rows for nature 5 and the company rows for nature 5 or the
 * second distribution choice. Images picked in the system chooser come back to onActivityResult as
 * Base64 strings. submit validates the form, posts it to api/createPersonnel and shows the new
 * account in a dialog.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.AddressEntity;
import org.zennolor.e.shop.mvp.model.entity.CreatePeopleInfo;
import org.zennolor.e.shop.mvp.model.entity.ManageCreateBean;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.ui.activity.address.AddressSelectActivity;
import org.zennolor.e.shop.utils.DataUtil;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * 创建下级账号；带 shxxid 时为被拒绝记录的重新提交
 */
public class ManageCreateActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvManageCode)
    TextView tvManageCode;
    @BindView(R.id.tvManageLevel)
    TextView tvManageLevel;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.tvManageAddress)
    TextView tvManageAddress;
    @BindView(R.id.linAddressSelect)
    LinearLayout linAddressSelect;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etAuthCardID)
    EditText etAuthCardID;
    @BindView(R.id.ivIDCard)
    ImageView ivIDCard;
    @BindView(R.id.ivIDCardBack)
    ImageView ivIDCardBack;
    @BindView(R.id.ivBusLicense)
    ImageView ivBusLicense;
    @BindView(R.id.tvEnterPriseName)
    EditText tvEnterPriseName;
    @BindView(R.id.tvEnterPriseID)
    EditText tvEnterPriseID;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.spinnerScale)
    Spinner spinnerScale;
    @BindView(R.id.rvStorePhoto)
    RecyclerView rvStorePhoto;
    @BindView(R.id.spinnerDistribution)
    Spinner spinnerDistribution;
    @BindView(R.id.linDistribution)
    LinearLayout linDistribution;
    @BindView(R.id.spinnerNature)
    Spinner spinnerNature;
    @BindView(R.id.linNature)
    LinearLayout linNature;
    @BindView(R.id.linStore)
    LinearLayout linStore;
    @BindView(R.id.linScale)
    LinearLayout linScale;
    @BindView(R.id.linComCardName)
    LinearLayout linComCardName;
    @BindView(R.id.linComCardCode)
    LinearLayout linComCardCode;
    @BindView(R.id.linComPhoto)
    LinearLayout linComPhoto;
    @BindView(R.id.linStorePhoto)
    LinearLayout linStorePhoto;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvClear)
    TextView tvClear;

    /**
     * onActivityResult uses these codes to tell which screen returned. REQUEST_ADDRESS is checked
     * on its own, against result code 200, while the image codes need RESULT_OK.
     */
    static final int REQUEST_ADDRESS = 1;
    static final int REQUEST_ID_CARD = 2;
    static final int REQUEST_ID_CARD_BACK = 3;
    static final int REQUEST_LICENSE = 4;
    static final int REQUEST_STORE = 5;

    /**
     * Each spinner shows these lists in order: submit sends the text at the selected position, and
     * fill maps text back to a position with indexOf, so the order has to stay in step with the
     * spinner adapters.
     */
    static final List<String> DISTRIBUTIONS = Arrays.asList("个人", "企业");//分销类型 fxlx 1 个人 2 企业
    static final List<String> STORE_KINDS = Arrays.asList("便利店", "超市", "专卖店");//体验店分类
    static final List<String> STORE_SCALES = Arrays.asList("50㎡以下", "50-100㎡", "100㎡以上");//体验店规模

    /**
     * Loaded in initData and read for the member code, level, nature filter and yhbm in both
     * requests.
     */
    MemberBean member;
    /**
     * Defaults to 0 when the extra is absent; every branch tests shxxid > 0 to choose between
     * resubmission and a new account.
     */
    int shxxid;//审核信息编码，重新提交时有
    /**
     * Index i holds the code shown at spinnerNature position i, because both are built in the same
     * loop; nature() depends on that.
     */
    List<Integer> natures = new ArrayList<>();//可创建的用户性质
    /**
     * Empty until an address is chosen or filled in; submit refuses to send while it is empty.
     */
    List<CreatePeopleInfo.DataBean.AddrBean> addr = new ArrayList<>();
    String idCard = "";//图片均为 base64
    String idCardBack = "";
    String busLicense = "";
    /**
     * Real photos always come before the trailing "", so the photo count is size() - 1. For
     * example, two photos give size 3.
     */
    List<String> storePhotos = new ArrayList<>();//最后一项 "" 为添加按钮
    PhotoAdapter photoAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_manage_create_person;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("创建账号");
        // The code text, the level text and the nature filter below all come from this stored
        // member's data.
        member = (MemberBean) Constants.getObject(baseContext, "Member", MemberBean.class);
        shxxid = getIntent().getIntExtra("shxxid", 0);
        tvManageCode.setText(String.format(getString(R.string.tv_manage_code), member.getData().getCkbh() + ""));
        tvManageLevel.setText(String.format(getString(R.string.tv_person_level), Guard.isNullReturn(member.getData().getYhjb())));

        List<String> natureNames = new ArrayList<>();
        // Only natures above the member's own yhxz are offered. For example, yhxz 4 gives natures
        // [5, 10], so spinner positions 0 and 1 map to 5 and 10.
        for (int yhxz : new int[]{4, 5, 10}) {
            if (yhxz > member.getData().getYhxz()) {
                natures.add(yhxz);
                natureNames.add(DataUtil.getUserAttrString(yhxz));
            }
        }
        setSpinner(spinnerNature, natureNames);
        setSpinner(spinnerDistribution, DISTRIBUTIONS);
        setSpinner(spinner, STORE_KINDS);
        setSpinner(spinnerScale, STORE_SCALES);

        // The placeholder is added before the adapter is built, so the grid starts with just the
        // add cell.
        storePhotos.add("");
        photoAdapter = new PhotoAdapter(storePhotos);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder cell opens the picker; tapping a photo that is already
                // added does nothing.
                if (Guard.isNullOrEmpty(storePhotos.get(position))) {
                    pickImage(baseActivity, REQUEST_STORE);
                }
            }
        });
        rvStorePhoto.setLayoutManager(new GridLayoutManager(baseContext, 4));
        rvStorePhoto.setAdapter(photoAdapter);
        // Sets the row visibility for the initial spinner selections without waiting for a
        // selection callback.
        showRows();

        // On resubmission, the earlier data is requested with status 1, which routes the response
        // to fill.
        if (shxxid > 0) {
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("yhbm", member.getData().getYhbm());
            map.put("shxxid", shxxid);
            getDataFromNet("api/personnelInfo", new ParamHandle().getMapValue(map), 1);
        }
    }

    /**
     * Gives a spinner a plain text adapter over items and re-runs showRows on every selection, so
     * any of the four spinners can change which rows are visible.
     */
    private void setSpinner(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(baseContext, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showRows();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Turns the selected spinner position into a nature code through natures.
     */
    private int nature() {
        return natures.get(spinnerNature.getSelectedItemPosition());
    }

    private boolean isStore() {
        return nature() == 5;
    }

    /**
     * A store always counts as a company; otherwise the second distribution entry (企业) does. For
     * example, nature 10 with 企业 selected is a company but not a store.
     */
    private boolean isCompany() {
        return isStore() || spinnerDistribution.getSelectedItemPosition() == 1;
    }

    /**
     * 按用户性质显示：实体门店填门店分类、规模、照片；企业填企业证件
     */
    private void showRows() {
        // Example: nature 5 hides the distribution row and shows both the store and company rows.
        // Nature 4 with 个人 shows the distribution row and hides all the others.
        int store = isStore() ? View.VISIBLE : View.GONE;
        int company = isCompany() ? View.VISIBLE : View.GONE;
        linDistribution.setVisibility(isStore() ? View.GONE : View.VISIBLE);
        vLine.setVisibility(store);
        linStore.setVisibility(store);
        linScale.setVisibility(store);
        linStorePhoto.setVisibility(store);
        linComCardName.setVisibility(company);
        linComCardCode.setVisibility(company);
        linComPhoto.setVisibility(company);
    }

    /**
     * Each case starts a screen or an action; results from screens come back through
     * onActivityResult under the matching request code.
     */
    @OnClick({R.id.linAddressSelect, R.id.btnConfirm, R.id.ivIDCard, R.id.ivIDCardBack, R.id.ivBusLicense, R.id.tvClear})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.linAddressSelect:
                // The address screen is opened in create mode with level 3; onActivityResult
                // expects three levels (province, city, county) back.
                startActivityForResult(new Intent(baseContext, AddressSelectActivity.class)
                        .putExtra("action", "create").putExtra("level", 3), REQUEST_ADDRESS);
                break;
            case R.id.ivIDCard:
                pickImage(this, REQUEST_ID_CARD);
                break;
            case R.id.ivIDCardBack:
                pickImage(this, REQUEST_ID_CARD_BACK);
                break;
            case R.id.ivBusLicense:
                pickImage(this, REQUEST_LICENSE);
                break;
            // The placeholder must be re-added after clearing, or the add cell disappears and the
            // subList in submit would drop a real photo.
            case R.id.tvClear:
                storePhotos.clear();
                storePhotos.add("");
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.btnConfirm:
                submit();
                break;
        }
    }

    /**
     * Shows the tip only when lack is true and returns lack unchanged, so the || chain in submit
     * stops at the first missing item and shows only that one message.
     */
    private boolean lack(boolean lack, String tip) {
        if (lack) {
            ToastUtils.showShortToast(tip);
        }
        return lack;
    }

    private void submit() {
        String yhxm = tvName.getText().toString().trim();
        String sjh = tvPhone.getText().toString().trim();
        String zsxm = etRealName.getText().toString().trim();
        String zjhm = etAuthCardID.getText().toString().trim();
        String qyzjmc = tvEnterPriseName.getText().toString().trim();
        String qyzjhm = tvEnterPriseID.getText().toString().trim();
        // The checks run in this order: name, an 11-character phone, address, real name, ID
        // number, both ID images, company data when isCompany, and at least one store photo (size
        // ≥ 2 with the placeholder) when isStore.
        if (lack(yhxm.isEmpty(), "请输入姓名") || lack(sjh.length() != 11, getString(R.string.hint_address_phone_right))
                || lack(addr.isEmpty(), getString(R.string.hint_address_select))
                || lack(zsxm.isEmpty(), "请输入真实姓名") || lack(zjhm.isEmpty(), "请输入身份证号")
                || lack(idCard.isEmpty() || idCardBack.isEmpty(), "请上传身份证正反面照片")
                || lack(isCompany() && (qyzjmc.isEmpty() || qyzjhm.isEmpty() || busLicense.isEmpty()), "请填写企业证件信息")
                || lack(isStore() && storePhotos.size() < 2, "请上传门店照片")) {
            return;
        }
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", member.getData().getYhbm());
        // shxxid is sent only for a resubmission, which is how the request tells the two cases
        // apart.
        if (shxxid > 0) {
            map.put("shxxid", shxxid);
        }
        map.put("yhxz", nature());
        map.put("yhxm", yhxm);
        map.put("sjh", sjh);
        map.put("zsxm", zsxm);
        map.put("zjhm", zjhm);
        // Front and back are joined with a comma. Base64 text contains no commas, so fill can
        // split them apart again.
        map.put("zjtp", idCard + "," + idCardBack);
        // fxlx comes from isCompany rather than straight from the spinner, so a store always sends
        // 2.
        map.put("fxlx", isCompany() ? 2 : 1);
        map.put("addr", new Gson().toJson(addr));
        if (isCompany()) {
            map.put("qyzjmc", qyzjmc);
            map.put("qyzjhm", qyzjhm);
            map.put("qyzjzp", busLicense);
        }
        if (isStore()) {
            map.put("tydfl", STORE_KINDS.get(spinner.getSelectedItemPosition()));
            map.put("tydgm", STORE_SCALES.get(spinnerScale.getSelectedItemPosition()));
            // subList drops the trailing placeholder. For example, [a, b, ""] is sent as "a,b".
            map.put("mdzp", TextUtils.join(",", storePhotos.subList(0, storePhotos.size() - 1)));
        }
        getDataFromNet("api/createPersonnel", new ParamHandle().getMapValue(map), 2);
    }

    /**
     * @param status 1:回填被拒绝的资料 2:提交
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        // The response text arrives in onNext, and status picks what to do with it: 1 fills the
        // form, 2 finishes a submit.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onNext(String json) {
                switch (status) {
                    case 1:
                        fill(GsonHelper.getInstanceByJson(CreatePeopleInfo.class, json).getData());
                        break;
                    case 2:
                        // The "create.record" broadcast goes out before the dialog, so any
                        // receivers can refresh while the account is shown.
                        sendBroadcast(new Intent("create.record"));
                        showAccount(GsonHelper.getInstanceByJson(ManageCreateBean.class, json).getData());
                        break;
                }
            }

            // When no code comes back, a service-error toast is shown; codeError and dataNull add
            // no handling here.
            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
            }

            @Override
            public void codeError(String json) {
            }

            @Override
            public void dataNull(String json) {
            }
        });
    }

    /**
     * 回填被拒绝的资料
     */
    private void fill(CreatePeopleInfo.DataBean info) {
        tvName.setText(info.getYhxm());
        tvPhone.setText(info.getSjh());
        etRealName.setText(info.getZsxm());
        etAuthCardID.setText(info.getZjhm());
        tvEnterPriseName.setText(info.getQyzjmc());
        tvEnterPriseID.setText(info.getQyzjhm());
        // indexOf returns -1 for a nature this member is not offered, and select then leaves the
        // spinner unchanged.
        select(spinnerNature, natures.indexOf(info.getYhxz()));
        // fxlx 1 or 2 maps to spinner position 0 or 1; any other value is ignored by select.
        select(spinnerDistribution, info.getFxlx() - 1);
        select(spinner, STORE_KINDS.indexOf(info.getTydfl()));
        select(spinnerScale, STORE_SCALES.indexOf(info.getTydgm()));
        if (info.getAddr() != null) {
            setAddress(info.getAddr());
        }
        // The images are restored only when the comma split yields exactly two parts, matching the
        // zjtp format built in submit.
        String[] idCards = Guard.isNullReturn(info.getZjtp()).split(",");
        if (idCards.length == 2) {
            idCard = idCards[0];
            idCardBack = idCards[1];
            ivIDCard.setImageBitmap(decodeImage(idCard));
            ivIDCardBack.setImageBitmap(decodeImage(idCardBack));
        }
        busLicense = Guard.isNullReturn(info.getQyzjzp());
        if (!busLicense.isEmpty()) {
            ivBusLicense.setImageBitmap(decodeImage(busLicense));
        }
        storePhotos.clear();
        // Empty segments are skipped, so a blank mdzp leaves only the placeholder once it is
        // re-added below.
        for (String photo : Guard.isNullReturn(info.getMdzp()).split(",")) {
            if (!photo.isEmpty()) {
                storePhotos.add(photo);
            }
        }
        storePhotos.add("");
        photoAdapter.notifyDataSetChanged();
        // Runs again so the visibility matches the nature and distribution selections just
        // restored.
        showRows();
    }

    /**
     * Ignores positions outside the adapter, such as the -1 that indexOf returns.
     */
    private void select(Spinner spinner, int position) {
        if (position >= 0 && position < spinner.getCount()) {
            spinner.setSelection(position);
        }
    }

    /**
     * Replaces addr with the given list and shows the area names joined with no separator.
     */
    private void setAddress(List<CreatePeopleInfo.DataBean.AddrBean> list) {
        addr = list;
        StringBuilder name = new StringBuilder();
        for (CreatePeopleInfo.DataBean.AddrBean bean : list) {
            name.append(bean.getDqmc());
        }
        tvManageAddress.setText(name);
    }

    /**
     * Builds one address level from a code and a name; onActivityResult builds three of these.
     */
    private CreatePeopleInfo.DataBean.AddrBean area(String code, String name) {
        CreatePeopleInfo.DataBean.AddrBean bean = new CreatePeopleInfo.DataBean.AddrBean();
        bean.setDqdm(code);
        bean.setDqmc(name);
        return bean;
    }

    /**
     * 显示创建的账号
     */
    private void showAccount(ManageCreateBean.DataBean account) {
        // The dialog cannot be cancelled, so its only button is the way to close it, and that
        // button finishes the activity. It shows the new member code, password and phone number.
        new AlertDialog.Builder(baseActivity)
                .setTitle(shxxid > 0 ? "已重新提交" : "创建成功")
                .setMessage("创客号：" + account.getCkbh() + "\n密码：" + account.getYhmm() + "\n手机号：" + account.getSjh())
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result is matched on result code 200 and handled before the generic guard,
        // which would otherwise reject it for not being RESULT_OK.
        if (requestCode == REQUEST_ADDRESS && resultCode == 200) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("json");
            setAddress(Arrays.asList(area(entity.getSheng(), entity.getProName()),
                    area(entity.getShi(), entity.getCityName()), area(entity.getXian(), entity.getAreaName())));
            return;
        }
        // Image results need RESULT_OK and a content Uri; anything else is ignored.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String image = encodeImage(baseContext, data.getData());
        // An empty string means the read failed, and encodeImage has already shown a toast.
        if (image.isEmpty()) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ID_CARD:
                idCard = image;
                ivIDCard.setImageBitmap(decodeImage(image));
                break;
            case REQUEST_ID_CARD_BACK:
                idCardBack = image;
                ivIDCardBack.setImageBitmap(decodeImage(image));
                break;
            case REQUEST_LICENSE:
                busLicense = image;
                ivBusLicense.setImageBitmap(decodeImage(image));
                break;
            case REQUEST_STORE:
                // Inserting just before the last index keeps the placeholder at the end. For
                // example, [a, ""] becomes [a, b, ""].
                storePhotos.add(storePhotos.size() - 1, image);
                photoAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 用系统选择器选图片
     */
    static void pickImage(Activity activity, int requestCode) {
        // Static and given an Activity, so the result goes to that activity's onActivityResult
        // with this request code.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /**
     * 选中的图片内容转 base64，读取失败时为 ""
     */
    static String encodeImage(Context context, Uri uri) {
        // try-with-resources closes the stream. The bytes are copied in 8192-byte chunks until
        // read returns no data, then encoded without line breaks so that commas can be used as
        // separators elsewhere.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            ToastUtils.showShortToast("图片读取失败");
            return "";
        }
    }

    /**
     * Reverses encodeImage. BitmapFactory returns null when the bytes are not a decodable image.
     */
    static Bitmap decodeImage(String image) {
        byte[] bytes = Base64.decode(image, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 门店照片，"" 显示为添加按钮
     */
    public static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * The activity edits the storePhotos list it passes in and then calls notifyDataSetChanged
         * to redraw the grid.
         */
        public PhotoAdapter(@Nullable List<String> data) {
            super(R.layout.list_item_store_photo, data);
        }

        /**
         * The empty placeholder is drawn as the platform add icon; every other item is decoded
         * from Base64 into the cell's image.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView image = helper.getView(R.id.ivStorePhoto);
            if (item.isEmpty()) {
                image.setImageResource(android.R.drawable.ic_input_add);
            } else {
                image.setImageBitmap(decodeImage(item));
            }
        }
    }
}
