/*
 * A Flow that can create another Flow from a context and two ints.
 */
package flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;

public interface ChannelFlowProvider<T> extends Flow<T> {
    Flow<T> createFlow(CoroutineContext coroutineContext, int i10, int i11);
}
