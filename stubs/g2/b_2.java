// Stand-in for the Google Mobile Ads RewardItem.
package g2;

public interface b_2 {
}
