package app.transport;

/** A transport backend made by a backend factory; BackendRegistry keeps one per name. */
public final class TransportBackend {
    public final BackendContext context;

    public TransportBackend(BackendContext context) {
        this.context = context;
    }
}
