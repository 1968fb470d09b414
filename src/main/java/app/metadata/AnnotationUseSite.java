/*
 * Three places an annotation can apply: property, backing field, delegate field.
 */
package app.metadata;

public enum AnnotationUseSite {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD
}
