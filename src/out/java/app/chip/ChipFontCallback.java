/*
 * Reacts to asynchronous font loading for two kinds of target chosen at construction. For a Chip
 * it re-applies the text and requests layout and redraw once the font arrives; for a
 * DelegateHolder it sets the dirty flag and, if its owner is still reachable, refreshes and
 * invalidates that owner on both success and failure.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.ui.compat.ComposeUtils;

import textdrawable.DelegateHolder;
import textdrawable.DelegateOwner;

// Kind 0 wraps a Chip whose text is refreshed; any other kind wraps a DelegateHolder that is marked dirty.
public final class ChipFontCallback extends ComposeUtils {
    public final int kind;
    public final Object target;

    public ChipFontCallback(final int kind, final Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreFailure(final int reason) {}

    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean b) {
        // The default label comes first, but kind 0 still jumps to case 0; only non-zero kinds run
        // the holder path.
        switch (kind) {
            default: {
                if (b) {
                    break;
                }
                final DelegateHolder delegateHolder = (DelegateHolder)target;
                delegateHolder.dirty = true;
                // owner.get() may return null, in which case only the dirty flag changes.
                final DelegateOwner delegateOwner = (DelegateOwner)delegateHolder.owner.get();
                if (delegateOwner != null) {
                    final EventContext eventContext = (EventContext)delegateOwner;
                    eventContext.refresh();
                    eventContext.invalidateSelf();
                    break;
                }
                break;
            }
            case 0: {
                final Chip chip = (Chip)target;
                // Re-setting the pending text when textPending is set, otherwise the current text,
                // re-runs text setting so that layout and drawing are redone.
                chip.setText((CharSequence)(chip.e.textPending ? chip.e.pendingText : chip.getText()));
                chip.requestLayout();
                chip.invalidate();
                break;
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(final int n) {
        switch (kind) {
            // A failed load leaves a Chip untouched; holders are marked dirty and refreshed
            // exactly as on success.
            case 0:
                break;
            default: {
                final DelegateHolder delegateHolder = (DelegateHolder)target;
                delegateHolder.dirty = true;
                final DelegateOwner delegateOwner = (DelegateOwner)delegateHolder.owner.get();
                if (delegateOwner != null) {
                    final EventContext eventContext = (EventContext)delegateOwner;
                    eventContext.refresh();
                    eventContext.invalidateSelf();
                    break;
                }
                break;
            }
        }
    }
}
