package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * 默认视图定制实现，作为ViewCustomizer的默认空实现
 */
class DefaultViewCustomizer implements ViewCustomizer {
    /**
     * 空实现，默认不对视图进行任何处理
     * @param context 上下文环境
     * @param view 需要定制的视图
     */
    @Override
    public void customize(Context context, View view) {
        // 默认实现：不做任何修改
    }
}
