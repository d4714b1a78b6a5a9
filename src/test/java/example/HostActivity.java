package example;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.api.VerifySdk;

/**
 * The host app's part: a screen that uses the SDK the way an app does. Every answer is printed and
 * kept in answers. The app's id and key are the ones its vendor account gives it; the manifest
 * carries the key and the server address (meta-data VERIFY_APPKEY, VERIFY_SERVER_URL).
 */
public class HostActivity extends Activity {
    public static final String APP_ID = "app1";
    public static final String APP_KEY = "0123456789abcdef01234567";
    public final List<String> answers = new CopyOnWriteArrayList<>();

    void answer(String line) {
        System.out.println(line);
        answers.add(line);
    }

    public void init() {
        VerifySdk.requestToken(this, 5000, (code, msg) -> answer("init: " + code + " " + msg));
    }

    public void checkSupported() {
        answer("isSupported: " + VerifySdk.isSupported(this));
    }

    public void preVerify() {
        VerifySdk.preVerify(this, 5000, (code, msg) -> answer("preVerify: " + code + " " + msg));
    }

    public void verify() {
        VerifySdk.verify(this, 5000, (code, token, operator) -> {
            answer("verify: " + code + " " + operator);
            if (code == 2000) exchange(token);
        });
    }

    public void loginAuth() {
        VerifySdk.loginAuth(this, true, (code, token, operator) -> {
            answer("loginAuth: " + code + " " + operator);
            if (code == 6000) exchange(token);
        }, null);
    }

    /**
     * The app's server would do this: exchange the token for the phone number.
     */
    void exchange(String token) {
        VerifySdk.loginWithToken(this, APP_ID, APP_KEY, token, (code, number) -> answer("loginWithToken: " + code + " " + number));
    }
}
