package app.results;

/** The coroutine result check of the compiled suspend lambdas: kotlin.ResultKt under this name. */
public final class Coroutines {
    private Coroutines() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
