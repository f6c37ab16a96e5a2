// Stand-in for the Play licensing LicenseCheckerCallback.
package l4;

public interface d_2 {
    // allow
    void a(int reason);

    // applicationError
    void b(int errorCode);

    // dontAllow
    void c(int reason);
}
