/*
 * Checks the token round trip: after one init, verify on each of three SIMs answers 2000 with the
 * expected operator, and loginWithToken turns that token into the SIM's number. It then covers the
 * CU fallback, a wrong key, an unknown token and airplane mode.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Test
    public void verifyGivesATokenThatTheServerExchangesForTheNumber() throws Exception {
        TestDevice.server();
        TestDevice.sim("46000", "13800001234");
        assertEquals("8000 init success", TestDevice.init());
        String[][] sims = {{"46000", "13800001234", "CM"}, {"46003", "13300001234", "CT"}, {"46001", "13100001234", "CU"}};
        for (String[] sim : sims) {
            TestDevice.sim(sim[0], sim[1]);
            String[] answer = TestDevice.verify();
            assertEquals("2000", answer[0]);
            assertEquals(sim[2], answer[2]);
            assertEquals("3000 " + sim[1], TestDevice.loginWithToken(TestDevice.APP_ID, TestDevice.APP_KEY, answer[1]));
        }
        // A failing CU channel falls back to CU2.
        e.l.a.a.c_2.nextResultCode = 1;
        String[] fallback = TestDevice.verify();
        assertEquals("2000", fallback[0]);
        assertEquals("3000 13100001234", TestDevice.loginWithToken(TestDevice.APP_ID, TestDevice.APP_KEY, fallback[1]));

        String token = TestDevice.verify()[1];
        // The wrong key is paired with a real token and the made-up token with the right
        // credentials, so each failure has a single cause.
        assertEquals("3003 appId or appKey invalid", TestDevice.loginWithToken(TestDevice.APP_ID, "wrong", token));
        assertEquals("3002 token invalid", TestDevice.loginWithToken(TestDevice.APP_ID, TestDevice.APP_KEY, "made-up"));

        TestDevice.airplaneMode(true);
        assertEquals("2016", TestDevice.verify()[0]);
    }
}
