/*
 * Rx subscriber that ignores items and completion and logs only an error's message under the tag
 * "ES".
 */
package app.diary;

import rx.Subscriber;

import app.util.AppLog;

public class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        AppLog.error("ES",e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
