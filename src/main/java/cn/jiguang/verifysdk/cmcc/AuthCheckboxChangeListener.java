/*
 * Keeps the check image in step with the checkbox: each change reads an image name through
 * h_2.a(page.context).c() and falls back to a fixed default name if anything in that chain throws.
 */
package cn.jiguang.verifysdk.cmcc;

import android.widget.CompoundButton;

import e.d.a.a.a.h_2;
import e.d.a.a.d.v;

class AuthCheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AuthPage page;

    AuthCheckboxChangeListener(AuthPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            page.loginButton.setEnabled(true);

            try {
                // The checked branch reads its name from d() and the unchecked branch from da();
                // any exception, while reading the name or while setting the background, leads to
                // the matching default below.
                page.checkImage.setBackgroundResource(
                        v.a(page.activity, h_2.a(page.context).c().d()));
            } catch (Exception e) {
                page.checkImage.setBackgroundResource(
                        v.a(page.activity, "umcsdk_check_image"));
            }
        } else {
            page.loginButton.setEnabled(true);

            try {
                page.checkImage.setBackgroundResource(
                        v.a(page.activity, h_2.a(page.context).c().da()));
            } catch (Exception e) {
                page.checkImage.setBackgroundResource(
                        v.a(page.activity, "umcsdk_uncheck_image"));
            }
        }
    }
}
