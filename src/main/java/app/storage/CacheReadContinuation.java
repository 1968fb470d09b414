package app.storage;

import app.shared.dispatch.TaskDispatcher;

public final class CacheReadContinuation extends rc.c_2 {
  public final TaskDispatcher owner;
  public int label;
  public Object result;

  public CacheReadContinuation(TaskDispatcher taskDispatcher, rc.c_2 continuation) {
    super(continuation);
    this.owner = taskDispatcher;
  }

  @Override
  public final Object k(Object obj) {
    this.result = obj;
    // The top bit of label flags a resume; fetchCached is re-entered with null arguments, so the
    // resumed state travels only in this continuation.
    this.label |= Integer.MIN_VALUE;
    return this.owner.fetchCached(null, null, this);
  }
}
