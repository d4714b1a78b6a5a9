/*
 * Holds the settings a login page is drawn with, and each field keeps its default until a Builder
 * setter replaces it. Instances come only from the nested Builder, because the constructor is
 * private. The Builder writes straight into one LoginInfo and build hands out that same object, so
 * setter calls made after build still change the returned config, and two build calls share one
 * object. Readers such as the privacy dialog and the CM page only call getters. Each getter
 * returns its field as stored, except isNavShown, which folds three flags into one answer.
 */
package cn.jiguang.verifysdk.config;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.core.CustomViewCallback;

/**
 * 登录页(CT/CU)的UI配置，由 AuthPageConfig 经 Builder 转换而来。只保存数值，不做任何处理。
 */
public class LoginInfo {

    /**
     * 登录页上的一个自定义视图及其点击回调。
     */
    public static class CustomView {
        /**
         * The CM page skips an entry whose view is null, replaces the view's click listener with
         * its own, and adds the view to the page itself.
         */
        public final View view;
        /**
         * true: 覆盖在页面之上; false: 放在页面内容的末尾
         */
        public final boolean overlay;
        /**
         * May be null; the CM page's click path checks for null before calling customize with the
         * click context and this view.
         */
        public final CustomViewCallback callback;

        /**
         * Package-private, so only code in this package, such as the Builder's setCustomView and
         * setViewCallback, can create entries.
         */
        CustomView(View view, boolean overlay, CustomViewCallback callback) {
            this.view = view;
            this.overlay = overlay;
            this.callback = callback;
        }
    }

    // toast
    private boolean toastEnabled = false;
    /**
     * Written only by setToast, in the same call that sets toastEnabled.
     */
    private Toast toastView;
    private String toastMessage;
    private String toastTitle;
    // 协议
    private int protocolColor = 0xff666666;
    /**
     * Colours in this class are ARGB ints with an ff alpha byte, so each default is fully opaque;
     * setProtocolColors replaces this field and protocolColor together.
     */
    private int linkColor = 0xff0bbe06;
    /**
     * Null until setProtocol1 runs. Name and url are written in one call, so setting a name
     * without a url stores a null url.
     */
    private String privacy1Name;
    private String privacy1Url;
    private String privacy2Name;
    private String privacy2Url;
    /**
     * No setter writes these two fields, so every config keeps these values.
     */
    private String defaultPrivacy1Name = "用户协议";
    private String defaultPrivacy2Name = "隐私政策";
    private String privacyPrefix;
    /**
     * setPrivacyText replaces these four defaults in one call, and any null it is given replaces
     * its default with null.
     */
    private String privacyAgreeText = "登录即同意";
    private String privacyConjunction = "和";
    private String privacySeparator = "、";
    private String privacyTail = "并使用本机号码登录";
    private boolean underlineText = false;
    private boolean privacyLinkBold = false;
    private boolean privacyBold = false;
    private int privacyGravity = android.view.Gravity.CENTER;
    private int privacyMargin = -1;
    private int privacyTop = -1;
    private int privacyBottom = -1;
    private int privacyWidth = -2;
    private int privacyHeight = -2;
    private int privacyPadding = -1;
    /**
     * The CM page's initial checkbox state. With the default false, a login click shows the
     * agreement hint dialog instead of starting a login, until the user ticks the box.
     */
    private boolean privacyChecked = false;
    private int protocolTop;
    private int protocolBoxColor;
    // 复选框
    private String checkedImage = "umcsdk_check_image";
    /**
     * These are drawable names, not resource ids. setCheckImage replaces only checkedImage, and
     * setUncheckImage replaces only this one.
     */
    private String uncheckedImage = "umcsdk_uncheck_image";
    private int checkboxMargin;
    private int checkboxSize = 30;
    /**
     * Separate from privacyChecked; the CM page reads privacyChecked, not this field, for the
     * box's initial state.
     */
    private boolean checkboxChecked;
    // 弹窗模式
    private boolean offsetEnabled;
    /**
     * setOffsets writes the four margins and bottomDialog together and sets offsetEnabled to true;
     * nothing here sets that flag back to false.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private boolean bottomDialog;
    private int dialogWidth;
    private String dialogTitle;
    private boolean dialogFloating;
    private int dialogGravity;
    private int dialogWidthLimit;
    private boolean dialogCentered;
    private boolean dialogDraggable;
    private boolean dialogFullScreen;
    // 登录按钮
    private int loginBtnHeight = 36;
    /**
     * A drawable name; the CM page passes it to a resource lookup and uses the result as the login
     * button's background.
     */
    private String loginBtnBg = "umcsdk_login_btn_bg";
    private int loginBtnTextSize = 15;
    private int loginBtnTop = -1;
    private int loginBtnBottom = -1;
    private int loginBtnWidth = -1;
    /**
     * The CM page takes its button background from loginBtnBg and its text colour from
     * loginBtnTextColor, not from this colour.
     */
    private int loginBtnColor = 0xff0086d0;
    private int loginBtnTextColor = 0xffffffff;
    private int loginBtnMargin;
    private boolean loginBtnShadow;
    // 导航栏/状态栏
    private int navBarStyle = -1;
    private int statusBarColor = -1;
    /**
     * PrivacyDialog paints its title bar with this colour and draws the title text in
     * navTitleColor.
     */
    private int navColor = 0xff0086d0;
    private String navBackIcon = "umcsdk_return_bg";
    private String navTitle = "登录";
    private int navTitleColor = 0xffffffff;
    /**
     * Together with navVisible and hideNav, this feeds isNavShown; each of the three has its own
     * setter.
     */
    private boolean navHidden = false;
    private boolean statusBarLight;
    private boolean navVisible = true;
    private int statusBarStyle = -1;
    private int navShadow = -1;
    private boolean hideNav = false;
    private int navHeight = -1;
    private int navPadding = -1;
    private boolean headerVisible;
    private boolean statusBarTransparent;
    // 标语
    private int sloganTop;
    /**
     * Null by default; the CM page shows its built-in Chinese slogan when this is null or empty.
     */
    private String sloganText;
    private int sloganColor = 0xff999999;
    private int sloganWidth;
    private int sloganSize = 12;
    private int sloganMargin;
    // logo
    private int logoHeight = 70;
    private boolean logoHidden = false;
    private int logoTop;
    private int logoWidth = 70;
    // 号码
    private int numberColor = 0xff0086d0;
    /**
     * Boxed so that null can mean "not set": the CM page calls setTextSize only when this is
     * non-null, so a null keeps the TextView's own size, and the default of 18 is applied
     * otherwise.
     */
    private Float numberSize = 18f;
    private int numberTop;
    // 其它
    private View footerView;
    private boolean autoFinish;
    private boolean skipConfirm = false;
    private boolean showTips;
    private boolean showLoading = false;
    private boolean autoLogin;
    /**
     * Set together with loadingAnimation by setCustomLoadingView; either may be null.
     */
    private View customLoadingView;
    private Animation loadingAnimation;
    /**
     * Filled in call order by setCustomView and setViewCallback. The CM page keys each non-null
     * view by its position among the non-null entries: for entries A, (null view), B, A gets
     * custom_view_0 and B gets custom_view_1.
     */
    private final List<CustomView> customViews = new ArrayList<CustomView>();
    /**
     * 没有配置项修改这三项: 转场动画保留, 超时为0
     */
    private boolean enterAnim = true;
    private boolean exitAnim = true;
    private long timeout = 0;

    /**
     * Private, so the nested Builder is the only way to obtain an instance.
     */
    private LoginInfo() {
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public Toast getToastView() {
        return toastView;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public int getProtocolColor() {
        return protocolColor;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public String getPrivacy1Name() {
        return privacy1Name;
    }

    public String getPrivacy1Url() {
        return privacy1Url;
    }

    public String getPrivacy2Name() {
        return privacy2Name;
    }

    public String getPrivacy2Url() {
        return privacy2Url;
    }

    public String getDefaultPrivacy1Name() {
        return defaultPrivacy1Name;
    }

    public String getDefaultPrivacy2Name() {
        return defaultPrivacy2Name;
    }

    public String getPrivacyPrefix() {
        return privacyPrefix;
    }

    public String getPrivacyAgreeText() {
        return privacyAgreeText;
    }

    public String getPrivacyConjunction() {
        return privacyConjunction;
    }

    public String getPrivacySeparator() {
        return privacySeparator;
    }

    public String getPrivacyTail() {
        return privacyTail;
    }

    public boolean isUnderlineText() {
        return underlineText;
    }

    public int getPrivacyGravity() {
        return privacyGravity;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public String getCheckedImage() {
        return checkedImage;
    }

    public String getUncheckedImage() {
        return uncheckedImage;
    }

    public int getCheckboxSize() {
        return checkboxSize;
    }

    public int getLoginBtnHeight() {
        return loginBtnHeight;
    }

    public String getLoginBtnBg() {
        return loginBtnBg;
    }

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public int getLoginBtnWidth() {
        return loginBtnWidth;
    }

    public int getLoginBtnColor() {
        return loginBtnColor;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavBackIcon() {
        return navBackIcon;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public int getNavTitleColor() {
        return navTitleColor;
    }

    /**
     * 三个导航栏开关任一要求隐藏即不显示
     */
    public boolean isNavShown() {
        // With the defaults (true, false, false) this returns true. setHideNav(true) alone makes
        // it false, and setNavVisible(true) cannot undo that.
        return navVisible && !navHidden && !hideNav;
    }

    public int getNavHeight() {
        return navHeight;
    }

    public String getSloganText() {
        return sloganText;
    }

    public int getSloganColor() {
        return sloganColor;
    }

    public int getSloganSize() {
        return sloganSize;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getNumberColor() {
        return numberColor;
    }

    /**
     * May return null after setNumberSize(null), so callers must check it before unboxing it to a
     * float.
     */
    public Float getNumberSize() {
        return numberSize;
    }

    public View getFooterView() {
        return footerView;
    }

    public boolean isSkipConfirm() {
        return skipConfirm;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public View getCustomLoadingView() {
        return customLoadingView;
    }

    public Animation getLoadingAnimation() {
        return loadingAnimation;
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds or removes changes this config.
     */
    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public boolean hasEnterAnim() {
        return enterAnim;
    }

    public boolean hasExitAnim() {
        return exitAnim;
    }

    public long getTimeout() {
        return timeout;
    }

    public static class Builder {
        /**
         * The one instance every setter writes into; each setter returns this, so calls can be
         * chained.
         */
        private final LoginInfo info = new LoginInfo();

        /**
         * Sets the flag and the toast together, so disabling the toast also replaces the stored
         * toast with whatever is passed.
         */
        public Builder setToast(boolean enabled, Toast toast) {
            info.toastEnabled = enabled;
            info.toastView = toast;
            return this;
        }

        /**
         * The first argument goes to protocolColor and the second to linkColor; neither one can be
         * set alone.
         */
        public Builder setProtocolColors(int color, int linkColor) {
            info.protocolColor = color;
            info.linkColor = linkColor;
            return this;
        }

        public Builder setToastMessage(String message) {
            info.toastMessage = message;
            return this;
        }

        public Builder setToastTitle(String title) {
            info.toastTitle = title;
            return this;
        }

        /**
         * Overwrites both the name and the url, so a later call with nulls clears an earlier
         * setting.
         */
        public Builder setProtocol1(String name, String url) {
            info.privacy1Name = name;
            info.privacy1Url = url;
            return this;
        }

        public Builder setProtocol2(String name, String url) {
            info.privacy2Name = name;
            info.privacy2Url = url;
            return this;
        }

        public Builder setPrivacyPrefix(String prefix) {
            info.privacyPrefix = prefix;
            return this;
        }

        public Builder setCheckImage(String image) {
            info.checkedImage = image;
            return this;
        }

        /**
         * Turns offsetEnabled on as a side effect; there is no way here to store margins while
         * leaving it off.
         */
        public Builder setOffsets(int left, int top, int right, int bottom, boolean bottomDialog) {
            info.offsetEnabled = true;
            info.marginLeft = left;
            info.marginTop = top;
            info.marginRight = right;
            info.marginBottom = bottom;
            info.bottomDialog = bottomDialog;
            return this;
        }

        public Builder setPrivacyMargin(int margin) {
            info.privacyMargin = margin;
            return this;
        }

        public Builder setLoginBtnHeight(int height) {
            info.loginBtnHeight = height;
            return this;
        }

        public Builder setLoginBtnBg(String bg) {
            info.loginBtnBg = bg;
            return this;
        }

        public Builder setNavBarStyle(int style) {
            info.navBarStyle = style;
            return this;
        }

        public Builder setSloganTop(int top) {
            info.sloganTop = top;
            return this;
        }

        public Builder setSloganText(String text) {
            info.sloganText = text;
            return this;
        }

        public Builder setSloganColor(int color) {
            info.sloganColor = color;
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            info.loginBtnTextSize = size;
            return this;
        }

        public Builder setDialogWidth(int width) {
            info.dialogWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            info.logoHeight = height;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            info.logoHidden = hidden;
            return this;
        }

        public Builder setDialogTitle(String title) {
            info.dialogTitle = title;
            return this;
        }

        public Builder setPrivacyTop(int top) {
            info.privacyTop = top;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            info.statusBarColor = color;
            return this;
        }

        public Builder setLogoTop(int top) {
            info.logoTop = top;
            return this;
        }

        public Builder setLogoWidth(int width) {
            info.logoWidth = width;
            return this;
        }

        public Builder setNavColor(int color) {
            info.navColor = color;
            return this;
        }

        public Builder setPrivacyUnderline(boolean underline) {
            info.underlineText = underline;
            return this;
        }

        public Builder setSloganWidth(int width) {
            info.sloganWidth = width;
            return this;
        }

        public Builder setPrivacyLinkBold(boolean bold) {
            info.privacyLinkBold = bold;
            return this;
        }

        public Builder setSloganSize(int size) {
            info.sloganSize = size;
            return this;
        }

        public Builder setLoginBtnTop(int top) {
            info.loginBtnTop = top;
            return this;
        }

        public Builder setLoginBtnBottom(int bottom) {
            info.loginBtnBottom = bottom;
            return this;
        }

        public Builder setLoginBtnWidth(int width) {
            info.loginBtnWidth = width;
            return this;
        }

        public Builder setNavBackIcon(String icon) {
            info.navBackIcon = icon;
            return this;
        }

        public Builder setNavTitle(String title) {
            info.navTitle = title;
            return this;
        }

        public Builder setNavTitleColor(int color) {
            info.navTitleColor = color;
            return this;
        }

        public Builder setPrivacyGravity(int gravity) {
            info.privacyGravity = gravity;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            info.navHidden = hidden;
            return this;
        }

        public Builder setStatusBarLight(boolean light) {
            info.statusBarLight = light;
            return this;
        }

        public Builder setNavVisible(boolean visible) {
            info.navVisible = visible;
            return this;
        }

        public Builder setNumberColor(int color) {
            info.numberColor = color;
            return this;
        }

        public Builder setPrivacyHeight(int height) {
            info.privacyHeight = height;
            return this;
        }

        public Builder setPrivacyBottom(int bottom) {
            info.privacyBottom = bottom;
            return this;
        }

        public Builder setPrivacyWidth(int width) {
            info.privacyWidth = width;
            return this;
        }

        /**
         * Null is accepted and stored, which makes the CM page skip setting the number's text
         * size.
         */
        public Builder setNumberSize(Float size) {
            info.numberSize = size;
            return this;
        }

        public Builder setStatusBarStyle(int style) {
            info.statusBarStyle = style;
            return this;
        }

        public Builder setNumberTop(int top) {
            info.numberTop = top;
            return this;
        }

        public Builder setPrivacyBold(boolean bold) {
            info.privacyBold = bold;
            return this;
        }

        public Builder setDialogFloating(boolean floating) {
            info.dialogFloating = floating;
            return this;
        }

        public Builder setCheckboxMargin(int margin) {
            info.checkboxMargin = margin;
            return this;
        }

        public Builder setLoginBtnColor(int color) {
            info.loginBtnColor = color;
            return this;
        }

        public Builder setFooterView(View view) {
            info.footerView = view;
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            info.loginBtnTextColor = color;
            return this;
        }

        public Builder setDialogGravity(int gravity) {
            info.dialogGravity = gravity;
            return this;
        }

        public Builder setNavShadow(int shadow) {
            info.navShadow = shadow;
            return this;
        }

        public Builder setCheckboxSize(int size) {
            info.checkboxSize = size;
            return this;
        }

        /**
         * Writes checkboxChecked only; use setPrivacyChecked to control the box's initial state on
         * the CM page.
         */
        public Builder setCheckboxChecked(boolean checked) {
            info.checkboxChecked = checked;
            return this;
        }

        public Builder setAutoFinish(boolean autoFinish) {
            info.autoFinish = autoFinish;
            return this;
        }

        /**
         * 跳过勾选确认: 登录按钮不随复选框状态启用/禁用
         */
        public Builder setSkipConfirm(boolean skipConfirm) {
            info.skipConfirm = skipConfirm;
            return this;
        }

        public Builder setShowTips(boolean showTips) {
            info.showTips = showTips;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            info.showLoading = showLoading;
            return this;
        }

        /**
         * All four pieces are replaced at once; pass the current defaults for any part that should
         * stay unchanged.
         */
        public Builder setPrivacyText(String agreeText, String conjunction, String separator, String tail) {
            info.privacyAgreeText = agreeText;
            info.privacyConjunction = conjunction;
            info.privacySeparator = separator;
            info.privacyTail = tail;
            return this;
        }

        /**
         * True starts the CM page's box ticked, so the first login click proceeds without the hint
         * dialog.
         */
        public Builder setPrivacyChecked(boolean checked) {
            info.privacyChecked = checked;
            return this;
        }

        public Builder setLoginBtnMargin(int margin) {
            info.loginBtnMargin = margin;
            return this;
        }

        public Builder setDialogWidthLimit(int widthLimit) {
            info.dialogWidthLimit = widthLimit;
            return this;
        }

        public Builder setPrivacyPadding(int padding) {
            info.privacyPadding = padding;
            return this;
        }

        public Builder setHideNav(boolean hideNav) {
            info.hideNav = hideNav;
            return this;
        }

        public Builder setDialogCentered(boolean centered) {
            info.dialogCentered = centered;
            return this;
        }

        public Builder setNavHeight(int height) {
            info.navHeight = height;
            return this;
        }

        public Builder setDialogDraggable(boolean draggable) {
            info.dialogDraggable = draggable;
            return this;
        }

        public Builder setNavPadding(int padding) {
            info.navPadding = padding;
            return this;
        }

        public Builder setProtocolTop(int top) {
            info.protocolTop = top;
            return this;
        }

        public Builder setProtocolBoxColor(int color) {
            info.protocolBoxColor = color;
            return this;
        }

        public Builder setSloganMargin(int margin) {
            info.sloganMargin = margin;
            return this;
        }

        public Builder setHeaderVisible(boolean visible) {
            info.headerVisible = visible;
            return this;
        }

        public Builder setLoginBtnShadow(boolean shadow) {
            info.loginBtnShadow = shadow;
            return this;
        }

        public Builder setStatusBarTransparent(boolean transparent) {
            info.statusBarTransparent = transparent;
            return this;
        }

        public Builder setDialogFullScreen(boolean fullScreen) {
            info.dialogFullScreen = fullScreen;
            return this;
        }

        public Builder setUncheckImage(String image) {
            info.uncheckedImage = image;
            return this;
        }

        public Builder setAutoLogin(boolean autoLogin) {
            info.autoLogin = autoLogin;
            return this;
        }

        /**
         * Same as setCustomView with overlay false: the view is placed after the page content
         * instead of on top of it.
         */
        public Builder setViewCallback(View view, CustomViewCallback callback) {
            info.customViews.add(new CustomView(view, false, callback));
            return this;
        }

        public Builder setCustomLoadingView(View view, Animation animation) {
            info.customLoadingView = view;
            info.loadingAnimation = animation;
            return this;
        }

        /**
         * Each call appends an entry, with no check for a null view or a repeated one. The CM page
         * adds an overlay view to the outer frame above the page and any other view to the end of
         * the vertical column.
         */
        public Builder setCustomView(View view, boolean overlay, CustomViewCallback callback) {
            info.customViews.add(new CustomView(view, overlay, callback));
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, on every call; use a fresh Builder for
         * each independent config.
         */
        public LoginInfo build() {
            return info;
        }
    }
}
