// Stand-in for the Play services OnSuccessListener.
package k4;

public interface f_2<T> {
    // onSuccess
    void b(T result);
}
