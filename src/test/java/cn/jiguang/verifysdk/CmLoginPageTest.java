/*
 * Drives LoginAuthActivity for a "CM" SIM through a full login, a back press, an idle timeout, a
 * page the SDK can't build, and a dismiss, checking the code each path reports. Each round opens a
 * fresh page from a login intent that records into the shared answers list. The token from the
 * successful login is then exchanged with the test server for the SIM's number.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmic.sso.sdk.activity.LoginAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.AuthPageConfig;
import cn.jiguang.verifysdk.api.VerifySdk;

@RunWith(RobolectricTestRunner.class)
public class CmLoginPageTest {

    static ActivityController<LoginAuthActivity> open(List<String> answers) throws Exception {
        // Clearing before building keeps a previous round's answers out of the next assertion.
        answers.clear();
        return Robolectric.buildActivity(LoginAuthActivity.class, TestDevice.loginAuth(answers)).setup();
    }

    @Test
    public void cmPageLogsInCancelsTimesOutAndDismisses() throws Exception {
        TestDevice.server();
        TestDevice.sim("46000", "13800001234");
        assertEquals("8000 init success", TestDevice.init());

        TextView own = new TextView(TestDevice.app());
        List<String> answers = new ArrayList<>();
        // The customizer runs while the page is built and is logged as "customized true".
        VerifySdk.setUiConfig(new AuthPageConfig.ConfigBuilder().setProtocol1("Bar Terms", "https://example.com/terms")
                .addCustomView(own, false, (ctx, view) -> answers.add("customized " + (view == own))).build());
        ActivityController<LoginAuthActivity> page = open(answers);
        String shown = TestDevice.texts(page.get().getWindow().getDecorView());
        // The number must appear masked, keeping its first three and last four digits, and the
        // terms title in 《》 brackets.
        assertTrue(shown, shown.contains("138****1234") && shown.contains("《Bar Terms》"));
        own.performClick();
        CheckBox box = TestDevice.find(page.get().getWindow().getDecorView(), CheckBox.class);
        // Assumes the terms text sits next to the checkbox as child 1 of the same parent.
        TextView terms = (TextView) ((ViewGroup) box.getParent()).getChildAt(1);
        ((Spanned) terms.getText()).getSpans(0, 1000, ClickableSpan.class)[0].onClick(terms);
        // Tapping the terms link opens a dialog over the page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        box.setChecked(true);
        // View 1007 is tapped only after the box is checked.
        page.get().findViewById(1007).performClick();
        TestDevice.await(() -> answers.contains("6000 CM") && answers.contains("event 1"));
        // The full list fixes the order: the customizer first, then events 3, 6, 8 and 1, with the
        // 6000 result last. Clicking own adds no entry.
        assertEquals("[customized true, event 3, event 6, event 8, event 1, 6000 CM]", answers.toString());
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        // The page's token is exchanged with the test server for the SIM's number, reported with
        // 3000.
        assertEquals("3000 13800001234", TestDevice.loginWithToken(TestDevice.APP_ID, TestDevice.APP_KEY, TestDevice.lastToken));

        ActivityController<LoginAuthActivity> back = open(answers);
        // A back press cancels and is reported as 6002.
        back.get().onBackPressed();
        TestDevice.await(() -> answers.contains("6002 CM"));
        back.pause().stop().destroy();

        ActivityController<LoginAuthActivity> idle = open(answers);
        // Advancing the main looper 11 seconds with no input lets the page time out with a result
        // code starting with 2005, after which it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        TestDevice.await(() -> answers.stream().anyMatch(a -> a.startsWith("2005")));
        TestDevice.await(() -> idle.get().isFinishing());
        idle.pause().stop().destroy();

        // The SDK can't build its page.
        e.d.a.a.a.h_2.nextLoginResultCode("200040");
        answers.clear();
        TestDevice.loginAuth(answers);
        // The queued "200040" login result reaches the app as 6003.
        TestDevice.await(() -> answers.contains("6003 CM"));

        ActivityController<LoginAuthActivity> dismissed = open(answers);
        // dismiss closes the open page from outside and reports 6002, the same code as a back
        // press.
        VerifySdk.dismiss();
        TestDevice.await(() -> answers.contains("6002 CM"));
        TestDevice.await(() -> dismissed.get().isFinishing());
    }
}
