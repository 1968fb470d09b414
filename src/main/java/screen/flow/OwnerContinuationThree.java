/*
 * Holds the state of a suspended DataMapper.map call. On resume it stores the result, flags label
 * and calls map again with null and itself.
 */
package screen.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuationThree extends ContinuationImpl {
    public int label;

    public Object result;

    public final DataMapper owner;

    public OwnerContinuationThree(DataMapper dataMapper, Continuation continuation) {
        super(continuation);
        this.owner = dataMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(null, (Continuation) this);
    }
}
