/*
 * Adapts a public PreLoginListener to PreLoginListenerBase by passing on the code and message and
 * dropping any extra arguments.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.callback.PreLoginListenerBase;

final class PreLoginListenerAdapter implements PreLoginListenerBase {
	final PreLoginListener listener;
	PreLoginListenerAdapter(PreLoginListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String message, Object... objects) {
		// listener must be non-null; VerifySdkApi builds this adapter only when a listener was
		// given.
		this.listener.onResult(code, message);
	}
}
