/*
 * Class initialization sets NO_ID to 0 and tries Class.forName once. Any Throwable from that
 * attempt is captured as a Result failure and not thrown.
 */
package reflect.impl;

// Probes whether java.lang.ClassValue can be loaded
public abstract class ClassValueSupport {

  public static final int NO_ID;

  static {
    NO_ID = 0;
    Object probe;
    try {
      probe = Class.forName("java.lang.ClassValue");
    } catch (Throwable e) {
      probe = kotlin.ResultKt.createFailure(e);
    }
    if (!(probe instanceof kotlin.Result.Failure)) {
      Class valueClass = (Class) probe;
      probe = Boolean.TRUE;
    }
    Boolean fallback = Boolean.FALSE;
    // A failed probe falls back to FALSE, and a loaded class gives TRUE.
    Boolean supported = (Boolean) (probe instanceof kotlin.Result.Failure ? fallback : probe);
  }
}
