/*
 * Checks that prefetch, which takes no callback, still initialises the SDK: the test polls
 * isInitialized while idling the main looper, then expects AuthManager to hold the config.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jiguang.verifysdk.api.VerifySdk;
import cn.jiguang.verifysdk.core.AuthManager;

@RunWith(RobolectricTestRunner.class)
public class PrefetchTest {

    @Test
    public void prefetchInitialisesWithoutCallback() throws Exception {
        TestDevice.server();
        VerifySdk.prefetch(TestDevice.app());
        TestDevice.await(VerifySdk::isInitialized);
        assertTrue(AuthManager.getInstance().hasConfig());
    }
}
