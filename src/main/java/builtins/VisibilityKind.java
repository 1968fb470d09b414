/*
 * Lists five visibility categories; their ordinals follow declaration order, starting with HIDDEN
 * at 0.
 */
package builtins;

public enum VisibilityKind {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    private VisibilityKind() {
    }
}
