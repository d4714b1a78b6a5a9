/*
 * Single-method callback that receives an orientation as an int.
 */
package cn.jiguang.verifysdk.auth2;

public interface OrientationListener {
    void onOrientationChanged(int orientation);
}
