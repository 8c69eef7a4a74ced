// Stand-in for the Bmob SDK's BmobQuery (not served here), written from the app's callers: a
// query on a Bmob table. The service is not available, so it finds no rows.
package cn.bmob.v3;

import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;

public class BmobQuery<T> {

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        return this;
    }

    public BmobQuery<T> order(String order) {
        return this;
    }

    public void findObjects(final FindListener<T> listener) {
        Bmob.answer(new Runnable() {
            @Override
            public void run() {
                listener.done(new ArrayList<T>(), null);
            }
        });
    }
}
