/*
 * Reacts to the agreement checkbox being toggled. It enables or disables the owner's submit
 * button, swaps the checkbox background between the configured checked and unchecked drawables,
 * and records trace event 6 (checked) or 7 (unchecked). It then passes the change on to the
 * owner's optional checkListener. The owner's config, busy flag and submitButton are read on every
 * toggle.
 */
package cn.jiguang.verifysdk.auth2;

import android.content.Context;
import android.widget.CompoundButton;

import cn.jiguang.verifysdk.util.ActivityChecker;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginHelper owner;

    AgreementCheckListener(LoginHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context cxt = buttonView.getContext();
        int event;
        int imageId;
        String message;
        if (isChecked) {
            // Checking re-enables submit only when confirmation is not skipped and the owner is
            // not busy, while unchecking disables it whatever the busy flag says.
            if (!owner.config.isSkipConfirm() && !owner.busy) {
                owner.submitButton.setEnabled(true);
            }
            try {
                // If the configured drawable name cannot be resolved, the exception from the
                // lookup falls back to the built-in checked image name.
                imageId = ActivityChecker.getDrawableId(cxt, owner.config.getCheckedImage());
            } catch (Exception e) {
                imageId = ActivityChecker.getDrawableId(cxt, "umcsdk_check_image");
            }
            event = 6;
            message = "checkbox checked.";
        } else {
            if (!owner.config.isSkipConfirm()) {
                owner.submitButton.setEnabled(false);
            }
            try {
                imageId = ActivityChecker.getDrawableId(cxt, owner.config.getUncheckedImage());
            } catch (Exception e) {
                imageId = ActivityChecker.getDrawableId(cxt, "umcsdk_uncheck_image");
            }
            event = 7;
            message = "checkbox unchecked.";
        }
        // The trace is recorded before the background changes and before the external listener is
        // called.
        AuthTrace.trace(event, message);
        buttonView.setBackgroundResource(imageId);
        if (owner.checkListener != null) {
            owner.checkListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
