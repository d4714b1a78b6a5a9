/*
 * Runs the a_2 stored under this button's key in the shared view map, then closes the page for
 * finish keys; a missing map entry makes the click throw.
 */
package cn.jiguang.verifysdk.cmcc;

import android.view.View;

import java.util.HashMap;

import e.d.a.a.a_2;
import e.d.a.a.d.h_2;

class AuthButtonClickListener implements View.OnClickListener {

    final AuthPage page;
    final HashMap viewMap;
    final String buttonKey;

    AuthButtonClickListener(AuthPage page, HashMap viewMap, String buttonKey) {
        this.page = page;
        this.viewMap = viewMap;
        this.buttonKey = buttonKey;
    }

    @Override
    public void onClick(View view) {
        ((a_2) this.viewMap.get(this.buttonKey)).a().a(page.context.getApplicationContext());

        // Matching is by substring, so any key containing this name closes the page, and release
        // runs before the activity finishes.
        if (this.buttonKey.contains("umcskd_authority_finish")) {
            h_2.a("authPageOut");
            page.release();
            page.activity.finish();
        }
    }
}
