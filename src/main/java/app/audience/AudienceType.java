/*
 * Fixed set of two audience kinds, adult and child, as enum constants.
 */
package app.audience;

public enum AudienceType {
    ADULT,
    CHILD
}
