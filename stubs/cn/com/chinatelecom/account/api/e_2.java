package cn.com.chinatelecom.account.api;

/**
 * Stand-in for the China Telecom one-click login SDK: the prelogin reply callback. The reply is
 * JSON text: {"result":0,"msg":..,"reqId":..,"data":{..}} or {"result":code,"msg":..}.
 */
public interface e_2 {
    void a(String json);
}
