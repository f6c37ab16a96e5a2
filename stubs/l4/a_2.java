// Stand-in for the Play licensing AESObfuscator.
package l4;

public class a_2 {
    public a_2(byte[] salt, String applicationId, String deviceId) {
    }
}
