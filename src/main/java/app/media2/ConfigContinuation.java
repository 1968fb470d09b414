package app.media2;

import app.flow.SuspendBlock;

import frames.SuspendFrame;

import resume.ResumeHandle;

public final class ConfigContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final SuspendBlock owner;
    
    public ConfigContinuation(SuspendBlock owner, final ResumeHandle continuation) {
        this.owner = owner;
        super(continuation);
    }
    
    // Stores the result, flags the resumed call and re-enters the owning block.
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with the sign bit keeps the low bits: label 1 becomes 0x80000001, so the step
        // survives the flag.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute((Object)null, (ResumeHandle)this);
    }
}
