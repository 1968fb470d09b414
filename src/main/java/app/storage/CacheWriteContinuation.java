/*
 * Holds the saved state of a suspended TaskDispatcher.fetchOrPutNetwork call. Resuming stores the
 * result and re-enters that method with null arguments, 0L and this object, which carries label
 * and result.
 */
package app.storage;

import app.shared.dispatch.TaskDispatcher;

public final class CacheWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final TaskDispatcher owner;
  public int label;
  public Object result;

  public CacheWriteContinuation(TaskDispatcher taskDispatcher, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(continuation);
    this.owner = taskDispatcher;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // The top bit of label, set just above, is what separates this re-entry from a first call.
    return this.owner.fetchOrPutNetwork(null, null, null, 0L, this);
  }
}
