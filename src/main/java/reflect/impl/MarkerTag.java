/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package reflect.impl;

public interface MarkerTag {
}
