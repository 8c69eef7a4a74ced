// Stand-in for the Bmob SDK's FindListener (not served here), written from the app's callers.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

public abstract class FindListener<T> {

    /** e is null on success. */
    public abstract void done(List<T> list, BmobException e);
}
