package cn.jiguang.verifysdk.auth2;

/**
 * 预取号结果缓存，按 SIM 卡缓存键存取
 */
public interface ResultHolder<T> {
    T get(String key);

    /**
     * value 为 null 时删除
     */
    void saveResult(String key, T value);

    boolean isValid(T value);

    void clear();
}
