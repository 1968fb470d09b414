/*
 * BooleanFlag subtype that passes its initial value straight to the superclass.
 */
package widget;

import app.di2.BooleanFlag;

public final class WidgetFlag extends BooleanFlag
{
    public WidgetFlag(final boolean b) {
        super(b);
    }
}
