// Stand-in for the Bmob SDK's BmobObject (not served here), written from the app's callers: a
// row of a Bmob table. Saving and updating fail, as the service is not available.
package cn.bmob.v3;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {

    private String objectId;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    /** "yyyy-MM-dd HH:mm:ss" of a row read from the service; null otherwise. */
    public String getCreatedAt() {
        return createdAt;
    }

    public void save(final SaveListener<String> listener) {
        Bmob.answer(new Runnable() {
            @Override
            public void run() {
                listener.done(null, Bmob.unavailable());
            }
        });
    }

    public void update(String objectId, final UpdateListener listener) {
        Bmob.answer(new Runnable() {
            @Override
            public void run() {
                listener.done(Bmob.unavailable());
            }
        });
    }
}
