/*
 * Presents a read-only window over an ImmutableList, mapping each index i to source.get(fromIndex
 * + i) without copying elements.
 */
package app.collect;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation;

import java.util.List;

import kotlin.collections.AbstractList;

public final class SubListView extends AbstractList {
    public final int fromIndex;
    public final ImmutableList source;

    public SubListView(ImmutableList source, int fromIndex, int toIndex) {
        this.source = source;
        this.fromIndex = fromIndex;
        // Validates fromIndex and toIndex against the source size before size is fixed, so an
        // invalid range fails at construction.
        ListImplementation.checkRangeIndexes$runtime_release(fromIndex, toIndex, source.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against this window's size, not the source's, so index size throws
        // even when the source has more elements.
        ListImplementation.checkElementIndex$runtime_release(index, this.size);
        return this.source.get(this.fromIndex + index);
    }

    @Override
    public final List subList(int from, int to) {
        ListImplementation.checkRangeIndexes$runtime_release(from, to, this.size);
        int start = this.fromIndex;
        // Nested views offset into the original source instead of wrapping this view; with
        // fromIndex 2, subList(1, 3) covers source indices 3 to 5, exclusive.
        return new SubListView(this.source, from + start, start + to);
    }

    public final int size;
}
