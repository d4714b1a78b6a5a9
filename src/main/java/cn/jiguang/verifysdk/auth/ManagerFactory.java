/*
 * Config listener whose create call returns the shared CuAuthManager instance from getInstance
 * rather than building a new one.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.core.AuthManager;

final class ManagerFactory implements AuthManager.ConfigListener {
    ManagerFactory() {
    }

    @Override
    public AuthManager create() {
        return CuAuthManager.getInstance();
    }
}
