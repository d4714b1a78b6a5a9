/*
 * Dismisses page.primaryDialog on back-key events whose repeat count is zero, so the auto-repeats
 * of a held key are ignored.
 */
package cn.jiguang.verifysdk.cmcc;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogPrimaryBackKeyListener implements DialogInterface.OnKeyListener {

    final AuthPage page;

    DialogPrimaryBackKeyListener(AuthPage page) {
        this.page = page;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            page.primaryDialog.dismiss();
        }
        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs.
        return false;
    }
}
