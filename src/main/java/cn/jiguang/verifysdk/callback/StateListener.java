package cn.jiguang.verifysdk.callback;

/**
 * 初始化状态监听，state 为 1 表示成功
 */
public interface StateListener {
    void onStateChanged(int state);
}
