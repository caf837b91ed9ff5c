// Stand-in for the Google Mobile Ads SDK's request configuration (shrunk name m): nothing is set,
// so both settings stay -1.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class m {

    /** Child-directed setting; -1 when unset. */
    public int a = -1;
    /** Under-age setting; -1 when unset. */
    public int b = -1;

    public static final class a {

        /** Test device IDs. */
        public final List<String> a = new ArrayList<>();

        /** Builds the configuration. */
        public m a() {
            return new m();
        }
    }
}
