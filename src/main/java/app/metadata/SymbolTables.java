/*
 * Stores three raw HashMaps by reference as given, so changes made through the caller's maps show
 * through these fields.
 */
package app.metadata;

import java.util.HashMap;

/** Container for three symbol tables. */
public final class SymbolTables {
    public final HashMap functionsByName;
    public final HashMap propertiesByName;
    public final HashMap typeAliasesByName;

    public SymbolTables(HashMap functionsByName, HashMap propertiesByName, HashMap typeAliasesByName) {
        this.functionsByName = functionsByName;
        this.propertiesByName = propertiesByName;
        this.typeAliasesByName = typeAliasesByName;
    }
}
