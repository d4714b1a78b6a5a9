/*
 * Mutable record of one custom view; fields are set directly and default to null and false.
 */
package cn.jiguang.verifysdk.model;

import android.view.View;

import cn.jiguang.verifysdk.api.ViewCustomizer;

/**
 * AuthPageConfig.addCustomView 添加的一个自定义视图。
 */
public class CustomViewItem {
    public View view;
    /**
     * 视图的定制回调，可为null
     */
    public ViewCustomizer customizer;
    public boolean visible;
    /**
     * 是否作为覆盖层
     */
    public boolean overlay;
}
