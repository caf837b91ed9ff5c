// Stand-in for the Google Mobile Ads SDK's internal client factory (shrunk name duu): it has no
// members; it is only passed along.
package com.google.android.gms.internal.ads;

public final class duu {
}
