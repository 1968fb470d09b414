package app.collect;

import java.util.Collection;
import java.util.Set;

/**
 * Combines Set with zc.a_2 and declares no members of its own.
 */
public interface ObservableSet extends Set, Collection, zc.a_2 {
}
