/*
 * Logs a failed remote config fetch as an Android error line carrying the message it is handed.
 * invoke binds the message to a new instance through create and runs invokeSuspend at once.
 * invokeSuspend does not suspend and returns Unit.
 */
package app.sessionconfig;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConfigFetchFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public ConfigFetchFailureHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = (String) this.L$0;
        // A null message is written as the text null by string concatenation.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + str);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConfigFetchFailureHandler flowCollector$emit$2 = new ConfigFetchFailureHandler(2, continuation);
        flowCollector$emit$2.L$0 = obj;
        return flowCollector$emit$2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigFetchFailureHandler) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
