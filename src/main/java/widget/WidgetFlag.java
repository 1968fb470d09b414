package widget;

import flags.FlagBase;

/**
 * Passes the boolean straight to FlagBase and adds nothing else.
 */
public final class WidgetFlag extends FlagBase
{
    public WidgetFlag(final boolean b) {
        super(b);
    }
}
