/*
 * A clickable span for the second privacy link. On a click while the dialog is hidden, it binds
 * the config and opens the configured second privacy URL, then records trace event 5. Drawing uses
 * the configured underline setting and link color.
 */
package cn.jiguang.verifysdk.auth2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jiguang.verifysdk.config.LoginInfo;

final class Privacy2Span extends ClickableSpan {
    final LoginInfo config;
    final PrivacyDialog dialog;

    Privacy2Span(LoginInfo config, PrivacyDialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        if (!this.dialog.isShowing()) {
            this.dialog.bindInfo(this.config);
            this.dialog.openAgreement(this.config.getPrivacy2Url(),
                    this.config.getPrivacy2Name() == null ? this.config.getDefaultPrivacy2Name() : this.config.getPrivacy2Name());
            AuthTrace.trace(5, "privacy 2 clicked.");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(this.config.isUnderlineText());
        ds.setColor(this.config.getLinkColor());
    }
}
