// Stand-in for the Google Mobile Ads SDK's internal settings manager (shrunk name dxq): it holds
// what AdManager's setup stores and applies nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.m;

public final class dxq {

    /** Lock held while the SDK is initialized. */
    public static final Object a = new Object();

    private static final dxq instance = new dxq();

    /** The SDK client; null until initialized. */
    public dwm b;
    /** The request configuration; starts with nothing set. */
    public m c = new m();
    /** Set when initialization is unavailable for this session. */
    public dxt d;

    /** The single settings manager. */
    public static dxq a() {
        return instance;
    }

    /** Applies a request configuration; nothing to apply it to here. */
    public void a(m configuration) {
    }

    /** Runs when initialization completes; nothing to do here. */
    public void a(Context context) {
    }

    /** Whether initialization already ran elsewhere: no. */
    public boolean b() {
        return false;
    }
}
