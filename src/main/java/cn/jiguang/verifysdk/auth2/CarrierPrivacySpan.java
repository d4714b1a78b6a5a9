/*
 * Makes a clickable span in the agreement text that opens the operator's agreement page in the
 * privacy dialog. It styles the link with the configured underline setting and color. The config
 * is bound to the dialog before each open, and clicks are ignored when no dialog was supplied or
 * the dialog is already showing.
 */
package cn.jiguang.verifysdk.auth2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jiguang.verifysdk.config.LoginInfo;

final class CarrierPrivacySpan extends ClickableSpan {
    final LoginInfo config;
    final PrivacyDialog dialog;
    final LoginHelper.Operator operator;
    final String url;

    CarrierPrivacySpan(LoginInfo config, PrivacyDialog dialog, LoginHelper.Operator operator, String url) {
        this.config = config;
        this.dialog = dialog;
        this.operator = operator;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.bindInfo(this.config);
            String privacyName = null;
            // The page title depends on the operator: the CM operator gets a fixed title, CT and
            // CU get an empty string, and any other operator leaves it null, which is then passed
            // on as an empty string.
            if (this.operator == LoginHelper.Operator.OPERATOR_CT) {
                privacyName = "";
            } else if (this.operator == LoginHelper.Operator.OPERATOR_CU) {
                privacyName = "";
            } else if (this.operator == LoginHelper.Operator.OPERATOR_CM) {
                privacyName = "中国移动认证服务条款";
            }
            this.dialog.openAgreement(this.url, privacyName != null ? privacyName : "");
            AuthTrace.trace(3, "carrier privacy clicked.");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The config is read each time the span is drawn, so a changed link color or underline
        // setting shows on the next redraw.
        super.updateDrawState(ds);
        ds.setUnderlineText(this.config.isUnderlineText());
        ds.setColor(this.config.getLinkColor());
    }
}
