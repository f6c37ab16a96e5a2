// Stand-in for Play Games' GamesSignInClient.
package m3;

public class f_2 {
    // isAuthenticated: fails (Play Games is not available).
    public k4.h_2<b_2> a() {
        return new k4.h_2<>(new IllegalStateException("Play Games not available"));
    }
}
