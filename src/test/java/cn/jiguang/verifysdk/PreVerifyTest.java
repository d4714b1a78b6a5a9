/*
 * Runs preVerify after one init across device states: SIMs 46000 and 46003 get 7000, a repeat on
 * 46003 still gets 7000 while c_2 is set to refuse, 46001 gets 7001, airplane mode gives 2016, no
 * active network 2003 and an absent SIM 7001.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jiguang.verifysdk.api.VerifySdk;

@RunWith(RobolectricTestRunner.class)
public class PreVerifyTest {

    @Test
    public void preVerifyPerCarrierIsCachedAndNeedsANetwork() throws Exception {
        TestDevice.server();
        TestDevice.sim("46000", "13800001234");
        assertEquals("8000 init success", TestDevice.init());
        assertEquals("7000 preLogin success", TestDevice.preVerify());

        TestDevice.sim("46003", "13300001234");
        assertEquals("7000 preLogin success", TestDevice.preVerify());
        // The second call is answered from the cached result: the carrier would refuse it now.
        cn.com.chinatelecom.account.api.c_2.nextResultCode = 2;
        assertEquals("7000 preLogin success", TestDevice.preVerify());
        // c_2 clears nextResultCode only when a prelogin consumes it, so it is cleared here in
        // case the cached answer left it unused.
        cn.com.chinatelecom.account.api.c_2.nextResultCode = 0;

        // The CU pre-login takes the channel branch that the blanked names give, which none matches.
        TestDevice.sim("46001", "13100001234");
        assertEquals("7001 preLogin failed", TestDevice.preVerify());

        TestDevice.sim("46003", "13300005678");
        TestDevice.airplaneMode(true);
        assertFalse(VerifySdk.isSupported(TestDevice.app()));
        assertEquals("2016 network type not supported", TestDevice.preVerify());
        TestDevice.airplaneMode(false);

        TestDevice.noNetwork();
        assertEquals("2003 network not reachable", TestDevice.preVerify());

        // sim() is called again to restore the active network that noNetwork removed; noSim then
        // keeps that network and the number and only marks the SIM absent with an empty operator.
        TestDevice.sim("46003", "13300005678");
        TestDevice.noSim();
        assertFalse(VerifySdk.isSupported(TestDevice.app()));
        assertEquals("7001 preLogin failed", TestDevice.preVerify());
    }
}
