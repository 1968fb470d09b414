package app.radio;

/**
 * The station observer whose suspending handle takes its saved frame (StationContinuation), which
 * re-enters it on resume, and may return COROUTINE_SUSPENDED.
 */
public interface ObserverHost {
    Object handle(StationContinuation continuation);
}
