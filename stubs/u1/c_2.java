// Stand-in for the Google Mobile Ads OnInitializationCompleteListener.
package u1;

public interface c_2 {
    // onInitializationComplete
    void a(b_2 initializationStatus);
}
