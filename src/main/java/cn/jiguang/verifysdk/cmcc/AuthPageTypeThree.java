/*
 * Adds nothing to ActivityDelegate; getCustomView returns it for login style 3.
 */
package cn.jiguang.verifysdk.cmcc;

import cn.jiguang.verifysdk.login2.ActivityDelegate;

public class AuthPageTypeThree extends ActivityDelegate {
}
