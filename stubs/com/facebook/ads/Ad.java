// Stand-in for Facebook Audience Network's Ad type (the SDK is not on Maven Central).
package com.facebook.ads;

public interface Ad {
}
