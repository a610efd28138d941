/*
 * Stand-in for Novate's com.tamic.novate.BaseSubscriber (Novate is not served by any registry here):
 * the callbacks of one request, called on the main thread: onStart, then onNext and onCompleted,
 * or onError (which calls onCompleted too).
 */
package com.tamic.novate;

import android.content.Context;

public abstract class BaseSubscriber<T> {

    public BaseSubscriber(Context context) {
    }

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onNext(T t);

    public final void onError(java.lang.Throwable e) {
        onError(e instanceof Throwable ? (Throwable) e : new Throwable(e, 1000));
        onCompleted();
    }

    public abstract void onError(Throwable e);
}
