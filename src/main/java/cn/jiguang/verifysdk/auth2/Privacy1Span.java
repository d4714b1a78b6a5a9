/*
 * A clickable span for the first privacy link. On a click while the dialog is hidden, it binds the
 * config and opens the configured first privacy URL, then records trace event 4. Drawing uses the
 * configured underline setting and link color.
 */
package cn.jiguang.verifysdk.auth2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jiguang.verifysdk.config.LoginInfo;

final class Privacy1Span extends ClickableSpan {
    final LoginInfo config;
    final PrivacyDialog dialog;

    Privacy1Span(LoginInfo config, PrivacyDialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        if (!this.dialog.isShowing()) {
            this.dialog.bindInfo(this.config);
            this.dialog.openAgreement(this.config.getPrivacy1Url(),
                    this.config.getPrivacy1Name() == null ? this.config.getDefaultPrivacy1Name() : this.config.getPrivacy1Name());
            AuthTrace.trace(4, "privacy 1 clicked.");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(this.config.isUnderlineText());
        ds.setColor(this.config.getLinkColor());
    }
}
