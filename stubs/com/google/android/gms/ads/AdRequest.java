// Stand-in for the Google Mobile Ads AdRequest. Holds only its network extras: no ad
// ever loads.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.extras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.extras.putAll(extras);
            return request;
        }

        private final Map<Class<?>, Bundle> extras = new HashMap<>();
    }

    private final Map<Class<?>, Bundle> extras = new HashMap<>();

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }
}
