/*
 * Exercises the annotation lists built from CompositeAnnotations in three forms (an int with a
 * list, an array of delegates, a single FqName), together with FilteredAnnotations and
 * EmptyAnnotations. Each annotation is a BuiltInAnnotationDescriptor over FallbackBuiltIns with no
 * arguments, so its type is resolved from those built-ins. The tests pin lookup order, emptiness,
 * the single-name mode and filtering by name.
 */
package app.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import builtins.FallbackBuiltIns;
import descriptors.MatchedAnnotationDescriptor;
import java.util.Arrays;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import org.junit.Test;

/** Annotation lists over descriptors, with the fallback built-ins resolving their types. */
public class AnnotationsTest {
    private static final FqName DEPRECATED = new FqName("kotlin.Deprecated");
    private static final FqName SUPPRESS = new FqName("kotlin.Suppress");

    /**
     * Builds an annotation of the given name with no value arguments.
     */
    private static AnnotationDescriptor annotation(FqName fqName) {
        return new BuiltInAnnotationDescriptor(FallbackBuiltIns.instance, fqName, Collections.emptyMap());
    }

    @Test
    public void listFindsItsAnnotationAndResolvesTheBuiltInType() {
        AnnotationDescriptor deprecated = annotation(DEPRECATED);
        Annotations list = new CompositeAnnotations(0, Collections.singletonList(deprecated));

        assertSame(deprecated, list.findAnnotation(DEPRECATED));
        assertTrue(list.hasAnnotation(DEPRECATED));
        assertFalse(list.hasAnnotation(SUPPRESS));
        // The built-ins resolve the type, which prints as its short name.
        assertEquals("Deprecated", list.findAnnotation(DEPRECATED).getType().toString());
    }

    @Test
    public void compositeAsksDelegatesInOrderAndIsEmptyOnlyWhenAllAre() {
        AnnotationDescriptor first = annotation(DEPRECATED);
        // A second, distinct annotation with the same name: the lookup below returns `first`, so
        // delegates are asked in order and the first match wins.
        AnnotationDescriptor second = annotation(DEPRECATED);
        Annotations composite = new CompositeAnnotations(new Annotations[] {
            EmptyAnnotations.INSTANCE,
            new CompositeAnnotations(0, Collections.singletonList(first)),
            new CompositeAnnotations(0, Arrays.asList(second, annotation(SUPPRESS))),
        });

        assertSame(first, composite.findAnnotation(DEPRECATED));
        // Iteration joins the delegates' annotations: 0 + 1 + 2 = 3.
        assertEquals(3, CollectionsKt.toList(composite).size());
        assertFalse(composite.isEmpty());
        // A composite is empty only when every delegate is empty.
        assertTrue(new CompositeAnnotations(new Annotations[] {EmptyAnnotations.INSTANCE}).isEmpty());
        assertNull(EmptyAnnotations.INSTANCE.findAnnotation(DEPRECATED));
    }

    @Test
    public void singleNameModeMatchesOnlyThatName() {
        // Built from one name, the list reports a match for just that name through a shared
        // descriptor, iterates nothing, and yet is not empty.
        Annotations enhanced = new CompositeAnnotations(DEPRECATED);

        assertSame(MatchedAnnotationDescriptor.INSTANCE, enhanced.findAnnotation(DEPRECATED));
        assertNull(enhanced.findAnnotation(SUPPRESS));
        assertFalse(enhanced.iterator().hasNext());
        assertFalse(enhanced.isEmpty());
    }

    @Test
    public void filterHidesRejectedNamesFromTheDelegate() {
        Annotations delegate = new CompositeAnnotations(0, Arrays.asList(annotation(DEPRECATED), annotation(SUPPRESS)));
        // The predicate accepts only SUPPRESS, so DEPRECATED is hidden from lookup, from
        // hasAnnotation and from iteration, leaving one of the delegate's two annotations.
        Annotations filtered = new FilteredAnnotations(delegate, fqName -> fqName.equals(SUPPRESS));

        assertNull(filtered.findAnnotation(DEPRECATED));
        assertFalse(filtered.hasAnnotation(DEPRECATED));
        assertTrue(filtered.hasAnnotation(SUPPRESS));
        assertEquals(1, CollectionsKt.toList(filtered).size());
    }
}
