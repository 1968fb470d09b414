package feature.gridstation;

import app.flow.ResumableAction;

public final class StationSuspendCall extends rc.c_2 {

  public final ResumableAction owner;
  public int label;
  public Object result;

  public StationSuspendCall(ResumableAction action, pc.d_2 completion) {
    super(completion);
    this.owner = action;
  }

  @Override
  public final Object k(Object obj) {
    this.result = obj;
    // The top bit of label marks this call as a resume; invokeSuspend gets only this object to
    // continue from.
    this.label |= Integer.MIN_VALUE;
    return this.owner.invokeSuspend(null, this);
  }
}
