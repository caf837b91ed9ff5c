// Stand-in for the Google Mobile Ads SDK's internal client (shrunk name dwm): every call does
// nothing. The calls declare RemoteException, as a client in another process would, since
// AdManager catches it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.b.b;

public class dwm {

    /** Sets the mediation adapter creator. */
    public void a(kf adapterCreator) throws RemoteException {
    }

    /** Starts the client. */
    public void a() throws RemoteException {
    }

    /** Initializes for an app ID, with a callback for when that completes. */
    public void a(String appId, b completion) throws RemoteException {
    }
}
