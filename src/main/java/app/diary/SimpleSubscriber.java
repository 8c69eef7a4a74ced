package app.diary;

import cd.j_2;

import app.util.AppLog;

/**
 * The value override c and the override a do nothing; only errors are logged, under tag ES.
 */
public class SimpleSubscriber<T> extends j_2<T> {
    @Override
    public void c(T t) {

    }

    @Override
    public void ا(Throwable e) {
        AppLog.error("ES",e.getMessage());
    }

    @Override
    public void a() {

    }
}
