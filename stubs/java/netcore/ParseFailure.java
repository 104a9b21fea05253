// Small working replacement for Volley's ParseError: a response body that could not be parsed.
package netcore;

public final class ParseFailure extends RequestError {
    public ParseFailure(Throwable cause) {
        super(cause);
    }
}
