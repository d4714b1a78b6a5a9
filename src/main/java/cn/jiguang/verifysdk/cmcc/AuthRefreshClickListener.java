/*
 * Closes the auth page on click, passing false where AuthPageDismissCallback passes true.
 */
package cn.jiguang.verifysdk.cmcc;

import android.view.View;

class AuthRefreshClickListener implements View.OnClickListener {

    final AuthPage page;

    AuthRefreshClickListener(AuthPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        AuthPage.closeAuthPage(page, false);
    }
}
