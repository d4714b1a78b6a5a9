package cn.jiguang.verifysdk.cmcc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.verifysdk.auth.ConfigManager;
import cn.jiguang.verifysdk.auth2.AuthHelperBase;
import cn.jiguang.verifysdk.auth2.AuthInitializer;
import cn.jiguang.verifysdk.auth2.AuthTrace;
import cn.jiguang.verifysdk.auth2.LoginHelper;
import cn.jiguang.verifysdk.auth2.LoginResultHelper;
import cn.jiguang.verifysdk.auth2.PrivacyDialog;
import cn.jiguang.verifysdk.config.LoginInfo;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.login2.ActivityDelegate;
import cn.jiguang.verifysdk.util.Logger;

import e.d.a.a.a_2;
import e.d.a.a.a.g_2;
import e.d.a.a.a.h_2;
import e.d.a.a.d.F;
import e.d.a.a.d.v;

/**
 * The CM login page (login style 2), drawn inside the CM SDK's login activity. It shows the masked
 * number the SDK passes (extra "securityphone"), the privacy checkbox and the login button. A
 * login click runs AuthLoginTask on the SDK's worker, which reports through handleAuthResult.
 * The carrier terms and protocol 1 open in the second dialog, protocol 2 in the third; the config's
 * custom views click through AuthButtonClickListener. Page events go to AuthTrace as on the CT page.
 * Back, the nav back control and the SDK's dismiss all end in closeAuthPage.
 */
public class AuthPage extends ActivityDelegate implements View.OnClickListener {

    /**
     * One login attempt. It stops being active when the page closes or a newer attempt starts, so
     * late answers for it are ignored.
     */
    public static class AuthStep {
        volatile boolean active = true;

        boolean isActive() {
            return active;
        }
    }

    Activity activity;
    Context context;
    Context appContext;
    Button loginButton;
    CheckBox checkImage;
    /**
     * Pending page work; every answer to a login attempt drops it.
     */
    Handler handler;
    Handler uiHandler;
    volatile boolean clickSucceeded;
    g_2 precheckService;
    Dialog primaryDialog;
    PrivacyDialog secondaryDialog;
    PrivacyDialog tertiaryDialog;
    private h_2 sdk;
    private AuthPageDismissCallback dismissCallback;
    private volatile AuthStep step;
    private final AtomicBoolean closing = new AtomicBoolean(false);

    public AuthPage() {
    }

    @Override
    public void onCreate(Activity activity, Bundle saveInstanceState) {
        this.activity = activity;
        this.context = activity;
        this.appContext = activity.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        this.uiHandler = new AuthPageHandler(this, Looper.getMainLooper());
        this.precheckService = new g_2();
        this.sdk = h_2.a(appContext);
        try {
            activity.setContentView(buildPage(activity.getIntent().getStringExtra("securityphone")));
            AuthTrace.setClosed(false);
        } catch (Throwable t) {
            // The SDK answers the pending login with 200040.
            Logger.error("AuthPage", "build cm auth page error:", t);
            sdk.pageFailed();
            closeAuthPage(this, true);
            return;
        }
        dismissCallback = new AuthPageDismissCallback(this);
        sdk.setPageDismissListener(dismissCallback);
        LoginResultHelper.authPageShown.set(true);
        // Starts the page timeout: the CM helper closes the page and answers 2005 when it runs out.
        AuthHelperBase helper = AuthInitializer.createHelper(appContext, "CM");
        if (helper != null) {
            helper.startPageTimeout();
        }
    }

    private View buildPage(String mobile) {
        LoginInfo config = ConfigManager.getInstance().getUiConfig(activity.getResources().getConfiguration().orientation);
        FrameLayout frame = new FrameLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        frame.addView(root);

        ImageView back = new ImageView(activity);
        back.setId(1001);
        back.setBackgroundResource(v.a(activity, "umcsdk_return_bg"));
        back.setOnClickListener(new AuthRefreshClickListener(this));
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.gravity = Gravity.START;
        root.addView(back, backParams);

        TextView number = new TextView(activity);
        number.setText(mobile);
        number.setTextColor(config.getNumberColor());
        if (config.getNumberSize() != null) {
            number.setTextSize(config.getNumberSize());
        }
        root.addView(number);

        TextView slogan = new TextView(activity);
        slogan.setText(TextUtils.isEmpty(config.getSloganText()) ? "认证服务由中国移动提供" : config.getSloganText());
        slogan.setTextColor(config.getSloganColor());
        root.addView(slogan);

        loginButton = new Button(activity);
        loginButton.setId(1007);
        loginButton.setText("登录");
        loginButton.setTextColor(config.getLoginBtnTextColor());
        loginButton.setBackgroundResource(v.a(activity, config.getLoginBtnBg()));
        loginButton.setOnClickListener(this);
        root.addView(loginButton);

        LinearLayout privacy = new LinearLayout(activity);
        privacy.setOrientation(LinearLayout.HORIZONTAL);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        checkImage = new CheckBox(activity);
        checkImage.setButtonDrawable(null);
        checkImage.setChecked(config.isPrivacyChecked());
        final AuthCheckboxChangeListener checkListener = new AuthCheckboxChangeListener(this);
        checkListener.onCheckedChanged(checkImage, checkImage.isChecked());
        checkImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                checkListener.onCheckedChanged(button, checked);
                AuthTrace.trace(checked ? 6 : 7, checked ? "checkbox checked." : "checkbox unchecked.");
            }
        });
        privacy.addView(checkImage);
        secondaryDialog = new PrivacyDialog(activity);
        secondaryDialog.setOnKeyListener(new DialogSecondaryBackKeyListener(this));
        tertiaryDialog = new PrivacyDialog(activity);
        tertiaryDialog.setOnKeyListener(new DialogTertiaryBackKeyListener(this));
        TextView terms = new TextView(activity);
        terms.setText(LoginHelper.buildPrivacyText(config, LoginHelper.Operator.OPERATOR_CM, "中国移动认证服务条款",
                secondaryDialog, secondaryDialog, tertiaryDialog));
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        privacy.addView(terms);
        root.addView(privacy);

        // Each custom view's click runs its customizer through the entry stored under its key.
        HashMap<String, a_2> viewMap = new HashMap<String, a_2>();
        for (final LoginInfo.CustomView item : config.getCustomViews()) {
            if (item.view == null) {
                continue;
            }
            String key = "custom_view_" + viewMap.size();
            viewMap.put(key, new a_2() {
                @Override
                public b_2 a() {
                    return new b_2() {
                        @Override
                        public void a(Context ctx) {
                            if (item.callback != null) {
                                item.callback.customize(ctx, item.view);
                            }
                        }
                    };
                }
            });
            item.view.setOnClickListener(new AuthButtonClickListener(this, viewMap, key));
            LoginHelper.removeFromParent(item.view);
            (item.overlay ? frame : root).addView(item.view);
        }
        return frame;
    }

    @Override
    public void onClick(View view) {
        if (!checkImage.isChecked()) {
            showPrivacyHint();
            return;
        }
        AuthTrace.trace(8, "login button clicked.");
        loginButton.setEnabled(false);
        if (step != null) {
            step.active = false;
        }
        step = new AuthStep();
        F.a(new AuthLoginTask(this, step));
    }

    private void showPrivacyHint() {
        if (primaryDialog == null) {
            primaryDialog = new AlertDialog.Builder(activity)
                    .setMessage("请先阅读并勾选同意《中国移动认证服务条款》")
                    .setPositiveButton("确定", null)
                    .create();
            primaryDialog.setOnKeyListener(new DialogPrimaryBackKeyListener(this));
        }
        primaryDialog.show();
    }

    @Override
    public void onBackPressed(Activity activity, SuperCall callSuper) {
        // Same as the nav back control: the page closes as a user cancel.
        closeAuthPage(this, false);
    }

    @Override
    public void onPause(Activity activity) {
        // A finish that did not come through closeAuthPage counts as a user cancel.
        if (activity.isFinishing()) {
            closeAuthPage(this, false);
        }
    }

    /**
     * Drops the page's dialogs and its dismiss listener; the page is no longer shown.
     */
    void release() {
        for (Dialog dialog : new Dialog[]{primaryDialog, secondaryDialog, tertiaryDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (dismissCallback != null) {
            sdk.removePageDismissListener(dismissCallback);
        }
        LoginResultHelper.authPageShown.set(false);
        // loginAuth may run again once the page is gone.
        VerifyInterfaceBase.getInstance().authRunning.set(false);
    }

    /**
     * A login attempt's answer (code "103000" = success, the reply carries the token). It is handed
     * to the SDK, which answers the pending login with it.
     */
    static void handleAuthResult(AuthPage page, String code, String message, Bundle bundle, JSONObject json) {
        Logger.debug("AuthPage", "cm auth page result: " + code + ", " + message);
        page.sdk.answerLogin(json);
    }

    /**
     * Closes the page once. bySdk false is a user cancel: the SDK answers the pending login with
     * 200020. bySdk true (the SDK's dismiss, or the end of an attempt) adds no answer.
     */
    static void closeAuthPage(AuthPage page, boolean bySdk) {
        page.close(bySdk);
    }

    private void close(boolean bySdk) {
        if (!closing.compareAndSet(false, true)) {
            return;
        }
        final boolean withAnim = LoginResultHelper.closeWithAnim;
        if (step != null) {
            step.active = false;
        }
        handler.removeCallbacksAndMessages(null);
        if (!bySdk) {
            sdk.userCancel();
        }
        release();
        AuthTrace.trace(1, "login activity closed.");
        AuthTrace.setClosed(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                if (!withAnim) {
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }
}
