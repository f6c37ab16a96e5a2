// Stand-in for the Play services Task. Every task here has finished unsuccessfully:
// success listeners are never called, complete listeners get the failed task.
package k4;

import android.os.Handler;
import android.os.Looper;

public class h_2<T> {
    private final Exception exception;

    public h_2(Exception exception) {
        this.exception = exception;
    }

    // isSuccessful
    public boolean n() {
        return false;
    }

    // getResult: a failed task has no result.
    public T k() {
        throw new IllegalStateException("Task failed", exception);
    }

    // addOnSuccessListener: never called back.
    public h_2<T> f(f_2<? super T> listener) {
        return this;
    }

    // addOnCompleteListener: called back with this failed task on the main thread.
    public h_2<T> c(final d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
