/*
 * Holds the shared Name identifiers getFirst and getLast so other code can reuse them for lookup.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class ListAccessorNames {
    public static final Name getFirstName = Name.identifier("getFirst");
    public static final Name getLastName = Name.identifier("getLast");
}
