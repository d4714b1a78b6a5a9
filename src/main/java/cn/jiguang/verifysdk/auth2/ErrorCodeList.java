package cn.jiguang.verifysdk.auth2;

import java.util.ArrayList;

/**
 * 电信返回的、表示应用配置无效的错误码
 */
public class ErrorCodeList extends ArrayList<Integer> {
    public ErrorCodeList() {
        // 1: appId 或 appKey 无效
        add(1);
    }
}
