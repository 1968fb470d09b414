/*
 * Handles checked changes of chips inside a ChipGroup, reading its fields l, h and g and its
 * stored id k, and calling b and a on the group depending on them.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final ChipGroup group;
    
    public ChipGroupCheckListener(final ChipGroup group) {
        this.group = group;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final ChipGroup group = this.group;
        if (group.l) {
            return;
        }
        if (group.getCheckedChipIds().isEmpty() && group.h) {
            group.b(compoundButton.getId(), true);
            group.k = compoundButton.getId();
            return;
        }
        final int id = compoundButton.getId();
        if (b) {
            final int k = group.k;
            // Example: k is 5 and id 7 is checked with g set, so b(5, false) runs before a(group,
            // 7); unchecking id 7 later calls a(group, -1), while unchecking any other id does
            // nothing.
            if (k != -1 && k != id && group.g) {
                group.b(k, false);
            }
            ChipGroup.a(group, id);
        }
        else if (group.k == id) {
            ChipGroup.a(group, -1);
        }
    }
}
