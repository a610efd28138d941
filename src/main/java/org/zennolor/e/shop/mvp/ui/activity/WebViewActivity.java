/*
 * Shows the page given in the url extra inside a WebView, and from the top-bar menu either shares
 * that page or reloads it. initData reads the url, action, title and img extras, turns on
 * JavaScript and zoom, and loads the page. Later link navigation and back-key history stay inside
 * the WebView. When action is "elect", the menu opens a share sheet built by showShare. Share
 * results reach onComplete, which forwards user-info results through handler to handleMessage for
 * a toast and a log line.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class WebViewActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * These are empty defaults. initData replaces them from the intent extras.
     */
    String url = "";
    String action = "";
    String title, img;
    /**
     * Created in initData with this activity as its Callback, so messages sent to it end up in
     * handleMessage.
     */
    private Handler handler;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        action = Guard.isNullReturn(getIntent().getStringExtra("action"));
        title = Guard.isNullReturn(getIntent().getStringExtra("title"));
        img = Guard.isNullReturn(getIntent().getStringExtra("img"));

        // Only the "elect" action sets the bar title from the title extra.
        if (action.equals("elect")) {//宣传页特殊处理
            topBar.setTitle(title);
        }

        handler = new Handler(this);
        // The listener reads action and url when tapped, so assigning url further down still takes
        // effect for reloads.
        topBar.setMenuClickListener(new TopActionBar.MenuClickListener() {
            @Override
            public void menuClick() {
                if (action.equals("elect")) {
                    showShare(false, "");
                } else {
                    // Each tap on a non-elect page sets the refresh icon and label, then reloads
                    // url after clearing cache and history.
                    topBar.setMenuIcon(R.mipmap.ic_refresh);
                    topBar.setMenuTitle("刷新");
                    if (webView != null) {
                        webView.clearCache(true);
                        webView.clearHistory();
                        webView.loadUrl(url);
                    }
                }
            }
        });
        url = Guard.isNullReturn(getIntent().getStringExtra("url"));
        Tracer.e(TAG, "url:" + url);

        WebSettings webSettings = webView.getSettings();
        // 如果访问的页面中有JavaScript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //支持缩放
        webSettings.setSupportZoom(true);
        //不显示缩放控件
        webSettings.setDisplayZoomControls(false);
        // DOM storage is off, so pages cannot use localStorage or sessionStorage here.
        webSettings.setDomStorageEnabled(false);
        webSettings.setAllowFileAccess(true);

        // Clearing the cache, including disk files, before the first load makes the page load
        // without cached content.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link loads in this same WebView and true is returned, so no outside
                // browser handles it.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isHandled = false;
                // 按返回键时，实现网页回退功能
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                    isHandled = true;
                }
                return isHandled;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                Uri.parse(message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

    }

    /**
     * isPic true shares only the image at path. Otherwise it shares fixed text, the img extra
     * turned into an image URL by GlideHelper.getResUrl, and the page url. An empty title falls
     * back to the app name, and the field keeps that value afterwards.
     */
    public void showShare(boolean isPic, String path) {
        try {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            if (Guard.isNullOrEmpty(title)) {
                title = getString(R.string.app_name);
            }
            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle(title);
            if (isPic) {
                oks.setImagePath(path);//确保此路径下存在图片
            } else {
                // text是分享文本，所有平台都需要这个字段
                oks.setText("哇！我发现了一个不错的商品，赶快来看看吧");
                oks.setImageUrl(GlideHelper.getResUrl(baseContext, img));
                // url在微信、微博，Facebook等平台中使用
                oks.setUrl(url);
            }
            oks.setCallback(this);
            // 启动分享GUI
            oks.show(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Only user-info results are forwarded. A completion with any other action type is
        // ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 5;
            // The platform name and the result map travel in an Object array, which case 5 of
            // handleMessage unpacks in that order.
            msg.obj = new Object[]{plat.getName(), res};
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3: {
                ToastUtils.showShortToast("取消授权");
            }
            break;
            case 4: {
                ToastUtils.showShortToast("授权失败");
            }
            break;
            case 5: {
                ToastUtils.showShortToast("授权成功");
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                Tracer.e(TAG, "platform:" + platform + "\n" + res.toString());
            }
            break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // Share errors are only logged, and the user sees no message.
        Tracer.e(TAG, "action:" + action + " error:" + t.toString());
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform plat, int action) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
