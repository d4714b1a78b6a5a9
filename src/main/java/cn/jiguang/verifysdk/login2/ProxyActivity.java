/*
 * Base Activity that forwards lifecycle, key, menu, configuration and resource calls to an
 * ActivityDelegate made by createDelegate in onCreate. For hooks whose framework behaviour may be
 * replaced, it passes a SuperCall that runs the Activity's own implementation, so the delegate
 * decides whether and when the default runs. When no delegate exists, most hooks fall back to the
 * framework version, while plain lifecycle notifications call super first and then the delegate.
 */
package cn.jiguang.verifysdk.login2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

public abstract class ProxyActivity extends Activity {


    /**
     * Null until onCreate assigns it, and it stays null if createDelegate returns null; every hook
     * checks for that.
     */
    ActivityDelegate delegate;


    public abstract ActivityDelegate createDelegate();


    /**
     * The base ActivityDelegate returns whatever the SuperCall yields, which is the framework
     * Resources, and a null from an override is replaced by them too.
     */
    @Override
    public Resources getResources() {
        if (delegate != null) {
            Resources r = delegate.resolveResources(this, new ActivityDelegate.SuperCall() {
                @Override
                public Object call() {
                    return ProxyActivity.super.getResources();
                }
            });
            // avoid npe
            return r == null ? super.getResources() : r;
        } else {
            return super.getResources();
        }
    }


    /**
     * With no delegate the press is ignored. With a delegate, the default back handling runs only
     * if the delegate calls callSuper.
     */
    @Override
    public void onBackPressed() {
        if (delegate != null) {
            delegate.onBackPressed(this, new ActivityDelegate.SuperCall() {
                @Override
                public Object call() {
                    ProxyActivity.super.onBackPressed();
                    return null;
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        if (delegate != null) {
            delegate.onConfigurationChanged(this, configuration, new ActivityDelegate.SuperCall() {
                @Override
                public Object call() {
                    ProxyActivity.super.onConfigurationChanged(configuration);
                    return null;
                }
            });
        } else {
            super.onConfigurationChanged(configuration);
        }
    }


    /**
     * super.onCreate runs before the delegate is created, so the delegate receives an Activity
     * that can already read getIntent or call finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = createDelegate();
        if (delegate != null) {
            delegate.onCreate(this, savedInstanceState);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (delegate != null) {
            return delegate.onCreateOptionsMenu(this, menu, new ActivityDelegate.SuperCall() {
                @Override
                public Object call() {
                    return ProxyActivity.super.onCreateOptionsMenu(menu);
                }
            });
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }


    /**
     * super.onDestroy runs before the delegate is notified, unlike the hooks that hand over a
     * SuperCall.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy(this);
        }
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (delegate != null) {
            return delegate.onKeyDown(this, keyCode, event, new ActivityDelegate.SuperCall() {
                @Override
                public Object call() {
                    return ProxyActivity.super.onKeyDown(keyCode, event);
                }
            });
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Neither super.onNewIntent nor setIntent is called, so getIntent keeps returning the
     * launching Intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (delegate != null) {
            delegate.onNewIntent(this, intent);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause(this);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (delegate != null) {
            delegate.onRestart(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume(this);
        }
    }


    /**
     * getIntent() here is always the launching Intent, because onNewIntent never replaces it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart(this, getIntent());
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop(this);
        }
    }
}
