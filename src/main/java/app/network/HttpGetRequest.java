/*
 * Wraps a GET request on top of s9. The listener goes both to a ResponseForwarder, for the super
 * call, and to a field that receives successful results. On delivery, x passes the response's
 * fields to an rd0 instance built with the url and "GET", then hands the response on.
 */
package app.network;

import com.google.android.gms.internal.ads.le0;
import com.google.android.gms.internal.ads.o9;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.s9;
import com.google.android.gms.internal.ads.y9;

import java.util.Map;

// custom connection request wrapper
public final class HttpGetRequest extends s9 {
    private final le0 listener;
    private final rd0 requestLog;

    public HttpGetRequest(String url, Map headers, le0 listener) {
        super(0, url, new ResponseForwarder(listener)); // pass error forwarder
        this.listener = listener;
        this.requestLog = new rd0(null);
        this.requestLog.d(url, "GET", null, null); // log
    }

    @Override
    protected final void x(Object response) {
        o9 networkResponse = (o9) response;
        // The cast assumes every object delivered here is an o9, as produced through j; any other
        // type would throw ClassCastException.
        this.requestLog.f(networkResponse.c, networkResponse.a); // log response

        rd0 requestLog = this.requestLog;
        byte[] body = networkResponse.b;
        // The body goes to h only when rd0.k() is true and b is not null; a null body skips this
        // and still reaches the listener.
        if (rd0.k() && body != null) {
            requestLog.h(body);
        }

        // The listener receives the same instance that was cast above.
        this.listener.d(response);
    }

    @Override
    protected final y9 j(o9 networkResponse) {
        return y9.b(networkResponse, pa.b(networkResponse));
    }
}
