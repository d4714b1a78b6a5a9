/*
 * Starts a prefetch once VerifyManager.init reports a state. The state is ignored, so prefetch is
 * requested after both successful and failed initialization.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

import cn.jiguang.verifysdk.callback.StateListener;
import cn.jiguang.verifysdk.core.VerifyManager;

/**
 * 初始化完成后执行预取的监听器
 */
final class ReleaseListener implements StateListener {
    final Context context; // 上下文环境

    // 构造函数
    ReleaseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        // 执行预取
        VerifyManager.getInstance().prefetch(context);
    }
}
