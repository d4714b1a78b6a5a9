/*
 * Receives system configuration changes and passes only orientation changes on to registered
 * listeners. It remembers the last orientation, starting from the constructor value, so repeated
 * callbacks with the same orientation notify nobody. Listeners are called in registration order
 * and never removed; null entries are accepted and skipped.
 */
package cn.jiguang.verifysdk.auth2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.util.Logger;

public class ConfigChangeDispatcher implements ComponentCallbacks {
    private List<OrientationListener> listeners = new ArrayList<>();
    private int orientation;

    public ConfigChangeDispatcher(int orientation) {
        this.orientation = orientation;
    }

    private void notifyOrientationChanged(int orientation) {
        for (OrientationListener listener : listeners) {
            if (listener != null) {
                listener.onOrientationChanged(orientation);
            }
        }
    }

    public void addListener(OrientationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.info("CMComponentCallback", "[onConfigurationChanged] new config = " + newConfig);
        // Other kinds of configuration change are only logged and never reach the listeners.
        if (this.orientation != newConfig.orientation) {
            this.orientation = newConfig.orientation;
            notifyOrientationChanged(this.orientation);
        }
    }

    @Override
    public void onLowMemory() {

    }
}
