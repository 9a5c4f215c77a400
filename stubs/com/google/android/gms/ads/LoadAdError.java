// Stand-in for the Google Mobile Ads SDK: why a load failed.
package com.google.android.gms.ads;

public final class LoadAdError {
}
