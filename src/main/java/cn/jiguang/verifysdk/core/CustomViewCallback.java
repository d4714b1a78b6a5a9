/*
 * Callback that receives a context and a view from a custom view.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.view.View;

/**
 * 自定义视图点击回调
 */
public interface CustomViewCallback {
    void customize(Context context, View view);
}
