/*
 * Resumes a Stepper: each resumption stores the value in result, sets the top bit of label, and
 * re-enters step with this continuation; stage is not written here.
 */
package app.network2;

public final class SuspendingStepper extends rc.c_2 {

    public final Stepper stepper;

    public Object result;
    public int label;
    public Stepper stage;

    public SuspendingStepper(Stepper stepper, rc.c_2 continuation) {
        super(continuation);
        this.stepper = stepper;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stepper.step(this);
    }
}
