/*
 * Drives a one-tap login page hosted by a ProxyActivity. onCreate reads the orientation and
 * default checkbox state, then initLogin reads the mobile number, operator and autoFinish flag
 * from the launching Intent, checks the CU or CT helper, and builds a LoginHelper that shows the
 * page while uiHelper starts its page timeout. Login clicks count attempts in retryCount, call the
 * operator helper's applyConfig and, back on the UI thread, record state 2 and re-enable the
 * button. A real orientation change tears the page down, rebuilds it and replays loginState
 * through applyState. Close paths end in dismiss, which the closing flag limits to one cleanup run
 * per onCreate.
 */
package cn.jiguang.verifysdk.login2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.jiguang.verifysdk.AuthListener;
import cn.jiguang.verifysdk.core.CustomViewCallback;
import cn.jiguang.verifysdk.callback.LoginCallback;
import cn.jiguang.verifysdk.config.LoginInfo;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.auth.ConfigManager;
import cn.jiguang.verifysdk.auth2.AuthHelperBase;
import cn.jiguang.verifysdk.auth2.AuthInitializer;
import cn.jiguang.verifysdk.auth2.AuthTrace;
import cn.jiguang.verifysdk.auth2.CtAuthHelper;
import cn.jiguang.verifysdk.auth2.CuAuthHelper;
import cn.jiguang.verifysdk.auth2.LoginHelper;
import cn.jiguang.verifysdk.auth2.LoginResultHelper;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.result.AuthResult;
import cn.jiguang.verifysdk.result.ResultListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CtLoginDelegate extends ActivityDelegate
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AuthListener {

    /**
     * 主Activity
     */
    Activity activity;
    /**
     * Rebuilt on every initLogin call; it stays null if setup throws before the constructor runs,
     * and dismiss allows for that.
     */
    LoginHelper loginHelper;
    /**
     * ui方面的接口
     */
    private AuthHelperBase uiHelper;

    /**
     * 当前横竖屏状态
     */
    private int orientation;

    /**
     * checkbox是否被勾选
     */
    private boolean privacyChecked;

    /**
     * 运营商
     */
    private String operatorName = null;

    /**
     * initLogin defaults this to CU; only an operator extra of exactly "CT" selects CT, so a
     * missing or unknown value falls back to CU.
     */
    private LoginHelper.Operator operator;

    /**
     * 当前重试次数
     */
    AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Set to true in onCreate and consumed by dismiss with getAndSet(false), so cleanup runs once
     * even when closeActivity and onPause both reach dismiss.
     */
    private AtomicBoolean closing = new AtomicBoolean(false);
    /**
     * 是否是自动关闭
     */
    boolean autoFinish;
    /**
     * 是否需要动画,不需要强制不跳转.
     */
    boolean animated = true;

    /*
     * 当前activity的状态: 1 登录请求中, 2 请求已回调, 3 请求异常
     */
    private int loginState = 0;

    /**
     * Replays the last recorded loginState onto a freshly built LoginHelper after a rebuild. State
     * 0 does nothing, so a page with no login attempt keeps its fresh look. For state 2 the button
     * stays enabled only while fewer than three attempts were counted, e.g. retryCount 2 enables
     * it and 3 disables it.
     */
    private synchronized void applyState() {
        if (1 == loginState) {
            loginHelper.onLoginStart();
        } else if (3 == loginState) {
            loginHelper.onLoginError();
        } else if (2 == loginState) {
            loginHelper.onLoginFinish();
            loginHelper.setLoginEnabled(retryCount.get() < 3);
        }
    }

    private synchronized void setState(int state) {
        loginState = state;
    }

    /**
     * onCreate passes the configured default checkbox state and onConfigurationChanged passes the
     * user's current one; either way the value reaches LoginHelper as needStart. Any Throwable
     * thrown during setup is logged and finishes the activity.
     */
    private void initLogin(boolean needStart) {
        // 通过Intent启动，需要有必要的参数
        Intent intent = activity.getIntent();
        try {
            operator = LoginHelper.Operator.OPERATOR_CU;
            String number = "";
            if (null != intent) {
                number = intent.getStringExtra("mobile");
                this.operatorName = intent.getStringExtra("operator");
                autoFinish = intent.getBooleanExtra("autoFinish", true);
                if ("CU".equals(this.operatorName)) {
                    operator = LoginHelper.Operator.OPERATOR_CU;
                } else if ("CT".equals(this.operatorName)) {
                    operator = LoginHelper.Operator.OPERATOR_CT;
                }
            } else {
                Logger.error("CtLoginActivity", "null == intent");
                activity.finish();
            }
            // Each operator needs a helper that reports hasVerifyCall; otherwise the page is
            // finished.
            if (operator == LoginHelper.Operator.OPERATOR_CU) {
                CuAuthHelper cuAuthHelper = CuAuthHelper.getInstance(activity);
                if (null == cuAuthHelper) {
                    Logger.error("CtLoginActivity", "null == cuAuthHelper");
                    activity.finish();
                }
                if (!cuAuthHelper.hasVerifyCall()) {
                    Logger.error("CtLoginActivity", "cuAuthHelper hasVerifyCall == false");
                    activity.finish();
                }
            } else if (operator == LoginHelper.Operator.OPERATOR_CT) {
                CtAuthHelper ctAuthHelper = CtAuthHelper.getInstance(activity.getApplicationContext());
                if (null == ctAuthHelper) {
                    Logger.error("CtLoginActivity", "null == ctAuthHelper");
                    activity.finish();
                }
                if (!ctAuthHelper.hasVerifyCall()) {
                    Logger.error("CtLoginActivity", "ctAuthHelper hasVerifyCall == false");
                    activity.finish();
                }
            }
            uiHelper = AuthInitializer.createHelper(activity.getApplicationContext(), operatorName);
            // The flag passed after orientation is true once three attempts have been counted, so
            // a page rebuilt after rotation carries that limit over.
            loginHelper = new LoginHelper(operator, number, needStart, orientation, retryCount.get() >= 3, this, this);
            // The exit animation stays on unless a LoginInfo exists and disables it; a null
            // LoginInfo keeps the default.
            animated = loginHelper.getLoginInfo() == null || loginHelper.getLoginInfo().hasExitAnim();
            // A successful result closes the page using the exit-animation choice; a failed one
            // only runs the custom view callback and leaves the page open.
            loginHelper.setResultListener(new ResultListener() {
                @Override
                public void onResult(AuthResult result) {
                    CustomViewCallback callback = result.callback;
                    boolean success = result.success;
                    if (null != callback) {
                        callback.customize(activity, result.data);
                    }
                    if (success) {
                        closeActivity(animated, null);
                    }
                }
            });
            // When the page cannot be shown, it is finished; uiHelper, if any, reports 6003.
            if (!loginHelper.show(activity)) {
                if (null != uiHelper) {
                    uiHelper.onAuthError(6003);
                }
                activity.finish();
            } else {
                if (null != uiHelper) {
                    uiHelper.setCallback(this);
                    uiHelper.startPageTimeout();
                }
            }
            if (loginHelper.getLoginInfo() == null || loginHelper.getLoginInfo().hasEnterAnim()) {
                // keep the enter animation
            } else {
                // remove animation
                activity.overridePendingTransition(0, 0);
            }
        } catch (Throwable t) {
            // log error
            Logger.error("CtLoginActivity", "init CtLoginActivity error:", t);
            activity.finish();
        }
    }

    /**
     * Each close started by the user or by finishLogin ends here: uiHelper is told 6002, the
     * activity is finished, then dismiss does the one-time cleanup and answers the callback.
     */
    private void closeActivity(boolean withAnim, ResultCallback<String> callback) {
        if (null != uiHelper) {
            uiHelper.onAuthError(6002);
        }
        activity.finish();
        dismiss(withAnim, callback);
    }

    // 最多允许3次登录请求
    private boolean canRetry() {
        // The attempt is counted before the check, so clicks one to three pass and the fourth
        // makes retryCount 4 and is refused. Nothing in this class lowers the counter, so the
        // limit holds across rotations.
        return retryCount.addAndGet(1) <= 3;
    }

    /**
     * callback is answered only by the call that actually does the cleanup; a repeat call skips
     * everything, including the callback.
     */
    private void dismiss(boolean withAnim, ResultCallback<String> callback) {
        // 关闭过程采用了原子操作关闭,以免页面重复关闭
        boolean doClose = closing.getAndSet(false);
        if (doClose) {
            if (!withAnim) {
                // 禁用了动画,移除转场动画
                activity.overridePendingTransition(0, 0);
            }
            // loginHelper is null when setup failed before building it.
            if (null != loginHelper) {
                loginHelper.detach(activity);
                loginHelper.release();
            }
            if (null != uiHelper) {
                uiHelper.reset();
                uiHelper.release();
            }
            // The user timeout from LoginInfo, or 0 when there is none, is handed back to
            // VerifyInterfaceBase.
            LoginInfo loginInfo = null == loginHelper ? null : loginHelper.getLoginInfo();
            long userTimeout = loginInfo == null ? 0 : loginInfo.getTimeout();
            VerifyInterfaceBase.getInstance().setTimeout(userTimeout);
            AuthTrace.trace(1, "login activity closed.");
            AuthTrace.setClosed(true);
            // Clearing authPageShown together with authRunning lets a later login request open a
            // new page.
            LoginResultHelper.authPageShown.set(false);
            // 标记loginAuth为可执行状态
            VerifyInterfaceBase.getInstance().authRunning.set(false);
            if (null != callback) {
                callback.onResult(0, "dismiss finished.");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, SuperCall callSuper) {
        // The framework handler runs first and unconditionally; ProxyActivity always supplies a
        // non-null callSuper.
        callSuper.call();
        // Only a real orientation change rebuilds the page. The old page is detached and released
        // first; the rebuild uses the current checkbox state rather than the configured default,
        // then restores the login state.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            if (null != loginHelper) {
                loginHelper.detach(activity);
                loginHelper.release();
            }
            initLogin(privacyChecked);
            applyState();
        }
    }

    /**
     * closing is set before initLogin, so if setup fails and finishes the activity, the dismiss
     * reached from onPause still performs cleanup.
     */
    @Override
    public void onCreate(Activity activity, Bundle saveInstanceState) {
        this.activity = activity;
        orientation = activity.getResources().getConfiguration().orientation;
        // The starting checkbox state comes from the UI config for the current orientation; later
        // changes arrive through onCheckedChanged.
        privacyChecked = ConfigManager.getInstance().getUiConfig(orientation).isPrivacyChecked();
        closing.set(true);
        initLogin(privacyChecked);
    }

    /**
     * Closes the page on request through AuthListener; the callback receives 0 once dismiss has
     * finished cleaning up.
     */
    @Override
    public void finishLogin(boolean withAnim, ResultCallback<String> callback) {
        closeActivity(withAnim, callback);
    }

    /**
     * Catches finishes that bypass closeActivity, such as autoFinish after a login result or a
     * failed initLogin. After closeActivity has already run, the closing flag turns this call into
     * a no-op.
     */
    @Override
    public void onPause(Activity activity) {
        if (activity.isFinishing()) {
            dismiss(animated, null);
        }
    }

    /**
     * callSuper is never invoked, so the framework's default back handling is replaced by
     * closeActivity.
     */
    @Override
    public void onBackPressed(Activity activity, SuperCall callSuper) {
        closeActivity(animated, null);
    }

    @Override
    public void onRestart(Activity activity) {
        loginHelper.onRestart(activity);
    }


    /**
     * The stored value is read on the next login click and passed as needStart when the page is
     * rebuilt after rotation.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        privacyChecked = checked;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 1001) {
            // 登录页取消按钮事件
            closeActivity(animated, null);
        } else if (id == 1007) {
            // 登录按钮事件
            if (!privacyChecked) {
                // 未勾选checkbox
                loginHelper.showPrivacyHint(activity.getApplicationContext());
            } else {
                // Once canRetry refuses, the click does nothing further.
                if (canRetry()) {
                    loginHelper.onLoginStart();
                    // State 1 is recorded so that a rotation during the request shows the loading
                    // state again on the rebuilt page.
                    setState(1);
                    // 发送登录按钮事件响应信号
                    AuthTrace.trace(8, "login button clicked.");
                    try {
                        // Only the operator chosen in initLogin is called, and each result is
                        // posted to the UI thread before any view is touched.
                        if (operator == LoginHelper.Operator.OPERATOR_CU) {
                            CuAuthHelper.getInstance(activity).applyConfig(new LoginCallback() {
                                @Override
                                public void onResult(int code, String msg, String msgDetail) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loginHelper.onLoginFinish();
                                            loginHelper.setLoginEnabled(retryCount.get() < 3);
                                            setState(2);
                                            // When autoFinish is on (true if the extra is absent),
                                            // the page finishes whatever result code arrives, and
                                            // onPause then runs dismiss.
                                            if (autoFinish) {
                                                activity.finish();
                                            }
                                        }
                                    });
                                }
                            });
                        } else if (operator == LoginHelper.Operator.OPERATOR_CT) {
                            CtAuthHelper ctAuthHelper = CtAuthHelper.getInstance(activity.getApplicationContext());
                            if (null != ctAuthHelper) {
                                ctAuthHelper.applyConfig(new LoginCallback() {
                                    @Override
                                    public void onResult(int code, String msg, String msgDetail) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loginHelper.setLoginEnabled(retryCount.get() < 3);
                                                loginHelper.onLoginFinish();
                                                setState(2);
                                                if (autoFinish) {
                                                    activity.finish();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    } catch (Throwable t) {
                        // A throw while starting the request is shown as an error and recorded as
                        // state 3; the attempt still counts toward the limit of three.
                        Logger.warn("CtLoginActivity", "click login button error:" + t);
                        loginHelper.onLoginError();
                        setState(3);
                    }
                }
            }
        }
    }
}
