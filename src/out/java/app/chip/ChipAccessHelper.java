/*
 * Exposes a Chip to accessibility as virtual views: id 0 always, and id 1 only when several chip
 * conditions hold. getVisibleVirtualViews decides which ids exist, and
 * onPopulateNodeForVirtualView fills each node, giving id 1 a description, bounds, a click action
 * and the chip's enabled state.
 */
package app.chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import accessnode.NodeAction;
import accessnode.NodeInfoWrapper;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import touchhelper.VirtualViewTouchHelper;

public final class ChipAccessHelper extends VirtualViewTouchHelper
{
    public final Chip chip;
    
    /**
     * chip2 is handed to the superclass as the host view, while chip is the one read in both
     * callbacks.
     */
    public ChipAccessHelper(final Chip chip, final Chip chip2) {
        super(chip2);
        this.chip = chip;
    }
    
    @Override
    public final void getVisibleVirtualViews(final ArrayList list) {
        final boolean absent = false;
        list.add(0);
        final Rect emptyBounds = Chip.u;
        final Chip chip = this.chip;
        // Id 1 is added only when chip.d() is true, chip.e is non-null with closeIconVisible set,
        // and chip.h is non-null; failing any check leaves the list as [0].
        int showCloseIcon = (int)(absent ? 1 : 0);
        if (chip.d()) {
            final EventContext e = chip.e;
            showCloseIcon = (int)(absent ? 1 : 0);
            if (e != null) {
                if (e.closeIconVisible) {
                    showCloseIcon = 1;
                }
                else {
                    showCloseIcon = 0;
                }
            }
            if (showCloseIcon != 0) {
                showCloseIcon = (absent ? 1 : 0);
                if (chip.h != null) {
                    showCloseIcon = 1;
                }
            }
        }
        if (showCloseIcon != 0) {
            list.add(1);
        }
    }
    
    @Override
    public final void onPopulateNodeForVirtualView(final int i, final NodeInfoWrapper node) {
        final AccessibilityNodeInfo info = node.info;
        if (i == 1) {
            final Chip chip = this.chip;
            final CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            }
            else {
                CharSequence charSequence;
                // With no close-icon description, the chip text, or an empty string when the text
                // is empty, is formatted into a string resource and trimmed.
                if (TextUtils.isEmpty(charSequence = chip.getText())) {
                    charSequence = "";
                }
                info.setContentDescription((CharSequence)chip.getContext().getString(2131820781, new Object[] { charSequence }).trim());
            }
            info.setBoundsInParent(Chip.b(chip));
            node.addAction(NodeAction.CLICK);
            info.setEnabled(chip.isEnabled());
        }
        else {
            // Any id other than 1 gets an empty description and the Chip.u bounds.
            info.setContentDescription((CharSequence)"");
            info.setBoundsInParent(Chip.u);
        }
    }
}
