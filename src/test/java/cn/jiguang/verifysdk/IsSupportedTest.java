/*
 * Checks isSupported once init has answered 8000: the 46000 SIM on LTE is supported until airplane
 * mode is on, the 46001 SIM is supported on UMTS, and the 46003 SIM on UMTS is not.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import cn.jiguang.verifysdk.api.VerifySdk;

@RunWith(RobolectricTestRunner.class)
public class IsSupportedTest {

    @Test
    public void chinaMobileSimOn4gIsSupportedUntilAirplaneMode() throws Exception {
        TestDevice.server();
        TestDevice.sim("46000", "13800001234");
        AtomicReference<Integer> code = new AtomicReference<>();
        VerifySdk.requestToken(TestDevice.app(), 5000, (c, msg) -> code.set(c));
        TestDevice.await(() -> code.get() != null);
        assertEquals(8000, (int) code.get());

        assertTrue(VerifySdk.isSupported(TestDevice.app()));
        TestDevice.airplaneMode(true);
        assertFalse(VerifySdk.isSupported(TestDevice.app()));
        // Airplane mode is a global setting that sim() does not touch, so it is turned off before
        // the next SIM is set.
        TestDevice.airplaneMode(false);

        // Each operator needs its own network generation: CU runs on 3G, CT needs 4G.
        TestDevice.sim("46001", "13800001234");
        // networkType has to follow sim(), because sim() sets the data type back to LTE.
        TestDevice.networkType(TelephonyManager.NETWORK_TYPE_UMTS);
        assertTrue(VerifySdk.isSupported(TestDevice.app()));
        TestDevice.sim("46003", "13800001234");
        TestDevice.networkType(TelephonyManager.NETWORK_TYPE_UMTS);
        assertFalse(VerifySdk.isSupported(TestDevice.app()));
    }
}
