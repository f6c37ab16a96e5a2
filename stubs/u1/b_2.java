// Stand-in for the Google Mobile Ads InitializationStatus.
package u1;

public class b_2 {
}
