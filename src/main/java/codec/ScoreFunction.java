/*
 * Maps any object to an integer score, which KeyComparator uses in mode 0.
 */
package codec;

public interface ScoreFunction {
    int score(Object obj);
}
