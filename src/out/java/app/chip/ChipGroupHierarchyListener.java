/*
 * Watches children being added to or removed from a ChipGroup: direct Chip children get a
 * generated id when they have View.NO_ID and are given group.i as their internal checked-change
 * listener, which is cleared on removal. Every event, chip or not, is then passed on to the
 * optional onHierarchyChangeListener.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
    public final ChipGroup group;
    /**
     * Optional delegate set from outside; while null, events stop here.
     */
    public ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;
    
    public ChipGroupHierarchyListener(final ChipGroup group) {
        this.group = group;
    }
    
    @Override
    public final void onChildViewAdded(final View view, final View view2) {
        final ChipGroup group = this.group;
        // The view == group test limits the wiring to direct children of this group.
        if (view == group && view2 instanceof Chip) {
            // Ids matter because ChipGroupCheckListener compares chips by getId, so unset ids
            // would all be -1.
            if (view2.getId() == -1) {
                view2.setId(View.generateViewId());
            }
            ((Chip)view2).setOnCheckedChangeListenerInternal(group.i);
        }
        final ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.onHierarchyChangeListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }
    
    @Override
    public final void onChildViewRemoved(final View view, final View view2) {
        if (view == this.group && view2 instanceof Chip) {
            ((Chip)view2).setOnCheckedChangeListenerInternal(null);
        }
        final ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.onHierarchyChangeListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
