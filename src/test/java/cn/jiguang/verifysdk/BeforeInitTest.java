/*
 * Checks behaviour before initialization. With a SIM set up, every request answers at once with a
 * failure code, and setting debug mode and the app key has no visible effect. The test then
 * configures the server and completes init through a token request, and checks that the debug flag
 * and the derived carrier key appear only afterwards.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.VerifySdk;
import cn.jiguang.verifysdk.core.AuthManager;
import cn.jiguang.verifysdk.core.VerifyManager;

@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {

    @Test
    public void requestsFailAndSettingsAndAppKeyWaitUntilInit() throws Exception {
        TestDevice.sim("46000", "13800001234");
        List<String> answers = new ArrayList<>();
        VerifySdk.verify(TestDevice.app(), 5000, (c, t, op) -> answers.add("verify " + c + " " + t));
        VerifySdk.loginAuth(TestDevice.app(), true, (c, t, op) -> answers.add("loginAuth " + c + " " + t), null);
        VerifySdk.preVerify(TestDevice.app(), 5000, (c, m) -> answers.add("preVerify " + c + " " + m));
        VerifySdk.loginWithToken(TestDevice.app(), "id", "key", "token", (c, m) -> answers.add("loginWithToken " + c));
        // The three callback requests report 2002 with a message, while loginWithToken reports
        // 3001. The list order shows that each answered before the next call was made.
        assertEquals("[verify 2002 sdk init failed, loginAuth 2002 sdk init failed, preVerify 2002 sdk init failed, loginWithToken 3001]",
                answers.toString());
        assertFalse(VerifySdk.isInitialized());

        VerifySdk.setDebugMode(true);
        VerifyManager.getInstance().setAppKey(TestDevice.APP_KEY);
        // Debug mode set before init has not yet reached d.b.t.d_2.debug.
        assertFalse(d.b.t.d_2.debug);
        TestDevice.settings("", TestDevice.server().url());
        // Completing init is what applies the pending debug flag and app key, both checked next.
        assertEquals("8000 init success", InitTest.requestToken(5000));
        assertTrue(d.b.t.d_2.debug);
        // Expects the carrier app key to be "cmkey" followed by the key set before init.
        assertEquals("cmkey" + TestDevice.APP_KEY, AuthManager.getInstance().getConfig().carrierConfig.mobileAppKey);
    }
}
