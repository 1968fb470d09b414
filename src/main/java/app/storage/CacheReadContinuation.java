/*
 * Holds the saved state of a suspended TaskDispatcher.fetchCached call. Resuming stores the result
 * and re-enters fetchCached with null arguments and this object, which carries label and result.
 */
package app.storage;

import app.shared.dispatch.TaskDispatcher;

public final class CacheReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final TaskDispatcher owner;
  public int label;
  public Object result;

  public CacheReadContinuation(TaskDispatcher taskDispatcher, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(continuation);
    this.owner = taskDispatcher;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the top bit marks this call as a resume and not a fresh call.
    this.label |= Integer.MIN_VALUE;
    return this.owner.fetchCached(null, null, this);
  }
}
