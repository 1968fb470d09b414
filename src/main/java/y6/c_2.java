package y6;

/** The class ErrorLogger.e names. */
public final class c_2 {
}
