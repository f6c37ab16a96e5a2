/*
 * Checks both outcomes of a request without a network. x hands a prepared response to the
 * listener, whose get then returns that same object. deliverError hands the listener an error,
 * which get throws again as the cause of an ExecutionException.
 */
package app.network;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.ExecutionException;

import org.junit.Test;

import com.google.android.gms.internal.ads.ba;
import com.google.android.gms.internal.ads.le0;
import com.google.android.gms.internal.ads.o9;

/** HttpGetRequest hands a response, and through ResponseForwarder an error, to its one listener. */
public class HttpGetRequestTest {

	@Test
	public void aResponseAndAnErrorReachTheListener() throws Exception {
		o9 response = new o9();
		response.a = 200;
		response.b = new byte[] {1};
		le0 listener = new ResultCallback(new GameContext());
		new HttpGetRequest("http://127.0.0.1/", null, listener).x(response);
		assertSame(response, listener.get());

		ba error = new ba();
		le0 failed = new ResultCallback(new GameContext());
		new HttpGetRequest("http://127.0.0.1/", null, failed).deliverError(error);
		ExecutionException thrown = assertThrows(ExecutionException.class, failed::get);
		assertSame(error, thrown.getCause());
	}
}
