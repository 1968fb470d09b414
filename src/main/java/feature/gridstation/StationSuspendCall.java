package feature.gridstation;

import app.flow.ResumableAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StationSuspendCall extends ContinuationImpl {

  public final ResumableAction owner;
  public int label;
  public Object result;

  public StationSuspendCall(ResumableAction action, Continuation completion) {
    super(completion);
    this.owner = action;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The top bit of label marks this call as a resume; emit gets only this object to
    // continue from.
    this.label |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
