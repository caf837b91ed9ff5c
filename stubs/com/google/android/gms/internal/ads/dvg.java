// Stand-in for the Google Mobile Ads SDK's internal registry (shrunk name dvg): it hands out the
// client factory and the feature flags, both of which do nothing.
package com.google.android.gms.internal.ads;

public final class dvg {

    /** The client factory. */
    public static duu b() {
        return new duu();
    }

    /** The feature flags. */
    public static Flags e() {
        return new Flags();
    }

    public static final class Flags {

        /** Reads a flag: every flag is off. */
        public Boolean a(dyw<Boolean> flag) {
            return Boolean.FALSE;
        }
    }
}
