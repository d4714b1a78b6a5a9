package cn.jiguang.verifysdk.login2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

/**
 * When a Activity extended from {@link ProxyActivity}, like:
 * <pre>
 * public class MyActivity extends ProxyActivity {
 * 
 *      public ActivityDelegate createDelegate() {
 *          return new MyActivityDelegate();
 *      }
 * }
 * </pre>
 * Then its delegate should extends {@code ActivityDelegate}, like this:
 * <pre>
 * public class MyActivityDelegate extends ActivityDelegate {
 * 
 *      public void onCreate(Activity activity, Bundle savedInstanceState) {
 *          // initialization...
 *      }
 * }
 * </pre>
 * Notice: the {@link Activity} parameter of delegate's method is the {@link ProxyActivity} represents.
 */
public abstract class ActivityDelegate {
    
    /**
     * Runs the matching Activity super method. A delegate that overrides a method and never calls
     * it suppresses the default Activity behavior.
     */
    public interface SuperCall {
        Object call();
    }
    
    private void runCallback(SuperCall callSuper) {
        if ( null != callSuper ) {
            callSuper.call();
        }
    }
    
    /**
     * Returns null when callSuper is null; ProxyActivity then falls back to super.getResources().
     */
    public Resources resolveResources(Activity activity,
            SuperCall callSuper) {
        return (Resources)(null != callSuper ? callSuper.call() : null);
    }
    
    public void onDestroy(Activity activity) {
        
    }
    
    public void onNewIntent(Activity activity, Intent intent) {
        
    }
    
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
            SuperCall callSuper) {
        runCallback(callSuper);
    }
    
    public void onCreate(Activity activity, Bundle saveInstanceState) {
        
    }
    
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event,
            SuperCall callSuper) {
        // The SuperCall result is the boxed boolean from Activity's own method. Without a
        // callSuper the key is reported as not handled.
        return null != callSuper ? (Boolean)callSuper.call() : false;
    }
    
    public boolean onCreateOptionsMenu(Activity activity, Menu menu,
            SuperCall callSuper) {
        // Returning false without a callSuper keeps the options menu from being shown.
        return null != callSuper ? (Boolean)callSuper.call() : false;
    }
    
    public void onPause(Activity activity) {
        
    }
    
    public void onStart(Activity activity, Intent intent) {
        
    }
    
    public void onBackPressed(Activity activity, SuperCall callSuper) {
        runCallback(callSuper);
    }
    
    public void onRestart(Activity activity) {
        
    }
    
    public void onResume(Activity activity) {
        
    }
    
    public void onStop(Activity activity) {
        
    }
    
}
