/*
 * Four lookups of the next or previous segment start or end boundary around a text offset.
 */
package app.text.segment;

public interface BoundaryFinder {
    int nextEndBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);

    int previousStartBoundary(int offset);
}
