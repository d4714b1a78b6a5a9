package cn.jiguang.verifysdk.auth2;

import org.json.JSONObject;

import cn.com.chinatelecom.account.api.e_2;
import cn.jiguang.verifysdk.common.Logger;
import cn.jiguang.verifysdk.model.AuthResult2;
import cn.jiguang.verifysdk.model.AuthSession;

class CtPreLoginCallback implements e_2 {
    final AuthSession info;
    final String cachedInfo;
    final CtAuthHelper helper;

    CtPreLoginCallback(CtAuthHelper helper, AuthSession info, String cachedInfo) {
        this.helper = helper;
        this.info = info;
        this.cachedInfo = cachedInfo;
    }

    @Override
    public void a(String data) {
        try {
            this.info.recordCode(2005);
            Logger.info("CtAuthHelper", "ct prelogin get result");
            if (this.info.done) {
                Logger.warn("CtAuthHelper", "alreadyDone sendMsg，ct prelogin get result");
                return;
            }
            this.info.authInfo.channel = "";
            JSONObject json = new JSONObject(data);
            AuthResult2 result = new AuthResult2("");
            result.channel = "";
            this.info.authInfo.results.add(result);
            if (result.parseJson(json)) {
                this.helper.callback.put(cachedInfo, result);
                this.info.expiry = result.expiry;
                this.info.token = result.token;
                this.info.finish(7000);
            } else {
                if (CtAuthHelper.retryCodes.contains(result.code)) {
                    this.info.finish(2017);
                    return;
                }
                if (30901 == result.code) {
                    helper.release();
                    this.info.finish(6006);
                    return;
                }
                this.info.finish(7001);
            }
        } catch (Throwable e) {
            Logger.error("CtAuthHelper", "ct prelogin e: " + e);
            this.info.finish(7001);
        }
    }
}
