// Stand-in for Google Mobile Ads' AdView (the SDK is not on Maven Central): only the type, which
// WrapperActivity declares a field of and never uses.
package com.google.android.gms.ads;

public class AdView {
}
