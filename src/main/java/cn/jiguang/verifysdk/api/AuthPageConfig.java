package cn.jiguang.verifysdk.api;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.model.CustomViewItem;

/**
 * 认证页面配置类，用于定制认证页面的UI样式和行为
 */
public class AuthPageConfig {


    /**
     * 配置构建器，用于方便地构建AuthPageConfig实例
     */
    public static class ConfigBuilder {
        /**
         * These fields hold the defaults used when no setter is called. build copies each of them
         * into a new AuthPageConfig.
         */
        private String privacyPrefix;
        /**
         * Stays -1 unless setNavShadow is called. navPadding follows the same rule with
         * setNavPadding.
         */
        private int navShadow = -1;
        private String privacyMidText;
        private int navPadding = -1;
        private String privacySuffix;
        private String privacyNote;
        /**
         * Colors are ARGB ints. The leading 0xff alpha byte makes these defaults fully opaque.
         */
        private int navColor = 0xff0086d0; // 导航栏背景色
        private String navTitle = "登录"; // 导航栏标题
        private int navTitleColor = 0xffffffff; // 导航栏标题颜色
        /**
         * Images are given by resource name, not by resource id. The same applies to loginBtnBg,
         * uncheckImage and checkImage.
         */
        private String navBackIcon = "umcsdk_return_bg"; // 返回按钮图标
        /**
         * The default 30 is passed through unchanged. No unit conversion happens in this class.
         */
        private int checkboxSize=30;

        private boolean navHidden = false; // 是否隐藏导航栏
        private int logoWidth = 70; // Logo宽度
        private int logoHeight = 70; // Logo高度
        private int logoTop = 50; // Logo顶部边距
        private boolean logoHidden = false; // 是否隐藏Logo
        private int numberColor = 0xff0086d0; // 手机号颜色
        private int numberTop = 184; // 手机号顶部边距
        /**
         * Held as Number so both int and float sizes fit. getNumberSize converts it to float, so
         * 18 becomes 18.0f. It must not be null, because the getter calls floatValue on it.
         */
        private Number numberSize = 18; // 手机号字体大小
        private String sloganText = "本机号码一键登录"; // 标语文字
        private int sloganTop = 254; // 标语顶部边距
        private int sloganColor = 0xffffffff; // 标语颜色
        private String loginBtnBg = "umcsdk_login_btn_bg"; // 登录按钮背景
        private String uncheckImage = "umcsdk_uncheck_image"; // 未选中复选框图片
        private String checkImage = "umcsdk_check_image"; // 选中复选框图片
        private boolean checkboxChecked = false; // 复选框默认是否选中
        /**
         * Null means setProtocol1 was never called, while a cleared protocol is the empty string.
         * The same holds for protocolUrl1 and the protocol 2 pair.
         */
        private String protocolName1 = null; // 隐私协议1名称
        private String protocolUrl1 = null; // 隐私协议1URL
        private int protocolColor = 0xff666666; // 协议文字颜色
        private int protocolHighlightColor = 0xff0bbe06; // 协议高亮颜色
        private String protocolName2 = null; // 隐私协议2名称
        private String protocolUrl2 = null; // 隐私协议2URL
        private int protocolTop = 224; // 协议顶部边距
        private int protocolBoxColor = 0xff666666; // 协议复选框颜色
        /**
         * This is a copy-on-write list, so iterating it while views are added never throws, and
         * each add copies the backing array. Every config built from this builder keeps this same
         * list, not a copy.
         */
        private List<CustomViewItem> customViews = new CopyOnWriteArrayList<CustomViewItem>();

        /**
         * Becomes true only through setDialogMargins. Nothing on this builder turns it back off.
         */
        private boolean offsetEnabled = false; // 是否启用偏移
        /**
         * The margin defaults of 300 and 500 are copied into the config even while offsetEnabled
         * stays false.
         */
        private int marginLeft = 300; // 左边距
        private int marginTop = 500; // 上边距
        private int marginRight = 0; // 右边距
        private int marginBottom = 0; // 下边距
        private boolean bottomDialog = false; // 是否底部弹窗

        private int navHeight = -1; // 导航栏高度
        /**
         * -1 as an ARGB int equals 0xffffffff, opaque white. An untouched default therefore cannot
         * be told apart from a caller choosing white.
         */
        private int statusBarColor = -1; // 状态栏颜色
        private int statusBarStyle = -1; // 状态栏样式
        private int navBarStyle = -1; // 导航栏样式
        private int dialogWidth = 300; // 对话框宽度
        private int loginBtnHeight = 36; // 登录按钮高度
        private Number loginBtnTextSize = 15; // 登录按钮字体大小
        private boolean checkboxHidden = false; // 是否隐藏复选框
        private boolean privacyChecked = false; // 隐私协议是否默认选中
        /**
         * These texts are replaced only by setPrivacyTexts. That call turns null arguments into
         * empty strings rather than restoring these defaults.
         */
        private String privacyAgreeText = "登录即同意"; // 同意文本
        private String privacyConjunction = "和"; // 连接词
        private String privacySeparator = "、"; // 分隔符
        private String privacyTail = "并使用本机号码登录"; // 结尾文本
        private boolean headerVisible = false; // 头部是否可见
        private int privacyGravity = Gravity.CENTER; // 隐私协议文本对齐方式
        private boolean privacyItalic = false; // 隐私协议是否斜体
        private boolean privacyLinkBold = false; // 隐私协议链接是否加粗

        private int loginBtnMargin = 10; // 登录按钮边距
        private boolean loginBtnShadow = false; // 登录按钮是否有阴影
        private boolean dialogFullScreen = false; // 对话框是否全屏
        private boolean statusBarTransparent = false; // 状态栏是否透明
        /**
         * WRAP_CONTENT is a negative LayoutParams constant. Width and height fields defaulting to
         * it hold a layout mode, not a pixel size.
         */
        private int loginBtnWidth = ViewGroup.LayoutParams.WRAP_CONTENT; // 登录按钮宽度
        private int sloganWidth = ViewGroup.LayoutParams.WRAP_CONTENT; // 标语宽度
        private int sloganSize = 12; // 标语字体大小
        /**
         * loginBtnTop stays -1 until setLoginBtnTop is called. loginBtnBottom has no setter on
         * this builder and keeps -1.
         */
        private int loginBtnTop = -1; // 登录按钮顶部边距
        private int loginBtnBottom = -1; // 登录按钮底部边距
        private boolean privacyUnderline = false; // 隐私协议是否有下划线
        private int privacyTop = -1; // 隐私协议顶部边距
        private int privacyBottom = -1; // 隐私协议底部边距
        private int privacyWidth = ViewGroup.LayoutParams.WRAP_CONTENT; // 隐私协议宽度
        private int privacyHeight = ViewGroup.LayoutParams.WRAP_CONTENT; // 隐私协议高度
        private boolean privacyEnabled = false; // 隐私协议是否启用
        private int privacyMargin = -1; // 隐私协议边距
        private int privacyPadding = -1; // 隐私协议内边距
        private boolean privacyBold = false; // 隐私协议是否加粗
        private int checkboxMargin = 9; // 复选框边距
        private boolean dialogFloating = false; // 对话框是否浮动
        private boolean dialogCentered = false; // 对话框是否居中
        private int sloganMargin = 10; // 标语边距

        private boolean dialogDraggable = false; // 对话框是否可拖动
        private boolean privacyVisible = false; // 隐私协议是否可见
        /**
         * Views, the animation and the Toast are kept by reference. build hands these same objects
         * to the config.
         */
        private View headerView = null; // 头部视图
        private Animation enterAnimation = null; // 进入动画
        private int loginBtnColor = 0xff0086d0; // 登录按钮颜色
        private int loginBtnTextColor = 0xffffffff; // 登录按钮文字颜色
        private boolean dialogAnimated = false; // 对话框是否有动画
        private int dialogGravity = Gravity.CENTER; // 对话框重力位置
        private View footerView = null; // 底部视图
        private String dialogTitle = null; // 对话框标题
        private int dialogWidthLimit = ViewGroup.LayoutParams.WRAP_CONTENT; // 对话框宽度限制
        private boolean dialogDimBehind = false; // 对话框背景是否变暗
        private boolean dialogCancelable = false; // 对话框是否可取消
        private Toast toastView = null; // Toast视图
        private boolean toastEnabled = false; // Toast是否启用
        private String toastMessage = null; // Toast消息
        private String toastTitle = null; // Toast标题
        private boolean autoLogin = false; // 是否自动登录
        private boolean autoFinish = false; // 是否自动完成
        private boolean skipConfirm = false; // 是否跳过确认
        private boolean showLoading = false; // 是否显示加载中
        private boolean showTips = false; // 是否显示提示
        private boolean hideNav = false; // 是否隐藏导航栏
        private boolean navVisible = true; // 导航栏是否可见
        private boolean statusBarLight = true; // 状态栏是否为浅色

        /**
         * 设置导航栏阴影
         *
         * @param shadow 阴影值
         * @return 配置构建器实例
         */
        public ConfigBuilder setNavShadow(int shadow) {
            this.navShadow = shadow;
            return this;
        }

        /**
         * No range check is made, so zero or negative sizes are stored as given.
         */
        public ConfigBuilder setCheckboxSize(int size){
            this.checkboxSize=size;
            return this;
        }

        /**
         * 设置登录按钮边距
         *
         * @param margin 边距值
         * @return 配置构建器实例
         */
        public ConfigBuilder setLoginBtnMargin(int margin) {
            this.loginBtnMargin = margin;
            return this;
        }

    /**
     * 设置对话框宽度限制
     *
     * @param widthLimit 宽度限制值
     * @return 配置构建器实例
     */
    public ConfigBuilder setDialogWidthLimit(int widthLimit) {
        // The default is WRAP_CONTENT, so an unset limit reads back as a negative constant.
        this.dialogWidthLimit = widthLimit;
        return this;
    }

    /**
     * 设置导航栏内边距
     *
     * @param padding 内边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setNavPadding(int padding) {
        this.navPadding = padding;
        return this;
    }

    /**
     * 设置协议顶部边距
     *
     * @param top 顶部边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setProtocolTop(int top) {
        this.protocolTop = top;
        return this;
    }

    /**
     * 设置协议复选框颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setProtocolBoxColor(int color) {
        this.protocolBoxColor = color;
        return this;
    }

    /**
     * 设置标语边距
     *
     * @param margin 边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setSloganMargin(int margin) {
        this.sloganMargin = margin;
        return this;
    }

    /**
     * 设置登录按钮高度
     *
     * @param height 高度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnHeight(int height) {
        this.loginBtnHeight = height;
        return this;
    }

    /**
     * 设置协议颜色
     *
     * @param color          普通文字颜色
     * @param highlightColor 高亮文字颜色
     * @return 配置构建器实例
     */
    public ConfigBuilder setProtocolColors(int color, int highlightColor) {
        this.protocolColor = color;
        this.protocolHighlightColor = highlightColor;
        return this;
    }

    /**
     * 设置对话框边距
     *
     * @param left        左边距
     * @param top         上边距
     * @param right       右边距
     * @param bottom      下边距
     * @param bottomAlign 是否底部对齐
     * @return 配置构建器实例
     */
    public ConfigBuilder setDialogMargins(int left, int top, int right, int bottom, boolean bottomAlign) {
        // This sets all five values together and enables offsets. There is no call that changes a
        // single margin on its own.
        this.offsetEnabled = true;
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        this.bottomDialog = bottomAlign;
        return this;
    }

    /**
     * 设置底部视图
     *
     * @param view 底部视图对象
     * @return 配置构建器实例
     */
    public ConfigBuilder setFooterView(View view) {
        this.footerView = view;
        return this;
    }

    /**
     * 添加自定义视图
     *
     * @param view       自定义视图对象
     * @param overlay    是否作为覆盖层
     * @param customizer 视图定制接口
     * @return 配置构建器实例
     */
    public ConfigBuilder addCustomView(View view, boolean overlay, ViewCustomizer customizer) {
        // A null view is ignored and the builder is returned unchanged, so a chain of calls keeps
        // working.
        if (view == null) {
            return this;
        }
        CustomViewItem item = new CustomViewItem();

        // Every item starts with visible false, whatever overlay is.
        item.visible = false;

        item.view = view;
        // This overwrites any tag the caller had set on the view. The caller's view object itself
        // is modified.
        view.setTag("custom_view");
        // The customizer is stored as given and may be null.
        item.customizer = customizer;
        item.overlay = overlay;
        // Adding the same view twice yields two items, and the order of calls is kept. Because the
        // list is shared, configs already built from this builder see the new item too.
        customViews.add(item);
        return this;
    }

    /**
     * 设置手机号字体大小
     *
     * @param size 字体大小
     * @return 配置构建器实例
     */
    public ConfigBuilder setNumberSize(Number size) {
        // A null size is stored as is, and getNumberSize then throws NullPointerException.
        this.numberSize = size;
        return this;
    }

    /**
     * 设置隐私协议前缀
     *
     * @param prefix 前缀文本
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyPrefix(String prefix) {
        this.privacyPrefix = prefix;
        return this;
    }

    /**
     * 设置隐私协议1，名称或URL为空时两者都置为空字符串
     *
     * @param name 协议名称
     * @param url  协议URL
     * @return 配置构建器实例
     */
    public ConfigBuilder setProtocol1(String name, String url) {
        // If either part is null or empty, both fields become "". For example, setProtocol1("A",
        // null) clears the name as well. Only a complete pair is stored.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            this.protocolUrl1 = "";
            this.protocolName1 = "";
        } else {
            this.protocolName1 = name;
            this.protocolUrl1 = url;
        }
        return this;
    }

    /**
     * 设置隐私协议文本，null 视为空字符串
     *
     * @param agreeText   同意文本
     * @param conjunction 连接词
     * @param separator   分隔符
     * @param tail        结尾文本
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyTexts(String agreeText, String conjunction, String separator, String tail) {
        // Each argument is checked on its own. For example, setPrivacyTexts(null, "x", null, null)
        // leaves only the conjunction non-empty.
        this.privacyAgreeText = (agreeText == null) ? "" : agreeText;
        this.privacyConjunction = (conjunction == null) ? "" : conjunction;
        this.privacySeparator = (separator == null) ? "" : separator;
        this.privacyTail = (tail == null) ? "" : tail;
        return this;
    }

    /**
     * 设置Logo是否隐藏
     *
     * @param hidden 是否隐藏
     * @return 配置构建器实例
     */
    public ConfigBuilder setLogoHidden(boolean hidden) {
        this.logoHidden = hidden;
        return this;
    }

    /**
     * 构建AuthPageConfig实例
     *
     * @return 配置的AuthPageConfig对象
     */
    public AuthPageConfig build() {
        // Each call makes a new config. All configs built this way share the builder's customViews
        // list and view objects, so later additions to that list reach earlier configs.
        return new AuthPageConfig(this);
    }

    /**
     * 设置导航栏样式
     *
     * @param style 样式值
     * @return 配置构建器实例
     */
    public ConfigBuilder setNavBarStyle(int style) {
        this.navBarStyle = style;
        return this;
    }

    /**
     * 设置选中复选框图片
     *
     * @param imageResId 图片资源名
     * @return 配置构建器实例
     */
    public ConfigBuilder setCheckImage(String imageResId) {
        this.checkImage = imageResId;
        return this;
    }

    /**
     * 设置隐私协议2，名称或URL为空时两者都置为空字符串
     *
     * @param name 协议名称
     * @param url  协议URL
     * @return 配置构建器实例
     */
    public ConfigBuilder setProtocol2(String name, String url) {
        // The same rule as setProtocol1 applies: both fields become "" unless name and url are
        // both non-empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            this.protocolUrl2 = "";
            this.protocolName2 = "";
        } else {
            this.protocolName2 = name;
            this.protocolUrl2 = url;
        }
        return this;
    }

    /**
     * 设置隐私协议是否有下划线
     *
     * @param underline 是否有下划线
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyUnderline(boolean underline) {
        this.privacyUnderline = underline;
        return this;
    }

    /**
     * 设置标语顶部边距
     *
     * @param top 顶部边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setSloganTop(int top) {
        this.sloganTop = top;
        return this;
    }

    /**
     * 设置登录按钮背景
     *
     * @param drawable 背景资源名
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnBg(String drawable) {
        this.loginBtnBg = drawable;
        return this;
    }


    /**
     * 设置隐私协议链接是否加粗
     *
     * @param bold 是否加粗
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyLinkBold(boolean bold) {
        this.privacyLinkBold = bold;
        return this;
    }

    /**
     * 设置标语颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setSloganColor(int color) {
        this.sloganColor = color;
        return this;
    }

    /**
     * 设置标语文字
     *
     * @param text 标语文本
     * @return 配置构建器实例
     */
    public ConfigBuilder setSloganText(String text) {
        // The text is stored as given. Null is not replaced here, unlike in setPrivacyTexts.
        this.sloganText = text;
        return this;
    }

    /**
     * 设置状态栏是否为浅色
     *
     * @param light 是否为浅色
     * @return 配置构建器实例
     */
    public ConfigBuilder setStatusBarLight(boolean light) {
        this.statusBarLight = light;
        return this;
    }

    /**
     * 设置登录按钮字体大小
     *
     * @param size 字体大小值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnTextSize(int size) {
        // The int is boxed into the Number field. getLoginBtnTextSize returns it as float, so 15
        // gives 15.0f.
        this.loginBtnTextSize = size;
        return this;
    }

    /**
     * 设置对话框标题
     *
     * @param title 标题文本
     * @return 配置构建器实例
     */
    public ConfigBuilder setDialogTitle(String title) {
        this.dialogTitle = title;
        return this;
    }

    /**
     * 设置导航栏是否可见
     *
     * @param visible 是否可见
     * @return 配置构建器实例
     */
    public ConfigBuilder setNavVisible(boolean visible) {
        // Only navVisible changes here. hideNav and navHidden are separate fields and keep their
        // own values.
        this.navVisible = visible;
        return this;
    }

    /**
     * 设置对话框宽度
     *
     * @param width 宽度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setDialogWidth(int width) {
        this.dialogWidth = width;
        return this;
    }

    /**
     * 设置导航栏返回按钮图标
     *
     * @param drawable 图标资源名
     * @return 配置构建器实例
     */
    public ConfigBuilder setNavBackIcon(String drawable) {
        this.navBackIcon = drawable;
        return this;
    }

    /**
     * 设置隐私协议是否加粗
     *
     * @param bold 是否加粗
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyBold(boolean bold) {
        this.privacyBold = bold;
        return this;
    }

    /**
     * 设置Logo高度
     *
     * @param height 高度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLogoHeight(int height) {
        this.logoHeight = height;
        return this;
    }

    /**
     * 设置导航栏标题
     *
     * @param title 标题文本
     * @return 配置构建器实例
     */
    public ConfigBuilder setNavTitle(String title) {
        this.navTitle = title;
        return this;
    }

    /**
     * 设置复选框是否选中
     *
     * @param checked 是否选中
     * @return 配置构建器实例
     */
    public ConfigBuilder setCheckboxChecked(boolean checked) {
        this.checkboxChecked = checked;
        return this;
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setStatusBarColor(int color) {
        // Passing opaque white (0xffffffff) stores -1, which is the same value as the default.
        this.statusBarColor = color;
        return this;
    }

    /**
     * 设置未选中复选框图片
     *
     * @param imageResId 图片资源名
     * @return 配置构建器实例
     */
    public ConfigBuilder setUncheckImage(String imageResId) {
        this.uncheckImage = imageResId;
        return this;
    }

    /**
     * 设置隐私协议是否默认选中
     *
     * @param checked 是否选中
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyChecked(boolean checked) {
        this.privacyChecked = checked;
        return this;
    }

    /**
     * 设置Logo顶部边距
     *
     * @param top 顶部边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLogoTop(int top) {
        this.logoTop = top;
        return this;
    }

    /**
     * 设置对话框是否居中
     *
     * @param centered 是否居中
     * @return 配置构建器实例
     */
    public ConfigBuilder setDialogCentered(boolean centered) {
        this.dialogCentered = centered;
        return this;
    }

    /**
     * 设置Logo宽度
     *
     * @param width 宽度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLogoWidth(int width) {
        this.logoWidth = width;
        return this;
    }

    /**
     * 设置对话框是否可拖动
     *
     * @param draggable 是否可拖动
     * @return 配置构建器实例
     */
    public ConfigBuilder setDialogDraggable(boolean draggable) {
        this.dialogDraggable = draggable;
        return this;
    }

    /**
     * 设置导航栏颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setNavColor(int color) {
        this.navColor = color;
        return this;
    }

    /**
     * 设置头部是否可见
     *
     * @param visible 是否可见
     * @return 配置构建器实例
     */
    public ConfigBuilder setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
        return this;
    }

    /**
     * 设置标语宽度
     *
     * @param width 宽度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setSloganWidth(int width) {
        this.sloganWidth = width;
        return this;
    }

    /**
     * 设置登录按钮是否有阴影
     *
     * @param shadow 是否有阴影
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnShadow(boolean shadow) {
        this.loginBtnShadow = shadow;
        return this;
    }

    /**
     * 设置标语字体大小
     *
     * @param size 字体大小值
     * @return 配置构建器实例
     */
    public ConfigBuilder setSloganSize(int size) {
        this.sloganSize = size;
        return this;
    }

    /**
     * 设置状态栏是否透明
     *
     * @param transparent 是否透明
     * @return 配置构建器实例
     */
    public ConfigBuilder setStatusBarTransparent(boolean transparent) {
        this.statusBarTransparent = transparent;
        return this;
    }

    /**
     * 设置登录按钮顶部边距
     *
     * @param top 顶部边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnTop(int top) {
        this.loginBtnTop = top;
        return this;
    }

    /**
     * 设置登录按钮宽度
     *
     * @param width 宽度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnWidth(int width) {
        this.loginBtnWidth = width;
        return this;
    }

    /**
     * 设置导航栏标题颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setNavTitleColor(int color) {
        this.navTitleColor = color;
        return this;
    }

    /**
     * 设置隐私协议文本对齐方式
     *
     * @param gravity 对齐方式值
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyGravity(int gravity) {
        // Expects Gravity flags. The value is stored without any validation.
        this.privacyGravity = gravity;
        return this;
    }

    /**
     * 设置状态栏样式
     *
     * @param style 样式值
     * @return 配置构建器实例
     */
    public ConfigBuilder setStatusBarStyle(int style) {
        this.statusBarStyle = style;
        return this;
    }

    /**
     * 设置手机号顶部边距
     *
     * @param top 顶部边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setNumberTop(int top) {
        this.numberTop = top;
        return this;
    }

    /**
     * 设置手机号颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setNumberColor(int color) {
        this.numberColor = color;
        return this;
    }

    /**
     * 设置隐私协议高度
     *
     * @param height 高度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyHeight(int height) {
        this.privacyHeight = height;
        return this;
    }

    /**
     * 设置隐私协议宽度
     *
     * @param width 宽度值
     * @return 配置构建器实例
     */
    public ConfigBuilder setPrivacyWidth(int width) {
        this.privacyWidth = width;
        return this;
    }

    /**
     * 设置复选框边距
     *
     * @param margin 边距值
     * @return 配置构建器实例
     */
    public ConfigBuilder setCheckboxMargin(int margin) {
        this.checkboxMargin = margin;
        return this;
    }

    /**
     * 设置登录按钮颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnColor(int color) {
        this.loginBtnColor = color;
        return this;
    }

    /**
     * 设置登录按钮文字颜色
     *
     * @param color 颜色值
     * @return 配置构建器实例
     */
    public ConfigBuilder setLoginBtnTextColor(int color) {
        this.loginBtnTextColor = color;
        return this;
    }

    /**
     * 设置对话框对齐方式
     *
     * @param gravity 对齐方式值
     * @return 配置构建器实例
     */
    public ConfigBuilder setDialogGravity(int gravity) {
        // Stored without validation. The default is Gravity.CENTER.
        this.dialogGravity = gravity;
        return this;
    }
}

    /**
     * 构造函数
     *
     * @param builder 配置构建器实例
     */
    private AuthPageConfig(ConfigBuilder builder) {
        // 初始化导航栏相关配置
        this.navColor = builder.navColor;
        // Each assignment reads only the builder and never another field of this object, so
        // reordering them changes nothing.
        this.navTitle = builder.navTitle;
        this.navTitleColor = builder.navTitleColor;
        this.navBackIcon = builder.navBackIcon;

        // 初始化Logo相关配置
        this.logoWidth = builder.logoWidth;
        this.logoHeight = builder.logoHeight;
        this.logoTop = builder.logoTop;
        this.logoHidden = builder.logoHidden;

        // 初始化手机号相关配置
        this.numberColor = builder.numberColor;
        this.numberTop = builder.numberTop;
        this.numberSize = builder.numberSize;

        // 初始化标语相关配置
        this.sloganText = builder.sloganText;
        this.sloganTop = builder.sloganTop;
        this.sloganColor = builder.sloganColor;

        // 初始化登录按钮相关配置
        this.loginBtnBg = builder.loginBtnBg;
        this.uncheckImage = builder.uncheckImage;
        this.checkImage = builder.checkImage;

        // Copied like every other field. The default of 30 reaches the config unless
        // setCheckboxSize was called.
        this.checkboxSize=builder.checkboxSize;
        // 初始化协议相关配置
        this.protocolName1 = builder.protocolName1;
        this.protocolUrl1 = builder.protocolUrl1;
        this.protocolColor = builder.protocolColor;
        this.protocolHighlightColor = builder.protocolHighlightColor;
        this.protocolName2 = builder.protocolName2;
        this.protocolUrl2 = builder.protocolUrl2;
        this.protocolTop = builder.protocolTop;
        this.protocolBoxColor = builder.protocolBoxColor;

        // 初始化隐私协议文本配置
        this.privacyPrefix = builder.privacyPrefix;
        this.privacyMidText = builder.privacyMidText;
        this.privacySuffix = builder.privacySuffix;
        this.privacyNote = builder.privacyNote;

        // 初始化导航栏隐藏配置
        this.navHidden = builder.navHidden;
        // 初始化复选框选中状态
        this.checkboxChecked = builder.checkboxChecked;
        // 初始化偏移相关配置
        this.offsetEnabled = builder.offsetEnabled;
        this.marginLeft = builder.marginLeft;
        this.marginTop = builder.marginTop;
        this.marginRight = builder.marginRight;
        this.marginBottom = builder.marginBottom;
        this.bottomDialog = builder.bottomDialog;
        // 初始化导航栏高度
        this.navHeight = builder.navHeight;
        // 初始化状态栏配置
        this.statusBarColor = builder.statusBarColor;
        this.statusBarStyle = builder.statusBarStyle;
        this.navBarStyle = builder.navBarStyle;

        this.navShadow = builder.navShadow;
        this.navPadding = builder.navPadding;
        // 初始化对话框宽度
        this.dialogWidth = builder.dialogWidth;
        // 初始化登录按钮高度
        this.loginBtnHeight = builder.loginBtnHeight;
        this.loginBtnTextSize = builder.loginBtnTextSize;
        // 初始化复选框隐藏状态
        this.checkboxHidden = builder.checkboxHidden;
        // 初始化隐私协议选中状态
        this.privacyChecked = builder.privacyChecked;
        // 初始化隐私协议文本配置
        this.privacyAgreeText = builder.privacyAgreeText;
        this.privacyConjunction = builder.privacyConjunction;
        this.privacySeparator = builder.privacySeparator;
        this.privacyTail = builder.privacyTail;
        // 初始化登录按钮阴影
        this.loginBtnShadow = builder.loginBtnShadow;
        // 初始化对话框是否全屏
        this.dialogFullScreen = builder.dialogFullScreen;
        // 初始化状态栏透明配置
        this.statusBarTransparent = builder.statusBarTransparent;
        // 初始化隐私协议链接加粗和斜体
        this.privacyLinkBold = builder.privacyLinkBold;
        this.privacyItalic = builder.privacyItalic;
        // 初始化隐私协议对齐方式
        this.privacyGravity = builder.privacyGravity;
        // 初始化登录按钮宽度
        this.loginBtnWidth = builder.loginBtnWidth;
        // 初始化标语宽度和大小
        this.sloganWidth = builder.sloganWidth;
        this.sloganSize = builder.sloganSize;
        // 初始化登录按钮位置
        this.loginBtnTop = builder.loginBtnTop;
        this.loginBtnBottom = builder.loginBtnBottom;
        // 初始化隐私协议下划线
        this.privacyUnderline = builder.privacyUnderline;
        // 初始化隐私协议位置
        this.privacyTop = builder.privacyTop;
        this.privacyBottom = builder.privacyBottom;
        // 初始化隐私协议尺寸
        this.privacyWidth = builder.privacyWidth;
        this.privacyHeight = builder.privacyHeight;
        // 初始化隐私协议启用状态
        this.privacyEnabled = builder.privacyEnabled;
        // 初始化隐私协议边距和内边距
        this.privacyMargin = builder.privacyMargin;
        this.privacyPadding = builder.privacyPadding;
        // 初始化隐私协议加粗
        this.privacyBold = builder.privacyBold;
        // 初始化复选框边距
        this.checkboxMargin = builder.checkboxMargin;

        this.dialogTitle = builder.dialogTitle;
        this.loginBtnMargin = builder.loginBtnMargin;
        // 初始化对话框浮动和居中
        this.dialogFloating = builder.dialogFloating;
        this.dialogCentered = builder.dialogCentered;
        // 初始化标语边距
        this.sloganMargin = builder.sloganMargin;
        // 初始化对话框拖动
        this.dialogDraggable = builder.dialogDraggable;
        // 初始化隐私协议可见
        this.privacyVisible = builder.privacyVisible;
        this.headerView = builder.headerView;

        this.enterAnimation = builder.enterAnimation;
        this.dialogWidthLimit = builder.dialogWidthLimit;
        // 初始化登录按钮颜色
        this.loginBtnColor = builder.loginBtnColor;
        this.loginBtnTextColor = builder.loginBtnTextColor;
        // 初始化对话框动画和重力
        this.dialogAnimated = builder.dialogAnimated;
        this.dialogGravity = builder.dialogGravity;
        // 初始化底部视图
        this.footerView = builder.footerView;
        // 初始化头部可见
        this.headerVisible = builder.headerVisible;
        // 初始化Toast相关配置
        this.toastView = builder.toastView;
        this.dialogDimBehind = builder.dialogDimBehind;
        this.dialogCancelable = builder.dialogCancelable;
        this.toastEnabled = builder.toastEnabled;
        this.toastMessage = builder.toastMessage;
        this.toastTitle = builder.toastTitle;

        // 初始化各种标志配置
        this.autoLogin = builder.autoLogin;
        this.autoFinish = builder.autoFinish;
        this.skipConfirm = builder.skipConfirm;
        this.showLoading = builder.showLoading;
        this.showTips = builder.showTips;
        this.hideNav = builder.hideNav;
        this.statusBarLight = builder.statusBarLight;
        this.navVisible = builder.navVisible;

        // 初始化自定义视图列表
        this.customViews = builder.customViews;
    }

    // 以下是AuthPageConfig类的各种字段定义（与Builder类中的字段对应）
    private int privacyGravity = Gravity.CENTER;
    /**
     * Field initializers run before the constructor body, and the constructor overwrites every one
     * of them. These initial values never show in a built config.
     */
    private boolean privacyItalic = false;
    private boolean privacyLinkBold = false;
    private int navShadow = -1;
    private int navPadding = -1;
    private boolean statusBarTransparent = false;
    private String privacyPrefix;
    private String privacyMidText;
    private String privacySuffix;
    private String privacyNote;
    private boolean navHidden;
    private int logoWidth;
    private boolean logoHidden;
    /**
     * This is a Number, not a float, so every read goes through floatValue.
     */
    private Number numberSize;
    private String sloganText;
    private String loginBtnBg;
    private String uncheckImage;
    private String checkImage;
    private boolean checkboxChecked;
    private int protocolColor;
    private boolean offsetEnabled;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private boolean bottomDialog;
    private int navHeight;
    private int statusBarColor;
    private int statusBarStyle;
    private int navBarStyle;
    private int dialogWidth;
    private int loginBtnHeight;
    private Number loginBtnTextSize;
    private boolean checkboxHidden;
    private boolean privacyChecked;
    private String privacyAgreeText;
    private String privacyConjunction;
    private String privacySeparator;
    private String privacyTail;
    private boolean headerVisible;
    private int loginBtnMargin;
    private boolean loginBtnShadow;
    private boolean dialogFullScreen;
    private boolean statusBarLight;
    private int loginBtnWidth;
    private int sloganWidth;
    private int sloganSize;
    private int loginBtnTop;
    private int loginBtnBottom;
    private boolean privacyUnderline;
    private int privacyTop;
    private int privacyBottom;
    private int privacyWidth;
    private int privacyHeight;
    private boolean privacyEnabled;
    private int privacyMargin;
    private int privacyPadding;
    private boolean privacyBold;
    private int checkboxMargin;
    private boolean dialogFloating;
    private boolean dialogCentered;
    private int sloganMargin;
    private boolean dialogDraggable;
    private boolean privacyVisible;
    private View headerView;
    private Animation enterAnimation;
    private int loginBtnColor;
    private int loginBtnTextColor;
    private boolean dialogAnimated;
    private int dialogGravity;
    private View footerView;
    private String dialogTitle;
    private int dialogWidthLimit;
    private boolean dialogDimBehind;
    private boolean dialogCancelable;
    private Toast toastView;
    private boolean toastEnabled;
    private String toastMessage;
    private String toastTitle;
    private boolean autoLogin;
    private boolean autoFinish;
    private boolean skipConfirm;
    private boolean showLoading;
    private boolean showTips;
    private boolean hideNav;
    private boolean navVisible;
    private int navColor;
    private String navTitle;
    private int navTitleColor;
    private String navBackIcon;
    private int logoHeight;
    private int logoTop;
    private int numberColor;
    private int numberTop;
    private int sloganTop;
    private int sloganColor;
    private int checkboxSize;
    private String protocolName1;
    private String protocolUrl1;
    private int protocolHighlightColor;
    private String protocolName2;
    private String protocolUrl2;
    private int protocolTop;
    private int protocolBoxColor;
    /**
     * This is the very list object the builder holds, not a copy.
     */
    private List<CustomViewItem> customViews;

    /**
     * 获取复选框边距
     *
     * @return 复选框边距值
     */
    public int getCheckboxMargin() {
        return this.checkboxMargin;
    }

    /**
     * 获取导航栏背景色
     *
     * @return 颜色值
     */
    public int getNavColor() {
        return this.navColor;
    }

    /**
     * 获取导航栏标题
     *
     * @return 标题文本
     */
    public String getNavTitle() {
        return this.navTitle;
    }

    /**
     * 获取导航栏标题颜色
     *
     * @return 颜色值
     */
    public int getNavTitleColor() {
        return this.navTitleColor;
    }

    /**
     * 获取导航栏返回按钮图标
     *
     * @return 图标资源名
     */
    public String getNavBackIcon() {
        return this.navBackIcon;
    }

    /**
     * 检查导航栏是否隐藏
     *
     * @return 是否隐藏
     */
    public boolean isNavHidden() {
        return this.navHidden;
    }

    /**
     * 获取Logo宽度
     *
     * @return 宽度值
     */
    public int getLogoWidth() {
        return this.logoWidth;
    }

    /**
     * 获取Logo高度
     *
     * @return 高度值
     */
    public int getLogoHeight() {
        return this.logoHeight;
    }

    /**
     * 获取Logo顶部边距
     *
     * @return 顶部边距值
     */
    public int getLogoTop() {
        return this.logoTop;
    }

    /**
     * 检查Logo是否隐藏
     *
     * @return 是否隐藏
     */
    public boolean isLogoHidden() {
        return this.logoHidden;
    }

    /**
     * 获取手机号颜色
     *
     * @return 颜色值
     */
    public int getNumberColor() {
        return this.numberColor;
    }

    /**
     * 获取手机号顶部边距
     *
     * @return 顶部边距值
     */
    public int getNumberTop() {
        return this.numberTop;
    }

    /**
     * 获取手机号字体大小
     *
     * @return 字体大小值
     */
    public float getNumberSize() {
        // Unboxes through floatValue, so an int 18 is returned as 18.0f. A null size throws
        // NullPointerException.
        return this.numberSize.floatValue();
    }

    /**
     * 获取标语文本
     *
     * @return 标语文本
     */
    public String getSloganText() {
        return this.sloganText;
    }

    /**
     * 获取标语顶部边距
     *
     * @return 顶部边距值
     */
    public int getSloganTop() {
        return this.sloganTop;
    }

    /**
     * 获取标语颜色
     *
     * @return 颜色值
     */
    public int getSloganColor() {
        return this.sloganColor;
    }

    /**
     * 获取登录按钮背景
     *
     * @return 背景资源名
     */
    public String getLoginBtnBg() {
        return this.loginBtnBg;
    }

    /**
     * 获取未选中复选框图片
     *
     * @return 图片资源名
     */
    public String getUncheckImage() {
        return this.uncheckImage;
    }

    /**
     * 获取选中复选框图片
     *
     * @return 图片资源名
     */
    public String getCheckImage() {
        return this.checkImage;
    }

    /**
     * 获取复选框尺寸
     *
     * @return 尺寸值
     */
    public int getCheckboxSize() {
        return this.checkboxSize;
    }

    /**
     * 检查复选框是否选中
     *
     * @return 是否选中
     */
    public boolean isCheckboxChecked() {
        return this.checkboxChecked;
    }

    /**
     * 获取协议颜色
     *
     * @return 颜色值
     */
    public int getProtocolColor() {
        return this.protocolColor;
    }

    /**
     * 获取协议2文本
     *
     * @return 协议2文本
     */
    public String getProtocolName2() {
        // Returns null if setProtocol2 was never called, and "" if it was called with a missing
        // name or url.
        return this.protocolName2;
    }

    /**
     * 获取协议1文本
     *
     * @return 协议1文本
     */
    public String getProtocolName1() {
        // Returns null if setProtocol1 was never called, and "" if it was called with a missing
        // name or url.
        return this.protocolName1;
    }

    /**
     * 获取协议1URL
     *
     * @return 协议1URL
     */
    public String getProtocolUrl1() {
        return this.protocolUrl1;
    }

    /**
     * 获取协议2URL
     *
     * @return 协议2URL
     */
    public String getProtocolUrl2() {
        return this.protocolUrl2;
    }

    /**
     * 检查是否启用偏移
     *
     * @return 是否启用
     */
    public boolean isOffsetEnabled() {
        // True only after setDialogMargins has been called on the builder.
        return this.offsetEnabled;
    }

    /**
     * 获取左边距
     *
     * @return 边距值
     */
    public int getMarginLeft() {
        // Returns 300 when setDialogMargins was never called, even though isOffsetEnabled is then
        // false.
        return this.marginLeft;
    }

    /**
     * 获取上边距
     *
     * @return 边距值
     */
    public int getMarginTop() {
        // Returns 500 under the same rule as getMarginLeft.
        return this.marginTop;
    }

    /**
     * 获取右边距
     *
     * @return 边距值
     */
    public int getMarginRight() {
        return this.marginRight;
    }

    /**
     * 获取下边距
     *
     * @return 边距值
     */
    public int getMarginBottom() {
        return this.marginBottom;
    }

    /**
     * 检查是否底部弹窗
     *
     * @return 是否底部弹窗
     */
    public boolean isBottomDialog() {
        return this.bottomDialog;
    }

    /**
     * 获取协议顶部边距
     *
     * @return 顶部边距值
     */
    public int getProtocolTop() {
        return this.protocolTop;
    }

    /**
     * 获取协议复选框颜色
     *
     * @return 颜色值
     */
    public int getProtocolBoxColor() {
        return this.protocolBoxColor;
    }

    /**
     * 获取导航栏高度
     *
     * @return 高度值
     */
    public int getNavHeight() {
        return this.navHeight;
    }

    /**
     * 获取状态栏颜色
     *
     * @return 颜色值
     */
    public int getStatusBarColor() {
        // -1 here means either the untouched default or opaque white, since both are the same int.
        return this.statusBarColor;
    }

    /**
     * 获取状态栏样式
     *
     * @return 样式值
     */
    public int getStatusBarStyle() {
        return this.statusBarStyle;
    }

    /**
     * 获取导航栏样式
     *
     * @return 样式值
     */
    public int getNavBarStyle() {
        return this.navBarStyle;
    }

    /**
     * 获取对话框宽度
     *
     * @return 宽度值
     */
    public int getDialogWidth() {
        return this.dialogWidth;
    }

    /**
     * 获取登录按钮高度
     *
     * @return 高度值
     */
    public int getLoginBtnHeight() {
        return this.loginBtnHeight;
    }

    /**
     * 获取登录按钮字体大小
     *
     * @return 字体大小值
     */
    public float getLoginBtnTextSize() {
        // Uses the same unboxing as getNumberSize, so the default 15 comes back as 15.0f.
        return this.loginBtnTextSize.floatValue();
    }

    /**
     * 检查隐私协议是否选中
     *
     * @return 是否选中
     */
    public boolean isPrivacyChecked() {
        return this.privacyChecked;
    }

    /**
     * 获取同意文本
     *
     * @return 文本
     */
    public String getPrivacyAgreeText() {
        // Never null once setPrivacyTexts has run, though it may be "". Before that call it holds
        // the builder default.
        return this.privacyAgreeText;
    }

    /**
     * 获取连接词
     *
     * @return 文本
     */
    public String getPrivacyConjunction() {
        return this.privacyConjunction;
    }

    /**
     * 获取分隔符
     *
     * @return 文本
     */
    public String getPrivacySeparator() {
        return this.privacySeparator;
    }

    /**
     * 获取结尾文本
     *
     * @return 文本
     */
    public String getPrivacyTail() {
        return this.privacyTail;
    }

    /**
     * 检查导航栏是否可见
     *
     * @return 是否可见
     */
    public boolean isNavVisible() {
        return this.navVisible;
    }

    /**
     * 检查是否自动登录
     *
     * @return 是否自动登录
     */
    public boolean isAutoLogin() {
        return this.autoLogin;
    }

    /**
     * 检查是否自动完成
     *
     * @return 是否自动完成
     */
    public boolean isAutoFinish() {
        return this.autoFinish;
    }

    /**
     * 检查是否跳过确认
     *
     * @return 是否跳过确认
     */
    public boolean isSkipConfirm() {
        return this.skipConfirm;
    }

    /**
     * 检查是否显示加载中
     *
     * @return 是否显示加载中
     */
    public boolean isShowLoading() {
        return this.showLoading;
    }

    /**
     * 检查是否显示提示
     *
     * @return 是否显示提示
     */
    public boolean isShowTips() {
        return this.showTips;
    }

    /**
     * 检查是否隐藏导航栏
     *
     * @return 是否隐藏
     */
    public boolean isHideNav() {
        return this.hideNav;
    }

    /**
     * 获取登录按钮边距
     *
     * @return 边距值
     */
    public int getLoginBtnMargin() {
        return this.loginBtnMargin;
    }

    /**
     * 检查登录按钮是否有阴影
     *
     * @return 是否有阴影
     */
    public boolean isLoginBtnShadow() {
        return this.loginBtnShadow;
    }

    /**
     * 检查对话框是否全屏
     *
     * @return 是否全屏
     */
    public boolean isDialogFullScreen() {
        return this.dialogFullScreen;
    }

    /**
     * 检查状态栏是否透明
     *
     * @return 是否透明
     */
    public boolean isStatusBarTransparent() {
        return this.statusBarTransparent;
    }

    /**
     * 检查状态栏是否为浅色
     *
     * @return 是否为浅色
     */
    public boolean isStatusBarLight() {
        return this.statusBarLight;
    }

    /**
     * 获取登录按钮宽度
     *
     * @return 宽度值
     */
    public int getLoginBtnWidth() {
        // May hold WRAP_CONTENT instead of a pixel width.
        return this.loginBtnWidth;
    }

    /**
     * 获取标语宽度
     *
     * @return 宽度值
     */
    public int getSloganWidth() {
        return this.sloganWidth;
    }

    /**
     * 获取标语字体大小
     *
     * @return 字体大小值
     */
    public int getSloganSize() {
        // sloganSize is a plain int, unlike the Number-typed number and button text sizes, so it
        // is returned without conversion.
        return this.sloganSize;
    }

    /**
     * 获取登录按钮顶部边距
     *
     * @return 顶部边距值
     */
    public int getLoginBtnTop() {
        return this.loginBtnTop;
    }

    /**
     * 获取登录按钮底部边距
     *
     * @return 底部边距值
     */
    public int getLoginBtnBottom() {
        return this.loginBtnBottom;
    }

    /**
     * 检查隐私协议是否有下划线
     *
     * @return 是否有下划线
     */
    public boolean isPrivacyUnderline() {
        return this.privacyUnderline;
    }

    /**
     * 获取隐私协议顶部边距
     *
     * @return 顶部边距值
     */
    public int getPrivacyTop() {
        return this.privacyTop;
    }

    /**
     * 获取隐私协议底部边距
     *
     * @return 底部边距值
     */
    public int getPrivacyBottom() {
        return this.privacyBottom;
    }

    /**
     * 获取隐私协议宽度
     *
     * @return 宽度值
     */
    public int getPrivacyWidth() {
        return this.privacyWidth;
    }

    /**
     * 获取隐私协议高度
     *
     * @return 高度值
     */
    public int getPrivacyHeight() {
        return this.privacyHeight;
    }

    /**
     * 获取隐私协议边距
     *
     * @return 边距值
     */
    public int getPrivacyMargin() {
        return this.privacyMargin;
    }

    /**
     * 获取隐私协议内边距
     *
     * @return 内边距值
     */
    public int getPrivacyPadding() {
        return this.privacyPadding;
    }

    /**
     * 检查隐私协议是否加粗
     *
     * @return 是否加粗
     */
    public boolean isPrivacyBold() {
        return this.privacyBold;
    }

    /**
     * 检查对话框是否浮动
     *
     * @return 是否浮动
     */
    public boolean isDialogFloating() {
        return this.dialogFloating;
    }

    /**
     * 检查对话框是否居中
     *
     * @return 是否居中
     */
    public boolean isDialogCentered() {
        return this.dialogCentered;
    }

    /**
     * 获取标语边距
     *
     * @return 边距值
     */
    public int getSloganMargin() {
        return this.sloganMargin;
    }

    /**
     * 检查对话框是否可拖动
     *
     * @return 是否可拖动
     */
    public boolean isDialogDraggable() {
        return this.dialogDraggable;
    }

    /**
     * 获取进入动画
     *
     * @return 动画对象
     */
    public Animation getEnterAnimation() {
        return this.enterAnimation;
    }

    /**
     * 获取登录按钮颜色
     *
     * @return 颜色值
     */
    public int getLoginBtnColor() {
        return this.loginBtnColor;
    }

    /**
     * 获取登录按钮文字颜色
     *
     * @return 颜色值
     */
    public int getLoginBtnTextColor() {
        return this.loginBtnTextColor;
    }

    /**
     * 获取对话框重力位置
     *
     * @return 重力位置值
     */
    public int getDialogGravity() {
        return this.dialogGravity;
    }

    /**
     * 获取底部视图
     *
     * @return 底部视图对象
     */
    public View getFooterView() {
        // Returns the same View passed to setFooterView, or null if it was never set.
        return this.footerView;
    }

    /**
     * 获取对话框标题
     *
     * @return 标题文本
     */
    public String getDialogTitle() {
        return this.dialogTitle;
    }

    /**
     * 获取对话框宽度限制
     *
     * @return 宽度限制值
     */
    public int getDialogWidthLimit() {
        return this.dialogWidthLimit;
    }

    /**
     * 检查头部是否可见
     *
     * @return 是否可见
     */
    public boolean isHeaderVisible() {
        return this.headerVisible;
    }

    /**
     * 获取Toast视图
     *
     * @return Toast对象
     */
    public Toast getToastView() {
        // Returns the Toast object itself, which is shared with the builder.
        return this.toastView;
    }

    /**
     * 检查Toast是否启用
     *
     * @return 是否启用
     */
    public boolean isToastEnabled() {
        return this.toastEnabled;
    }

    /**
     * 获取Toast消息
     *
     * @return 消息文本
     */
    public String getToastMessage() {
        return this.toastMessage;
    }

    /**
     * 获取Toast标题
     *
     * @return 标题文本
     */
    public String getToastTitle() {
        return this.toastTitle;
    }

    /**
     * 获取隐私协议文本对齐方式
     *
     * @return 对齐方式值
     */
    public int getPrivacyGravity() {
        return this.privacyGravity;
    }

    /**
     * 检查隐私协议链接是否加粗
     *
     * @return 是否加粗
     */
    public boolean isPrivacyLinkBold() {
        return this.privacyLinkBold;
    }

    /**
     * 获取隐私协议前缀
     *
     * @return 前缀文本
     */
    public String getPrivacyPrefix() {
        // Null unless setPrivacyPrefix was called. Unlike privacyAgreeText, this field has no
        // default text.
        return this.privacyPrefix;
    }

    /**
     * 获取自定义视图列表
     *
     * @return 自定义视图列表
     */
    public List<CustomViewItem> getCustomViews() {
        // Returns the live list shared with the builder, so a change made through either one
        // reaches both.
        return this.customViews;
    }

    /**
     * 获取协议高亮颜色
     *
     * @return 颜色值
     */
    public int getProtocolHighlightColor() {
        return this.protocolHighlightColor;
    }

    /**
     * 获取导航栏阴影
     *
     * @return 阴影值
     */
    public int getNavShadow() {
        // Returns -1 unless setNavShadow was called.
        return this.navShadow;
    }

    /**
     * 获取导航栏内边距
     *
     * @return 内边距值
     */
    public int getNavPadding() {
        return this.navPadding;
    }}
