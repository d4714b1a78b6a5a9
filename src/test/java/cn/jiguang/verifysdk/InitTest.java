/*
 * Checks that a first requestToken initialises the SDK and leaves a config in AuthManager; its
 * requestToken helper is also used by InitFailureTest.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import cn.jiguang.verifysdk.api.VerifySdk;
import cn.jiguang.verifysdk.core.AuthManager;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    /**
     * Turns the callback into a return value "code msg", e.g. "8000 init success"; await idles the
     * main looper until the answer is set and fails after 10 s.
     */
    static String requestToken(int timeout) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        VerifySdk.requestToken(TestDevice.app(), timeout, (code, msg) -> result.set(code + " " + msg));
        TestDevice.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void requestTokenInitialisesAndCachesTheConfig() throws Exception {
        TestDevice.server();
        assertFalse(VerifySdk.isInitialized());
        assertEquals("8000 init success", requestToken(5000));
        assertTrue(VerifySdk.isInitialized());
        assertTrue(AuthManager.getInstance().hasConfig());
    }
}
