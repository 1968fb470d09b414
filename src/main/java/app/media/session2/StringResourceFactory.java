/*
 * Produces a formatted string from one string resource, filled with 15 seconds for index 0 and 30
 * for any other index.
 */
package app.media.session2;

import android.content.Context;

import providers.ContextProvider;

import function.Producer;

public final class StringResourceFactory implements Producer {

    public final int index;

    public final Context context;
    public final ContextProvider workerContextStringProvider;

    public StringResourceFactory(Context context, ContextProvider workerContextStringProvider, int i) {
        this.index = i;

        this.context = context;
        this.workerContextStringProvider = workerContextStringProvider;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:

                ContextProvider workerContextStringProvider = this.workerContextStringProvider;
                // getClass() throws NullPointerException when the provider is null, so a null
                // provider fails here even though the string itself comes from context.
                workerContextStringProvider.getClass();

                int secs = 15;
                int resId = 2131820613;

                // Context.getString with a format argument fills the resource's placeholder with
                // secs, for example 15 in this branch.
                String string = context.getString(resId, secs);

                return string;
            default:

                ContextProvider workerContextStringProvider2 = this.workerContextStringProvider;
                workerContextStringProvider2.getClass();

                int secs2 = 30;
                int resId2 = 2131820613;

                String string2 = context.getString(resId2, secs2);

                return string2;

        }
    }
}
