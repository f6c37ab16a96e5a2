// Stand-in for a Google Mobile Ads internal (a settable future).
package com.google.android.gms.internal.ads;

public class le0 extends java.util.concurrent.CompletableFuture<Object> { public boolean d(Object value) { return complete(value); } public boolean f(Throwable error) { return completeExceptionally(error); } }
