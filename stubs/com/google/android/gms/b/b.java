// Stand-in for Google Play services' object wrapper (shrunk name b): it wraps nothing, since
// nothing here unwraps it.
package com.google.android.gms.b;

public final class b {

    /** Wraps an object to pass to the SDK. */
    public static b a(Object object) {
        return new b();
    }
}
