// Stand-in for the data-transport CCT backend factory: makes the "cct" backend from its context.
package com.google.android.datatransport.cct;

import app.transport.BackendContext;
import app.transport.TransportBackend;

public final class CctBackendFactory {
    public TransportBackend create(BackendContext context) {
        return new TransportBackend(context);
    }
}
