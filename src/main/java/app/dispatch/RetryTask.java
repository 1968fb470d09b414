/*
 * Function0 that, when invoked, fires the owner's configured callback and then returns a number
 * chosen by phase.
 */
package app.dispatch;

import app.dispatch2.MultiLambda;

import kotlin.jvm.functions.Function0;

public final class RetryTask implements Function0 {
    public final int phase;
    public final SharedNetworkReporter owner;

    public RetryTask(SharedNetworkReporter SharedNetworkReporter, int phase) {
        this.phase = phase;
        this.owner = SharedNetworkReporter;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same callback; phase 0 yields 5 and any other phase yields 100,
        // returned boxed as an Integer.
        switch (this.phase) {
            case 0 -> {
                ((MultiLambda) this.owner.config.callback).invoke();
                return 5;
            }
            default -> {
                ((MultiLambda) this.owner.config.callback).invoke();
                return 100;
            }
        }
    }
}
