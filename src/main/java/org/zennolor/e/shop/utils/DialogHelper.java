/*
 * Shows a confirm dialog with a caller-supplied message and confirm-button label. Cancel only
 * closes it, while confirm does one of two things chosen by isClearCache. With isClearCache true
 * it wipes cached data, keeps the stored user and clears the image cache. With it false it logs
 * the user out: it nulls the user and member objects, blanks the saved token, raises a reload
 * flag, stops push and finishes the activity.
 */
package org.zennolor.e.shop.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.view.glide.GlideCacheUtil;

public class DialogHelper {


    public static void ShowTipConfirm(final Activity activity, String title, String btn, final boolean isClearCache) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(
                R.layout.dialog_common_delete,
                (ViewGroup) activity.findViewById(R.id.dialog));

        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        // Kept final so both click listeners can dismiss this same dialog instance.
        final AlertDialog alertDialog = builder.create();
        tvContext.setText(title);
        del.setText(btn);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the dialog is closed before the activity may be finished
                // below.
                alertDialog.dismiss();
                if (isClearCache) {
                    // The user object is read before the cleanup calls and written back
                    // afterwards, so it survives whatever they remove.
                    UserBean userInfo = (UserBean) Constants.getObject(activity, "UserInfo", UserBean.class);
                    DataCleanManager.cleanSharedPreference(activity);
                    Constants.clearObject(activity, "Member", "History", "Logistic", "LogisticTime", "CacheTime", "Home", "HomeTime",
                            "Sort", "SortTime", "GoodsList", "GoodsListTime", "GoodsListBrand", "GoodsListCate","AreaCache");
                    ToastUtils.showShortToast("已清空");
                    Constants.setObject(activity, "UserInfo", userInfo);
                    GlideCacheUtil.getInstance().clearImageAllCache(activity);
                }else {
                    // Logout path: the stored user and member are replaced with null, and the
                    // token in the "Token" file is overwritten with an empty string.
                    Constants.setObject(activity, "UserInfo", null);
                    Constants.setObject(activity, "Member", null);
                    Preferences.saveString(activity,"Token","Token","");
                    // Preferences.setBoolean stores this true value under the fixed key
                    // "LunchShow" inside the "NeedReLoad" preferences file.
                    Preferences.setBoolean(activity,"NeedReLoad",true);
                    JPushInterface.stopPush(activity);
                    activity.finish();
                }
            }
        });

        alertDialog.show();
    }
}
