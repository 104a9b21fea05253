package app.firebase;

/** The client builder an Api is registered with; the type code names the API (0: dynamic links). */
public final class ApiCallFactory {
    public final int type;

    public ApiCallFactory(int type) {
        this.type = type;
    }
}
