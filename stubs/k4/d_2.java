// Stand-in for the Play services OnCompleteListener.
package k4;

public interface d_2<T> {
    // onComplete
    void a(h_2<T> task);
}
