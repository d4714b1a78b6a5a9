/*
 * Implements AuthService by forwarding each call to a static VerifySdkApi method. Public callbacks
 * are wrapped in this package's adapter classes before they are handed over, and a null callback
 * is passed on as null rather than wrapped. setUiConfig translates the public AuthPageConfig
 * setting by setting into a LoginInfo, including the custom views it carries, and getCustomView
 * picks the login screen delegate by style number. The class declares no fields of its own, so
 * these calls share state only through VerifySdkApi.
 */
package cn.jiguang.verifysdk.cmcc;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;

import cn.jiguang.verifysdk.api.AuthCallback;
import cn.jiguang.verifysdk.api.AuthPageConfig;
import cn.jiguang.verifysdk.api.AuthService;
import cn.jiguang.verifysdk.api.ErrorCallback;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.api.TokenCallback;
import cn.jiguang.verifysdk.api.ViewCustomizer;
import cn.jiguang.verifysdk.auth.VerifySdkApi;
import cn.jiguang.verifysdk.api.AuthPageCallback;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.core.CustomViewCallback;
import cn.jiguang.verifysdk.config.LoginInfo;
import cn.jiguang.verifysdk.login2.ActivityDelegate;
import cn.jiguang.verifysdk.login2.CtLoginDelegate;
import cn.jiguang.verifysdk.model.CustomViewItem;

public class VerifyServiceImpl extends AuthService {

    @Override
    public void setUiConfig(AuthPageConfig pageConfig) {
        // A null pageConfig makes buildPageConfig return null, and that null is what
        // setCallbackConfig receives.
        VerifySdkApi.setCallbackConfig(buildPageConfig(pageConfig));
    }

    @Override
    public void setCacheEnabled(boolean enabled) {
        VerifySdkApi.setDebugMode(enabled);
    }

    @Override
    public void loginAuth(Context context, boolean autoFinish, AuthCallback authCallback, ErrorCallback errorCallback) {
        // The two callbacks are wrapped independently, so either may be null while the other is
        // still delivered.
        VerifySdkApi.loginAuthWithOptions(context, autoFinish, toTripleCallbackAdapter(authCallback), toCallbackAdapter(errorCallback));
    }

    @Override
    public void setEnabled(boolean enabled) {
        VerifySdkApi.setDataEnabled(enabled);
    }

    @Override
    public void setTimeout(long timeoutMs) {
        // timeoutMs is a long here, while preVerify, verify and requestToken each take an int
        // timeout per call.
        VerifySdkApi.setRequestTimeout(timeoutMs);
    }

    @Override
    public void dismiss() {
        VerifySdkApi.preLoginAsync();
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        VerifySdkApi.setControlWifiSwitch(enabled);
    }

    @Override
    public void cleanup() {
        VerifySdkApi.release();
    }

    @Override
    public void setBundleConfig(Bundle config) {
        VerifySdkApi.setBundleConfig(config);
    }

    @Override
    public void setAppKey(String appKey) {
        VerifySdkApi.setAppKey(appKey);
    }

    @Override
    public boolean isSupported(Context context) {
        // Returns what VerifySdkApi.checkEnvironment reports for the context; no other check is
        // made here.
        return VerifySdkApi.checkEnvironment(context);
    }

    @Override
    public boolean isInitialized() {
        return VerifySdkApi.isInitialized();
    }

    @Override
    public void loginWithToken(Context context, String appId, String appKey, String token, ResultCallback<String> callback) {
        // appId, appKey and token go through unchanged; only the callback is wrapped.
        VerifySdkApi.getTokenWithParams(context, appId, appKey, token, toStringCallbackAdapter(callback));
    }

    /**
     * Each to...Adapter helper returns null for a null callback instead of an adapter whose first
     * forwarded call would throw; every adapter also receives this service.
     */
    private AuthPageCallback toCallbackAdapter(ErrorCallback errorCallback) {
        return errorCallback != null ? new CallbackAdapter(this, errorCallback) : null;
    }

    private PreLoginListener toCodeCallbackAdapter(TokenCallback tokenCallback) {
        return tokenCallback != null ? new CodeMessageAdapter(this, tokenCallback) : null;
    }

    @Override
    public void setCarrierWhitelist(Set<String> carriers) {
        // This method does not copy the set; VerifySdkApi receives the caller's instance.
        VerifySdkApi.setPreloadSet(carriers);
    }

    @Override
    public ActivityDelegate getCustomView(int loginStyle) {
        // Style 1 gives a CtLoginDelegate, 2 an AuthPage and 3 an AuthPageTypeThree, each a new
        // instance per call; any other number, such as 0 or 4, returns null.
        if (1 == loginStyle) {
            return new CtLoginDelegate();
        } else if (2 == loginStyle) {
            return new AuthPage();
        } else if (3 == loginStyle) {
            return new AuthPageTypeThree();
        }
        return null;
    }

    @Override
    public void prefetch(Context context) {
        VerifySdkApi.preInit(context);
    }

    private VerifyListener toTripleCallbackAdapter(AuthCallback authCallback) {
        return authCallback != null ? new TripleResultAdapter(this, authCallback) : null;
    }

    @Override
    public void preVerify(Context context, int timeout, TokenCallback tokenCallback) {
        // timeout is passed unchanged; unlike verify, the result arrives as a code plus a message
        // through CodeMessageAdapter.
        VerifySdkApi.preLoginWithListener(context, timeout, toCodeCallbackAdapter(tokenCallback));
    }

    @Override
    public void verify(Context context, int timeout, AuthCallback authCallback) {
        // The AuthCallback is reached through TripleResultAdapter, which passes code, token and
        // operator through unchanged.
        VerifySdkApi.loginAuthWithListener(context, timeout, toTripleCallbackAdapter(authCallback));
    }

    private ResultCallback<String> toStringCallbackAdapter(ResultCallback<String> callback) {
        return callback != null ? new StringResultAdapter(this, callback) : null;
    }

    @Override
    public void requestToken(Context context, int timeout, ResultCallback<String> callback) {
        // requestToken starts VerifySdkApi.init with the timeout, and its string result reaches
        // the caller through StringResultAdapter.
        VerifySdkApi.init(context, timeout, toStringCallbackAdapter(callback));
    }

    /**
     * Makes a fresh LoginInfo.Builder on each call, so nothing from an earlier setUiConfig carries
     * over; each page setting read below is copied through its matching builder setter, and custom
     * views are sorted into the builder last.
     */
    private LoginInfo buildPageConfig(AuthPageConfig pageConfig) {
        if (pageConfig != null) {
            LoginInfo.Builder builder = new LoginInfo.Builder();
            // The toast flag and its view go in one call; the message and title are set separately
            // just after.
            builder.setToast(pageConfig.isToastEnabled(), pageConfig.getToastView());
            // The normal and highlight protocol colours are set together, and each protocol's name
            // and URL are set as a pair.
            builder.setProtocolColors(pageConfig.getProtocolColor(), pageConfig.getProtocolHighlightColor());
            builder.setToastMessage(pageConfig.getToastMessage());
            builder.setToastTitle(pageConfig.getToastTitle());
            builder.setProtocol1(pageConfig.getProtocolName1(), pageConfig.getProtocolUrl1());
            builder.setProtocol2(pageConfig.getProtocolName2(), pageConfig.getProtocolUrl2());
            builder.setPrivacyPrefix(pageConfig.getPrivacyPrefix());
            builder.setCheckImage(pageConfig.getCheckImage());
            // The four margins and the bottom-dialog flag are applied only when offsets are
            // enabled; otherwise the builder keeps its own defaults for them.
            if (pageConfig.isOffsetEnabled()) {
                builder.setOffsets(pageConfig.getMarginLeft(), pageConfig.getMarginTop(), pageConfig.getMarginRight(), pageConfig.getMarginBottom(), pageConfig.isBottomDialog());
            }
            builder.setPrivacyMargin(pageConfig.getPrivacyMargin());
            builder.setLoginBtnHeight(pageConfig.getLoginBtnHeight());
            builder.setLoginBtnBg(pageConfig.getLoginBtnBg());
            builder.setNavBarStyle(pageConfig.getNavBarStyle());
            builder.setSloganTop(pageConfig.getSloganTop());
            builder.setSloganText(pageConfig.getSloganText());
            builder.setSloganColor(pageConfig.getSloganColor());
            // The getter's value is narrowed to int with a cast; for a floating value such as 15.7
            // the cast truncates toward zero, giving 15.
            builder.setLoginBtnTextSize((int) pageConfig.getLoginBtnTextSize());
            builder.setDialogWidth(pageConfig.getDialogWidth());
            builder.setLogoHeight(pageConfig.getLogoHeight());
            builder.setLogoHidden(pageConfig.isLogoHidden());
            builder.setDialogTitle(pageConfig.getDialogTitle());
            builder.setPrivacyTop(pageConfig.getPrivacyTop());
            builder.setStatusBarColor(pageConfig.getStatusBarColor());
            builder.setLogoTop(pageConfig.getLogoTop());
            builder.setLogoWidth(pageConfig.getLogoWidth());
            builder.setNavColor(pageConfig.getNavColor());
            builder.setPrivacyUnderline(pageConfig.isPrivacyUnderline());
            builder.setSloganWidth(pageConfig.getSloganWidth());
            builder.setPrivacyLinkBold(pageConfig.isPrivacyLinkBold());
            builder.setSloganSize(pageConfig.getSloganSize());
            builder.setLoginBtnTop(pageConfig.getLoginBtnTop());
            builder.setLoginBtnBottom(pageConfig.getLoginBtnBottom());
            builder.setLoginBtnWidth(pageConfig.getLoginBtnWidth());
            builder.setNavBackIcon(pageConfig.getNavBackIcon());
            builder.setNavTitle(pageConfig.getNavTitle());
            builder.setNavTitleColor(pageConfig.getNavTitleColor());
            builder.setPrivacyGravity(pageConfig.getPrivacyGravity());
            builder.setNavHidden(pageConfig.isNavHidden());
            builder.setStatusBarLight(pageConfig.isStatusBarLight());
            builder.setNavVisible(pageConfig.isNavVisible());
            builder.setNumberColor(pageConfig.getNumberColor());
            builder.setPrivacyHeight(pageConfig.getPrivacyHeight());
            builder.setPrivacyBottom(pageConfig.getPrivacyBottom());
            builder.setPrivacyWidth(pageConfig.getPrivacyWidth());
            builder.setNumberSize(pageConfig.getNumberSize());
            builder.setStatusBarStyle(pageConfig.getStatusBarStyle());
            builder.setNumberTop(pageConfig.getNumberTop());
            builder.setPrivacyBold(pageConfig.isPrivacyBold());
            builder.setDialogFloating(pageConfig.isDialogFloating());
            builder.setCheckboxMargin(pageConfig.getCheckboxMargin());
            builder.setLoginBtnColor(pageConfig.getLoginBtnColor());
            builder.setFooterView(pageConfig.getFooterView());
            builder.setLoginBtnTextColor(pageConfig.getLoginBtnTextColor());
            builder.setDialogGravity(pageConfig.getDialogGravity());
            builder.setNavShadow(pageConfig.getNavShadow());
            builder.setCheckboxSize(pageConfig.getCheckboxSize());
            builder.setCheckboxChecked(pageConfig.isCheckboxChecked());
            builder.setAutoFinish(pageConfig.isAutoFinish());
            builder.setSkipConfirm(pageConfig.isSkipConfirm());
            builder.setShowTips(pageConfig.isShowTips());
            builder.setShowLoading(pageConfig.isShowLoading());
            // The privacy text is built from four parts passed in this order: agree text,
            // conjunction, separator and tail.
            builder.setPrivacyText(pageConfig.getPrivacyAgreeText(), pageConfig.getPrivacyConjunction(), pageConfig.getPrivacySeparator(), pageConfig.getPrivacyTail());
            builder.setPrivacyChecked(pageConfig.isPrivacyChecked());
            builder.setLoginBtnMargin(pageConfig.getLoginBtnMargin());
            builder.setDialogWidthLimit(pageConfig.getDialogWidthLimit());
            builder.setPrivacyPadding(pageConfig.getPrivacyPadding());
            builder.setHideNav(pageConfig.isHideNav());
            builder.setDialogCentered(pageConfig.isDialogCentered());
            builder.setNavHeight(pageConfig.getNavHeight());
            builder.setDialogDraggable(pageConfig.isDialogDraggable());
            builder.setNavPadding(pageConfig.getNavPadding());
            builder.setProtocolTop(pageConfig.getProtocolTop());
            builder.setProtocolBoxColor(pageConfig.getProtocolBoxColor());
            builder.setSloganMargin(pageConfig.getSloganMargin());
            builder.setHeaderVisible(pageConfig.isHeaderVisible());
            builder.setLoginBtnShadow(pageConfig.isLoginBtnShadow());
            builder.setStatusBarTransparent(pageConfig.isStatusBarTransparent());
            builder.setDialogFullScreen(pageConfig.isDialogFullScreen());
            builder.setUncheckImage(pageConfig.getUncheckImage());
            builder.setAutoLogin(pageConfig.isAutoLogin());
            // getCustomViews must not return null, or the loop throws. Each item is routed by
            // visible first and by its view tag second.
            for (CustomViewItem customViewItem : pageConfig.getCustomViews()) {
                // With visible set, the tag is not checked at all. A null customizer still
                // reaches setViewCallback as a null callback.
                if (customViewItem.visible) {
                    CustomViewCallback viewCallback = toViewCallbackAdapter(customViewItem.customizer);
                    builder.setViewCallback(customViewItem.view, viewCallback);
                } else {
                    // Without the visible flag, only a String tag counts. "custom_loading_view"
                    // is registered as the loading view with the enter animation, and
                    // "custom_view" is registered with its overlay flag. Any other tag, a non-String tag or
                    // a null tag is skipped silently.
                    Object tag = customViewItem.view.getTag();
                    // For example, an item with visible false, tag "custom_view" and overlay true
                    // ends in setCustomView(view, true, adapter), while the same item tagged with
                    // the Integer 1 registers nothing.
                    if (tag instanceof String) {
                        if ("custom_loading_view".equals(tag)) {
                            // The loading view takes the page-wide enter animation rather than a
                            // per-item value, and no customizer is attached to it.
                            builder.setCustomLoadingView(customViewItem.view, pageConfig.getEnterAnimation());
                        } else if ("custom_view".equals(tag)) {
                            CustomViewCallback viewCallback = toViewCallbackAdapter(customViewItem.customizer);
                            builder.setCustomView(customViewItem.view, customViewItem.overlay, viewCallback);
                        }
                    }
                }
            }
            // build runs once, after all settings and custom views have been applied.
            return builder.build();
        }
        return null;
    }

    private CustomViewCallback toViewCallbackAdapter(ViewCustomizer customizer) {
        // Shared by both custom view branches; a null customizer yields a null callback rather
        // than an adapter.
        return customizer != null ? new ViewCallbackAdapter(this, customizer) : null;
    }
}
