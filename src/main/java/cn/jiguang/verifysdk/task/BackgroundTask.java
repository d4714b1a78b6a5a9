/*
 * Builds a Runnable that only calls AuthManager.getInstance().getConfig() and ignores the value it
 * returns.
 */
package cn.jiguang.verifysdk.task;

import cn.jiguang.verifysdk.core.AuthManager;

/**
 * 初始化时在后台执行的任务：读入上次保存的配置
 */
public class BackgroundTask {
    public Runnable build() {
        return new Runnable() {
            @Override
            public void run() {
                AuthManager.getInstance().getConfig();
            }
        };
    }
}
