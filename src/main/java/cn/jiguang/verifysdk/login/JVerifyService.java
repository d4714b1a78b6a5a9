/*
 * Service class passed to d_2.a with the JVERIFICATION name by VerifySdkApi. Its only method with
 * content returns SdkInfo.SDK_NAME. Every other method does nothing, returns 0L or returns false.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.verifysdk.util.SdkInfo;

import java.nio.ByteBuffer;

public class JVerifyService implements d.b.t.a_2 {
	public JVerifyService() {
	}

	public String a() {
		return SdkInfo.SDK_NAME;
	}

	public void a(Context context, long id, int code) {
	}

	public long a(Context context, long id, int code, Object data, ByteBuffer buffer) {
		return 0L;
	}

	public void a(Context context, long id, Object data) {
	}

	public void a(Context context, long id, long value, int code) {
	}

	public void a(Context context, long id, Bundle bundle, Object data) {
	}

	public boolean a(int code) {
		return false;
	}
}
