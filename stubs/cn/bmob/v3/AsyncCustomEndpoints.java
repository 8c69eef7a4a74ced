// Stand-in for the Bmob SDK's AsyncCustomEndpoints (not served here), written from the app's
// callers: calls a Bmob cloud function, which fails as the service is not available.
package cn.bmob.v3;

import cn.bmob.v3.listener.CloudCodeListener;

import org.json.JSONObject;

public class AsyncCustomEndpoints {

    public void callEndpoint(String name, JSONObject params, final CloudCodeListener listener) {
        Bmob.answer(new Runnable() {
            @Override
            public void run() {
                listener.done(null, Bmob.unavailable());
            }
        });
    }
}
