package app.dispatch2;

import java.io.IOException;

/*
 * Base network error class.
 */
public abstract class BaseNetworkError extends IOException {
}
