/*
 * Runs requestToken through three failing inits and checks after each that the SDK is not
 * initialised: an empty app key, a stopped server, then a new server whose config reply is slower
 * than the call's timeout.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jiguang.verifysdk.api.VerifySdk;
import standin.server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {

    @Test
    public void noAppKeyFailsThenStoppedAndSlowServersFailAndTimeOut() throws Exception {
        VendorServer server = TestDevice.server();
        TestDevice.settings("", server.url());
        assertEquals("8004 init failed.", InitTest.requestToken(5000));
        assertFalse(VerifySdk.isInitialized());

        TestDevice.settings(TestDevice.APP_KEY, server.url());
        server.stop();
        assertEquals("8004 init failed.", InitTest.requestToken(5000));
        assertFalse(VerifySdk.isInitialized());

        server = TestDevice.server();
        server.configDelayMs = 3000;
        // The reply waits 3000 ms but the call allows only 1000 ms, so the test expects 8005 here,
        // not 8004.
        assertEquals("8005 init timeout", InitTest.requestToken(1000));
        assertFalse(VerifySdk.isInitialized());
    }
}
