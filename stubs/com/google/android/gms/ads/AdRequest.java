// Stand-in for the ads library's ad request (com.google.android.gms.ads.AdRequest), which no
// registry here serves. Ads are not rebuilt: the builder takes the app's test devices and the
// request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
