/*
 * A plain holder handed to ResultListener.onResult; it has no behaviour of its own.
 */
package cn.jiguang.verifysdk.result;

import android.view.View;

import cn.jiguang.verifysdk.core.CustomViewCallback;

/**
 * 自定义视图点击的结果: 视图的回调、被点击的视图, 以及是否随后关闭登录页。
 */
public class AuthResult {
    public CustomViewCallback callback;
    public boolean success;
    public View data;
}
