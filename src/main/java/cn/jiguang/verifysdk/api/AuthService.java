package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;

import cn.jiguang.verifysdk.login2.ActivityDelegate;

/**
 * 认证服务的抽象类，定义认证流程的核心接口方法
 */
public abstract class AuthService {
    // 设置超时时间
    public abstract void setTimeout(long timeout);

    // 预验证
    public abstract void preVerify(final Context context, final int timeout, final TokenCallback callback);

    // 请求token
    public abstract void requestToken(final Context context, final int timeout, final ResultCallback<String> callback);

    // 执行认证流程
    public abstract void verify(final Context context, final int timeout, final AuthCallback callback);

    // 使用token登录
    public abstract void loginWithToken(final Context context, final String appId, final String appKey, final String token, final ResultCallback<String> callback);

    // 执行登录认证
    public abstract void loginAuth(final Context context, final boolean showLoading, final AuthCallback callback, final ErrorCallback error);

    // 恢复认证状态
    public abstract void setBundleConfig(final Bundle state);

    // 设置UI配置
    public abstract void setUiConfig(final AuthPageConfig uiConfig);

    // 设置应用密钥
    public abstract void setAppKey(final String appKey);

    // 设置运营商白名单
    public abstract void setCarrierWhitelist(final Set<String> whitelist);

    // 启用/禁用认证功能
    public abstract void setEnabled(final boolean enabled);

    // 检查当前环境是否支持一键认证
    public abstract boolean isSupported(final Context context);

    // 关闭认证页面
    public abstract void dismiss();

    // 预取认证资源
    public abstract void prefetch(final Context context);

    // 按ID获取自定义视图
    public abstract ActivityDelegate getCustomView(final int viewId);

    // 启用/禁用日志输出
    public abstract void setLogEnabled(final boolean enabled);

    // 启用/禁用缓存功能
    public abstract void setCacheEnabled(final boolean enabled);

    // 检查服务是否已初始化
    public abstract boolean isInitialized();

    // 清理资源和状态
    public abstract void cleanup();
}
