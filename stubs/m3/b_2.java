// Stand-in for Play Games' AuthenticationResult.
package m3;

public class b_2 {
    // isAuthenticated
    public boolean a() {
        return false;
    }
}
