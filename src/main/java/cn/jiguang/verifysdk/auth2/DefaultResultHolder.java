/*
 * Thread-safe in-memory map of prelogin results that leaves expiry checks to callers. get can
 * return an expired entry, so callers pair it with isValid, as fetchPhoneInfo does.
 */
package cn.jiguang.verifysdk.auth2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jiguang.verifysdk.core.AuthResult2;

/**
 * 内存中的预取号结果缓存，过期的结果无效
 */
public class DefaultResultHolder implements ResultHolder<AuthResult2> {
    /**
     * ConcurrentHashMap rejects null keys and values, which is why each method guards against
     * null.
     */
    private final Map<String, AuthResult2> results = new ConcurrentHashMap<>();

    @Override
    public AuthResult2 get(String key) {
        return key == null ? null : results.get(key);
    }

    @Override
    public void saveResult(String key, AuthResult2 value) {
        if (key == null) return;
        if (value == null) {
            results.remove(key);
        } else {
            // 应答未给出有效期时按默认时长缓存
            if (value.expiry == 0) value.expiry = System.currentTimeMillis() + AuthResult2.PRELOGIN_VALIDITY;
            results.put(key, value);
        }
    }

    @Override
    public boolean isValid(AuthResult2 value) {
        // The comparison is strict, so an entry expiring exactly now is already invalid.
        return value != null && value.expiry > System.currentTimeMillis();
    }

    @Override
    public void clear() {
        results.clear();
    }
}
