// Stand-in for the Bmob SDK's LogInListener (not served here), written from the app's callers.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {

    /** e is null on success. */
    public abstract void done(T user, BmobException e);
}
