/*
 * On dismissal, drops all pending work on page.handler, hides each of the two dialogs that is
 * showing, then closes the page with the flag set to true.
 */
package cn.jiguang.verifysdk.cmcc;

class AuthPageDismissCallback implements e.d.a.a.d.n.a_2 {

    final AuthPage page;

    AuthPageDismissCallback(AuthPage page) {
        this.page = page;
    }

    @Override
    public void a() {
        page.handler.removeCallbacksAndMessages(null);

        if (page.primaryDialog != null && page.primaryDialog.isShowing()) {
            page.primaryDialog.dismiss();
        }

        if (page.secondaryDialog != null && page.secondaryDialog.isShowing()) {
            page.secondaryDialog.dismiss();
        }

        AuthPage.closeAuthPage(page, true);
    }
}
