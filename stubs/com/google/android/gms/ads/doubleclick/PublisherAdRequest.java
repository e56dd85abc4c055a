// Stand-in for Google Ad Manager's PublisherAdRequest (the SDK is not on Maven Central).
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
