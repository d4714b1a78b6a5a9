/*
 * Shows an agreement page: a title bar tinted from the bound config sits above a WebView that
 * fills the rest of the window.
 */
package cn.jiguang.verifysdk.auth2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.config.LoginInfo;

/**
 * 协议页: 标题栏加一个显示协议地址的 WebView。
 */
public class PrivacyDialog extends Dialog {
    private LoginInfo config;

    public PrivacyDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    }

    /**
     * Call this before openAgreement; with no config bound, the title keeps the system's default
     * colours.
     */
    public void bindInfo(LoginInfo info) {
        this.config = info;
    }

    /**
     * Each call builds a new view tree and replaces the content, so reopening drops the earlier
     * WebView; a null or empty url still shows the dialog, with a blank page.
     */
    public void openAgreement(String url, String title) {
        Context cxt = getContext();
        LinearLayout root = new LinearLayout(cxt);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(cxt);
        titleView.setText(title);
        titleView.setTextSize(18);
        // 12 dp in pixels, truncated: density 1.5 gives 18 and density 2.75 gives 33.
        int padding = (int) (12 * cxt.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        if (config != null) {
            titleView.setBackgroundColor(config.getNavColor());
            titleView.setTextColor(config.getNavTitleColor());
        }
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WebView webView = new WebView(cxt);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Zero height with weight 1 lets the WebView take all the height left under the title.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setCancelable(true);
        show();
    }
}
