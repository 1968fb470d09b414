package app.crashlytics;

/** The native session files of one session; NativeSessionManager.NOOP stands for none. */
public class ProcessLogger {
}
