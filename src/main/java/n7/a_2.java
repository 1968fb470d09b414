package n7;

import kotlin.ResultKt;

/** Kotlin's Result.throwOnFailure under its short name: a frame's failed result is thrown. */
public final class a_2 {

    private a_2() {
    }

    public static void n(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
