// Stand-in for the fentenix SDK's request task: runs the request and answers the callback on the
// main thread.
package com.fentenix.interfaces;

import android.os.Handler;
import android.os.Looper;

public abstract class AbstractAsyncTask {
    public interface Callback {
        void onCallback(Object result);
    }

    private final Callback callback;

    protected AbstractAsyncTask(Callback callback) {
        this.callback = callback;
    }

    protected abstract Object doRequest();

    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onCallback(doRequest());
            }
        });
    }
}
