// Stand-in for the Play services Task. Every task here has finished unsuccessfully:
// success listeners are never called, complete listeners get the failed task.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return false;
    }

    // A failed task has no result.
    public T getResult() {
        // Throws IllegalStateException, whereas the Play services Task throws
        // RuntimeExecutionException, which wraps the failure.
        throw new IllegalStateException("Task failed", exception);
    }

    // Never called back.
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return this;
    }

    // Called back with this failed task on the main thread.
    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
