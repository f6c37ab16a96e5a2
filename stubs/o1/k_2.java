// Stand-in for the Google Mobile Ads LoadAdError: the error every ad load ends with here.
package o1;

public class k_2 extends a_2 {
    public k_2(String message) {
        super(message);
    }
}
