package app.collect;

import P.c_2;

import java.util.List;

import lc.e_2;

public final class SubListView extends e_2 {
    public final int fromIndex;
    public final c_2 source;

    /**
     * The range is checked against the source size first. Size is then fixed, so later changes to
     * the source's size are not reflected.
     */
    public SubListView(c_2 source, int fromIndex, int toIndex) {
        this.source = source;
        this.fromIndex = fromIndex;
        o7.a_2.h(fromIndex, toIndex, source.e());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int e() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        o7.a_2.f(index, this.size);
        return this.source.get(this.fromIndex + index);
    }

    @Override
    public final List subList(int from, int to) {
        o7.a_2.h(from, to, this.size);
        int start = this.fromIndex;
        // Offsets stack onto the original source: fromIndex 2 with subList(1, 3) covers source
        // indices 3 to 5.
        return new SubListView(this.source, from + start, start + to);
    }

    public final int size;
}
