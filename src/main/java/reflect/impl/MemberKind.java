/*
 * The two kinds a member can be: DECLARED or INHERITED.
 */
package reflect.impl;

public enum MemberKind {
  DECLARED,
  INHERITED;
}
