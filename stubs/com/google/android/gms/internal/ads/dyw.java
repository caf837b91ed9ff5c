// Stand-in for the Google Mobile Ads SDK's internal feature flag (shrunk name dyw): it has no
// members; flags are read through dvg.e().
package com.google.android.gms.internal.ads;

public final class dyw<T> {
}
