// Stand-in for the Bmob SDK's UpdateListener (not served here), written from the app's callers.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {

    /** e is null on success. */
    public abstract void done(BmobException e);
}
