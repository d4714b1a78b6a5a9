package cn.jiguang.verifysdk.api;

/**
 * 结果回调泛型接口，用于接收各种类型的异步操作结果
 *
 * @param <T> 泛型参数，表示回调结果的类型
 */
public interface ResultCallback<T> {
    /**
     * 回调方法，用于返回操作结果
     *
     * @param code 结果状态码
     * @param data 结果数据，类型由泛型参数T决定
     */
    void onResult(final int code, final T data);
}
