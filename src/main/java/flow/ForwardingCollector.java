package flow;

import Td.k_2;
import Td.v_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector {
    public final v_2 target;

    public ForwardingCollector(v_2 target) {
        this.target = target;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Passes the value on unchanged. A suspension marker goes back as is so the caller
        // suspends, and any other result becomes Unit.
        Object objEmit = ((k_2) this.target).d.c(obj, continuation);
        return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : Unit.INSTANCE;
    }
}
