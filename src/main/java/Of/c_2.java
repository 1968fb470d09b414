package Of;

/** Logs a message under a tag and a scope: f with a throwable, c verbose, j informational. */
public interface c_2 {
    void f(String tag, String scope, Object message, Throwable throwable, Object... args);

    void c(String tag, String scope, Object message, Object... args);

    void j(String tag, String scope, String message, Object... args);
}
