/*
 * Lazily created, process-wide AuthManager singleton; getInstance uses double-checked locking, and
 * the volatile field makes other threads see a fully built instance.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.core.AuthManager;

public class CuAuthManager extends AuthManager {
    private static volatile CuAuthManager instance;

    private CuAuthManager() {
    }

    public static CuAuthManager getInstance() {
        if (instance == null) {
            synchronized (CuAuthManager.class) {
                if (instance == null) {
                    instance = new CuAuthManager();
                }
            }
        }

        return instance;
    }
}
