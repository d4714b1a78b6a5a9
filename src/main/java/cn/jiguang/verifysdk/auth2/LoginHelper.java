/*
 * Builds the CT/CU login page in code from the LoginInfo fetched at construction, and tracks its
 * state across a login attempt. show builds the view tree, installs it and raises the AuthTrace
 * and authPageShown flags. onLoginStart, onLoginFinish and onLoginError toggle the busy flag, the
 * login button and the loading view; detach and release take the page down. Clicks on custom views
 * go to the ResultListener. The privacy line comes from buildPrivacyText, with one PrivacyDialog
 * passed for every clause.
 */
package cn.jiguang.verifysdk.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.R;
import cn.jiguang.verifysdk.auth.ConfigManager;
import cn.jiguang.verifysdk.config.LoginInfo;
import cn.jiguang.verifysdk.result.AuthResult;
import cn.jiguang.verifysdk.result.ResultListener;
import cn.jiguang.verifysdk.util.ActivityChecker;
import cn.jiguang.verifysdk.util.Logger;

/**
 * 电信/联通登录页: 按当前横竖屏的UI配置(ConfigManager.getUiConfig)用代码搭建页面。
 * 取消按钮id为1001, 登录按钮id为1007, 两者的点击交给构造时传入的 OnClickListener。
 */
public class LoginHelper {
    private static final String TAG = "LoginUIHelper";

    /**
     * Passed through buildPrivacyText to the carrier clause span.
     */
    public enum Operator {
        OPERATOR_CU, OPERATOR_CT, OPERATOR_CM
    }

    final Operator operator;
    /**
     * Shown as-is in the number line; no masking happens here.
     */
    final String mobile;
    /**
     * 复选框的初始状态
     */
    final boolean privacyChecked;
    /**
     * 登录次数已用完时, 登录按钮初始即禁用
     */
    final boolean loginDisabled;
    final View.OnClickListener clickListener;
    final CompoundButton.OnCheckedChangeListener checkListener;
    /**
     * Fetched once, so UI settings changed after construction do not reach this page.
     */
    final LoginInfo config;
    /**
     * 登录请求进行中
     */
    boolean busy = false;
    /**
     * The login button once buildPage runs; it is null before that, which is why the state methods
     * check it.
     */
    View submitButton;
    private View root;
    /**
     * Null when there is no custom loading view and the default one is switched off.
     */
    private View loadingView;
    /**
     * One dialog serves all three clauses; detach dismisses it if it is showing.
     */
    private PrivacyDialog dialog;
    private ResultListener resultListener;

    public LoginHelper(Operator operator, String mobile, boolean privacyChecked, int orientation, boolean loginDisabled,
                       View.OnClickListener clickListener, CompoundButton.OnCheckedChangeListener checkListener) {
        this.operator = operator;
        this.mobile = mobile;
        this.privacyChecked = privacyChecked;
        this.loginDisabled = loginDisabled;
        this.clickListener = clickListener;
        this.checkListener = checkListener;
        // Takes the shared UI config from the ConfigManager singleton, which supplies a default
        // when none was set.
        this.config = ConfigManager.getInstance().getUiConfig(orientation);
    }

    public LoginInfo getLoginInfo() {
        return config;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * 搭建页面并设为 activity 的内容, 失败时返回false。
     */
    public boolean show(Activity activity) {
        // A null activity fails without touching any state.
        if (activity == null) {
            return false;
        }
        try {
            View page = buildPage(activity);
            // The flags below are raised only after the content view is set, so a build failure
            // leaves event reporting and authPageShown as they were.
            activity.setContentView(page);
            root = page;
            // Re-enables the AuthTrace reporting that an earlier closed page may have turned off.
            AuthTrace.setClosed(false);
            // ConfigManager.isSupported reads this flag.
            LoginResultHelper.authPageShown.set(true);
            return true;
        } catch (Throwable t) {
            Logger.error(TAG, "build login page error:", t);
            return false;
        }
    }

    /**
     * The outer FrameLayout hosts the vertical page plus overlay custom views and the centered
     * loading view, which must sit above the page.
     */
    private View buildPage(Activity activity) {
        Context cxt = activity;
        FrameLayout frame = new FrameLayout(cxt);
        LinearLayout page = new LinearLayout(cxt);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 导航栏: 取消按钮 + 标题
        if (config.isNavShown()) {
            RelativeLayout nav = new RelativeLayout(cxt);
            nav.setBackgroundColor(config.getNavColor());
            ImageButton cancel = new ImageButton(cxt);
            cancel.setId(1001);
            // Falls back to the bundled return icon when the configured name is empty or does not
            // resolve.
            cancel.setBackgroundResource(drawableId(cxt, config.getNavBackIcon(), R.drawable.umcsdk_return_bg));
            cancel.setOnClickListener(clickListener);
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(dp(cxt, 24), dp(cxt, 24));
            cancelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            cancelParams.leftMargin = dp(cxt, 12);
            nav.addView(cancel, cancelParams);
            TextView title = new TextView(cxt);
            title.setText(config.getNavTitle());
            title.setTextColor(config.getNavTitleColor());
            title.setTextSize(18);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nav.addView(title, titleParams);
            // A non-positive configured height means the 48 dp default; 56 means 56 dp.
            int navHeight = config.getNavHeight() > 0 ? dp(cxt, config.getNavHeight()) : dp(cxt, 48);
            page.addView(nav, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, navHeight));
        }

        // logo: 启动参数 logo 给出的 drawable 名
        Intent intent = activity.getIntent();
        String logo = intent != null ? intent.getStringExtra("logo") : null;
        // No logo is shown when it is hidden, when the intent lacks a logo extra, or when the name
        // does not resolve to a drawable.
        int logoId = config.isLogoHidden() || TextUtils.isEmpty(logo) ? 0 : drawableId(cxt, logo, 0);
        if (logoId != 0) {
            ImageView logoView = new ImageView(cxt);
            logoView.setImageResource(logoId);
            // Positive logo sizes are converted to dp; other values pass through unchanged. The
            // logo sits 32 dp below the previous view.
            page.addView(logoView, marginTop(cxt, sizeParams(cxt, config.getLogoWidth(), config.getLogoHeight()), 32));
        }

        // 脱敏号码
        TextView number = new TextView(cxt);
        number.setText(mobile);
        number.setTextColor(config.getNumberColor());
        // A null number size falls back to 18 sp.
        number.setTextSize(config.getNumberSize() != null ? config.getNumberSize() : 18f);
        page.addView(number, marginTop(cxt, sizeParams(cxt, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), 32));

        // 标语
        if (!TextUtils.isEmpty(config.getSloganText())) {
            TextView slogan = new TextView(cxt);
            slogan.setText(config.getSloganText());
            slogan.setTextColor(config.getSloganColor());
            slogan.setTextSize(config.getSloganSize());
            page.addView(slogan, marginTop(cxt, sizeParams(cxt, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT), 8));
        }

        // 登录按钮
        Button login = new Button(cxt);
        login.setId(1007);
        login.setText("本机号码一键登录");
        login.setTextColor(config.getLoginBtnTextColor());
        login.setTextSize(config.getLoginBtnTextSize());
        // A resolvable background drawable wins; otherwise the plain button colour is used.
        int bgId = drawableId(cxt, config.getLoginBtnBg(), 0);
        if (bgId != 0) {
            login.setBackgroundResource(bgId);
        } else {
            login.setBackgroundColor(config.getLoginBtnColor());
        }
        login.setOnClickListener(clickListener);
        // Starts disabled when login is disabled, though onLoginError or setLoginEnabled can still
        // enable it later.
        login.setEnabled(!loginDisabled);
        // Width 0 means MATCH_PARENT and a non-positive height means WRAP_CONTENT. For example,
        // 300 by 0 gives a button 300 dp wide with wrapped height, and a negative width such as
        // WRAP_CONTENT passes through unchanged.
        LinearLayout.LayoutParams loginParams = sizeParams(cxt,
                config.getLoginBtnWidth() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : config.getLoginBtnWidth(),
                config.getLoginBtnHeight() > 0 ? config.getLoginBtnHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
        loginParams.leftMargin = dp(cxt, 24);
        loginParams.rightMargin = dp(cxt, 24);
        page.addView(login, marginTop(cxt, loginParams, 24));
        // Kept so the login state methods can enable and disable it.
        submitButton = login;

        // 协议行: 复选框 + 带链接的协议文字
        LinearLayout privacyRow = new LinearLayout(cxt);
        privacyRow.setOrientation(LinearLayout.HORIZONTAL);
        privacyRow.setGravity(Gravity.CENTER_VERTICAL);
        privacyRow.setPadding(dp(cxt, 24), 0, dp(cxt, 24), 0);
        CheckBox checkBox = new CheckBox(cxt);
        // Without its button drawable, the background is the only check mark image, picked here
        // from the initial checked state.
        checkBox.setButtonDrawable(null);
        checkBox.setChecked(privacyChecked);
        checkBox.setBackgroundResource(privacyChecked
                ? drawableId(cxt, config.getCheckedImage(), R.drawable.umcsdk_check_image)
                : drawableId(cxt, config.getUncheckedImage(), R.drawable.umcsdk_uncheck_image));
        checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        LinearLayout.LayoutParams checkParams = sizeParams(cxt, config.getCheckboxSize(), config.getCheckboxSize());
        checkParams.rightMargin = dp(cxt, 6);
        privacyRow.addView(checkBox, checkParams);
        // Created on each build; the same instance is passed for all three clauses below.
        dialog = new PrivacyDialog(activity);
        TextView privacy = new TextView(cxt);
        privacy.setText(buildPrivacyText(config, operator, "认证服务条款", dialog, dialog, dialog));
        privacy.setTextColor(config.getProtocolColor());
        privacy.setTextSize(12);
        privacy.setGravity(config.getPrivacyGravity());
        // The transparent highlight keeps a tapped clause from staying tinted; LinkMovementMethod
        // is what lets spans in the text receive taps.
        privacy.setHighlightColor(Color.TRANSPARENT);
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
        // Zero width with weight 1 lets the text take all the row space left of the checkbox.
        privacyRow.addView(privacy, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        page.addView(privacyRow, marginTop(cxt, sizeParams(cxt, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), 16));

        // 自定义视图: 点击时把视图和它的回调交给 ResultListener
        for (final LoginInfo.CustomView item : config.getCustomViews()) {
            // Entries without a view are skipped.
            if (item.view == null) {
                continue;
            }
            // A view can have only one parent, so it is detached from any earlier page before
            // being added again; otherwise addView throws.
            removeFromParent(item.view);
            item.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read once, since release may clear the field while the page is still up.
                    ResultListener listener = resultListener;
                    if (listener != null) {
                        AuthResult result = new AuthResult();
                        result.callback = item.callback;
                        // Custom view clicks are reported with success false and the clicked view
                        // as data.
                        result.success = false;
                        result.data = v;
                        listener.onResult(result);
                    }
                }
            });
            // Overlay views go in the frame above the page; the others are appended to the column
            // after the privacy row, in list order.
            if (item.overlay) {
                frame.addView(item.view);
            } else {
                page.addView(item.view);
            }
        }
        // The footer goes last, after every custom view.
        View footer = config.getFooterView();
        if (footer != null) {
            removeFromParent(footer);
            page.addView(footer);
        }

        // 登录中的加载视图: 自定义的优先, 否则按配置显示默认进度条
        View loading = config.getCustomLoadingView();
        // A custom loading view wins; the default ProgressBar is made only when showing loading is
        // enabled.
        if (loading == null && config.isShowLoading()) {
            loading = new ProgressBar(cxt);
        }
        if (loading != null) {
            removeFromParent(loading);
            // Hidden until onLoginStart.
            loading.setVisibility(View.GONE);
            frame.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView = loading;
        return frame;
    }

    /**
     * 前缀 + 同意文字 + 《运营商条款》[分隔符《协议1》][连接词《协议2》] + 结尾; 每个条款在给它的对话框里打开
     */
    public static CharSequence buildPrivacyText(LoginInfo config, Operator operator, String carrierName,
                                                PrivacyDialog carrierDialog, PrivacyDialog dialog1, PrivacyDialog dialog2) {
        // names and spans are parallel lists: the span at index i covers the name at index i.
        List<String> names = new ArrayList<String>();
        List<Object> spans = new ArrayList<Object>();
        names.add("《" + carrierName + "》");
        spans.add(new CarrierPrivacySpan(config, carrierDialog, operator, ""));
        if (!TextUtils.isEmpty(config.getPrivacy1Name())) {
            names.add("《" + config.getPrivacy1Name() + "》");
            spans.add(new Privacy1Span(config, dialog1));
        }
        if (!TextUtils.isEmpty(config.getPrivacy2Name())) {
            names.add("《" + config.getPrivacy2Name() + "》");
            spans.add(new Privacy2Span(config, dialog2));
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        append(text, config.getPrivacyPrefix());
        append(text, config.getPrivacyAgreeText());
        // With both optional clauses the text reads prefix, agree text, 《carrier》, separator,
        // 《p1》, conjunction, 《p2》, tail. With only the carrier clause no joiner is added; with two
        // clauses the conjunction alone sits between them.
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                append(text, i == names.size() - 1 ? config.getPrivacyConjunction() : config.getPrivacySeparator());
            }
            // The span covers exactly the bracketed name, so the joiners stay plain text.
            int start = text.length();
            text.append(names.get(i));
            text.setSpan(spans.get(i), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        append(text, config.getPrivacyTail());
        return text;
    }

    /**
     * Null parts are skipped, so an unset prefix or joiner adds nothing.
     */
    private static void append(SpannableStringBuilder text, String part) {
        if (part != null) {
            text.append(part);
        }
    }

    /**
     * The custom toast is used only when toasts are enabled and one is set. Otherwise a short text
     * toast shows the configured message, or the default text when that message is empty.
     */
    public void showPrivacyHint(Context context) {
        Toast toast = config.getToastView();
        if (config.isToastEnabled() && toast != null) {
            toast.show();
        } else {
            String message = config.getToastMessage();
            Toast.makeText(context, TextUtils.isEmpty(message) ? "请先阅读并勾选同意服务条款" : message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Disables the login button and shows the loading view. The configured animation runs only on
     * a custom loading view, not on the default ProgressBar.
     */
    public void onLoginStart() {
        busy = true;
        if (submitButton != null) {
            submitButton.setEnabled(false);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            Animation animation = config.getLoadingAnimation();
            if (animation != null && loadingView == config.getCustomLoadingView()) {
                loadingView.startAnimation(animation);
            }
        }
    }

    /**
     * Unlike onLoginError, leaves the login button disabled.
     */
    public void onLoginFinish() {
        busy = false;
        hideLoading();
    }

    /**
     * Re-enables the login button even if it started disabled.
     */
    public void onLoginError() {
        busy = false;
        hideLoading();
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
    }

    public void setLoginEnabled(boolean enabled) {
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
    }

    /**
     * Clears any running animation before hiding.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭协议弹窗并把页面从 activity 上移除
     */
    public void detach(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (root != null) {
            removeFromParent(root);
            root = null;
        }
    }

    /**
     * Because dialog is nulled here, detach has to run first if the privacy dialog may still be
     * showing; the page view itself is not removed.
     */
    public void release() {
        hideLoading();
        resultListener = null;
        dialog = null;
    }

    public void onRestart(Activity activity) {
        // 页面上没有视频背景, 回到前台时无需恢复播放
    }

    /**
     * Does nothing when the view has no ViewGroup parent.
     */
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 按名字找 drawable, 找不到时用 fallback
     */
    private static int drawableId(Context cxt, String name, int fallback) {
        int id = 0;
        try {
            id = TextUtils.isEmpty(name) ? 0 : ActivityChecker.getDrawableId(cxt, name);
        } catch (Exception e) {
            Logger.warn(TAG, "drawable not found:" + name);
        }
        return id != 0 ? id : fallback;
    }

    private static int dp(Context cxt, int value) {
        // Rounds to the nearest pixel: 25 dp at density 1.5 is 37.5 + 0.5 = 38 px.
        return (int) (value * cxt.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 正数按dp换算, 0及负数(MATCH_PARENT/WRAP_CONTENT)原样使用
     */
    private static LinearLayout.LayoutParams sizeParams(Context cxt, int width, int height) {
        // For example, 40 by WRAP_CONTENT gives 40 dp wide and WRAP_CONTENT high, while 0 stays 0
        // px.
        return new LinearLayout.LayoutParams(width > 0 ? dp(cxt, width) : width, height > 0 ? dp(cxt, height) : height);
    }

    private static LinearLayout.LayoutParams marginTop(Context cxt, LinearLayout.LayoutParams params, int top) {
        // Changes and returns the same params object so calls can be nested.
        params.topMargin = dp(cxt, top);
        return params;
    }
}
