package app.network2;

/**
 * A suspending step machine: step runs with its saved frame (SuspendingStepper), which re-enters it
 * on resume, and may return COROUTINE_SUSPENDED.
 */
public interface Stepper {
    Object step(SuspendingStepper continuation);
}
