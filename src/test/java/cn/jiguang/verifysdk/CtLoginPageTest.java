/*
 * Exercises CtLoginActivity for a "CT" SIM. It covers login gated by the terms checkbox, a
 * rotation while the terms dialog is open, a back press, a dismiss, and a carrier whitelist
 * without "CT". It also covers a "CU" SIM whose login yields no intent. Each round builds a new
 * page from a fresh login intent after answers is cleared, so assertions see only that round. The
 * test server also exchanges the page's token for the SIM's number.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jiguang.verifysdk.api.AuthPageConfig;
import cn.jiguang.verifysdk.api.VerifySdk;
import cn.jiguang.verifysdk.core.VerifyManager;

@RunWith(RobolectricTestRunner.class)
public class CtLoginPageTest {

    @Test
    public void loginPageLogsInCancelsAndDismisses() throws Exception {
        TestDevice.server();
        TestDevice.sim("46003", "13300001234");
        assertEquals("8000 init success", TestDevice.init());
        VerifySdk.setUiConfig(new AuthPageConfig.ConfigBuilder().setSloganText("My slogan")
                .setProtocol1("My terms", "https://example.com/terms").build());

        List<String> answers = new ArrayList<>();
        // setup runs the activity up to resumed, so the page is laid out before its text is read.
        ActivityController<CtLoginActivity> page = Robolectric.buildActivity(CtLoginActivity.class, TestDevice.loginAuth(answers)).setup();
        View root = page.get().getWindow().getDecorView();
        String shown = TestDevice.texts(root);
        // The masked number must be followed directly by the custom slogan.
        assertTrue(shown, shown.contains("133****1234|My slogan|"));
        assertTrue(shown, shown.contains("My terms"));
        page.get().findViewById(1007).performClick();
        // Tapping view 1007 while the box is unchecked only shows this agreement toast.
        assertEquals("请先阅读并勾选同意服务条款", ShadowToast.getTextOfLatestToast());
        // A rotation rebuilds the page and closes the old page's terms dialog.
        CheckBox box = TestDevice.find(root, CheckBox.class);
        TextView terms = (TextView) ((ViewGroup) box.getParent()).getChildAt(1);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        // Clicks the last clickable span of the terms text, which opens the dialog checked next.
        links[links.length - 1].onClick(terms);
        Dialog termsDialog = ShadowDialog.getLatestDialog();
        assertTrue(termsDialog.isShowing());
        Configuration landscape = new Configuration(page.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.configurationChange(landscape);
        // After the configuration change, the dialog from before no longer shows.
        assertFalse(termsDialog.isShowing());
        TestDevice.find(root, CheckBox.class).setChecked(true);
        page.get().findViewById(1007).performClick();
        TestDevice.await(() -> answers.stream().anyMatch(a -> a.endsWith(" CT")));
        // The exact list: events 4, 6 and 8 come before the 6000 result tagged CT.
        assertEquals("[event 4, event 6, event 8, 6000 CT]", answers.toString());
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        // The token is exchanged for the SIM's number with code 3000.
        assertEquals("3000 13300001234", TestDevice.loginWithToken(TestDevice.APP_ID, TestDevice.APP_KEY, TestDevice.lastToken));

        answers.clear();
        page = Robolectric.buildActivity(CtLoginActivity.class, TestDevice.loginAuth(answers)).setup();
        // A back press reports 6002 with the CT tag.
        page.get().onBackPressed();
        TestDevice.await(() -> answers.contains("6002 CT"));
        page.pause().stop().destroy();

        answers.clear();
        page = Robolectric.buildActivity(CtLoginActivity.class, TestDevice.loginAuth(answers)).setup();
        // dismiss reports the same 6002 and finishes the page.
        VerifySdk.dismiss();
        TestDevice.await(() -> answers.contains("6002 CT"));
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();

        // A carrier whitelist without CT, set while the page starts: setup fails and the page
        // finishes and is released.
        answers.clear();
        Intent launch = TestDevice.loginAuth(answers);
        // The whitelist is set after the intent is made but before the page is built, so the
        // page's setup sees only "CM".
        VerifyManager.getInstance().setCarrierWhitelist(Collections.singleton("CM"));
        page = Robolectric.buildActivity(CtLoginActivity.class, launch).setup();
        // A failed setup finishes the page at once, checked before it is torn down.
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        // Resetting to null lifts the restriction for the rounds that follow.
        VerifyManager.getInstance().setCarrierWhitelist(null);

        // The CU page is reached through the CU pre-login, whose blanked channel names match no channel.
        answers.clear();
        TestDevice.sim("46001", "13100001234");
        // For the CU SIM no login intent comes back, and the single answer reads "7001 null".
        assertNull(TestDevice.loginAuth(answers));
        assertEquals("[7001 null]", answers.toString());
    }
}
