// Stand-in for the Google Mobile Ads SDK's internal mediation adapter creator (shrunk name kf): it
// has no members; it is only passed along.
package com.google.android.gms.internal.ads;

public final class kf {
}
