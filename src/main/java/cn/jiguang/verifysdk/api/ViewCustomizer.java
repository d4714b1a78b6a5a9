package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * 视图定制接口，用于自定义添加到授权页面的视图
 */
public interface ViewCustomizer {
    /**
     * 执行视图自定义操作
     * @param context 上下文环境
     * @param view 需要定制的视图
     */
    void customize(Context context, View view);
}
