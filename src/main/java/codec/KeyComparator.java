/*
 * Comparator whose behaviour depends on mode: mode 0 orders by a ScoreFunction target, and any
 * other mode orders by an array of selector functions.
 */
package codec;

import functions.ActionFunction;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int mode;
    public final Object target;

    public KeyComparator(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ScoreFunction scoreFunction = (ScoreFunction) this.target;
                // Subtracts obj's score from obj2's, so higher scores sort first. For example,
                // scores 5 and 3 give 3 - 5 = -2, which puts obj first.
                return scoreFunction.score(obj2) - scoreFunction.score(obj);
            default:
                // Compares by each selector in turn; the first non-equal result decides
                for (ActionFunction actionFunction : (ActionFunction[]) this.target) {
                    // compareValues orders a null selector result before any non-null one.
                    int c = ComparisonsKt.compareValues((Comparable) actionFunction.invoke(obj), (Comparable) actionFunction.invoke(obj2));
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
        }
    }
}
