/*
 * Plays a host app under Robolectric for a 46000 and then a 46003 SIM: it inits once through
 * HostActivity, then per SIM calls isSupported, preVerify, verify and loginAuth, waiting on the
 * growing answers list between steps. On the login page it reads the masked number, ticks the
 * checkbox and clicks login, then compares the six recorded answers with the expected list.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jiguang.verifysdk.TestDevice;
import standin.server.VendorServer;

/**
 * Runs the host app under Robolectric against the stand-ins and the stand-in vendor server, with a
 * China Mobile SIM and then a China Telecom SIM, and prints what each call answered. On the login
 * page it plays the user: it reads the masked number, ticks the box and taps login.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void hostAppOnChinaMobileAndChinaTelecom() throws Exception {
        VendorServer server = new VendorServer();
        server.registerApp(HostActivity.APP_ID, HostActivity.APP_KEY);
        // The server is built here rather than by TestDevice.server(), so the registered app and
        // the manifest key come from HostActivity's constants.
        TestDevice.settings(HostActivity.APP_KEY, server.url());
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.init();
        TestDevice.await(() -> host.answers.size() == 1);

        for (String[] sim : new String[][]{{"46000", "13800001234", "CM"}, {"46003", "13300001234", "CT"}}) {
            System.out.println("== SIM " + sim[0] + " (" + sim[2] + ") " + sim[1]);
            TestDevice.sim(sim[0], sim[1]);
            host.answers.clear();
            host.checkSupported();
            host.preVerify();
            // isSupported answers at once, so a count of two means preVerify's answer has arrived
            // as well.
            TestDevice.await(() -> host.answers.size() == 2);
            host.verify();
            // Four answers: verify's, then loginWithToken's from the exchange the verify callback
            // starts on 2000.
            TestDevice.await(() -> host.answers.size() == 4);
            host.loginAuth();
            TestDevice.await(() -> shadowOf(TestDevice.app()).peekNextStartedActivity() != null);
            Intent page = shadowOf(TestDevice.app()).getNextStartedActivity();
            Class<? extends Activity> pageClass = Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class);
            Activity login = Robolectric.buildActivity(pageClass, page).setup().get();
            // Matches three digits, four asterisks and four digits, e.g. 138****1234; when none is
            // found the printout says no number.
            Matcher masked = Pattern.compile("\\d{3}\\*{4}\\d{4}").matcher(TestDevice.texts(login.getWindow().getDecorView()));
            System.out.println("login page shows: " + (masked.find() ? masked.group() : "no number"));
            TestDevice.find(login.getWindow().getDecorView(), CheckBox.class).setChecked(true);
            login.findViewById(1007).performClick();
            // Six answers: loginAuth's 6000 and the second exchange's loginWithToken follow the
            // four above.
            TestDevice.await(() -> host.answers.size() == 6);
            List<String> expected = Arrays.asList("isSupported: true", "preVerify: 7000 preLogin success", "verify: 2000 " + sim[2],
                    "loginWithToken: 3000 " + sim[1], "loginAuth: 6000 " + sim[2], "loginWithToken: 3000 " + sim[1]);
            assertEquals(expected, host.answers);
        }
        server.stop();
    }
}
