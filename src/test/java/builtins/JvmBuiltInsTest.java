/*
 * Exercises parts of kotlin-reflect's built-ins handling against the descriptor of the app's
 * Decoder class. DECODER is resolved once and shared by both tests, and its containing module
 * backs the ClassDescriptorHolder. The integer given to LazyWarningProvider selects what invoke
 * returns: 0 gives composite annotations carrying kotlin.Deprecated, and 1 gives the Any type.
 * CloneMethodDescriptor contributes a clone function to the class scope, while
 * EmptySupertypesScope contributes none under the same name.
 */
package builtins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.annotations.CompositeAnnotations;
import app.playback.data.Decoder;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import org.junit.Test;

/** The JVM built-ins customizer's pieces, over the descriptor of one of the app's own classes. */
public class JvmBuiltInsTest {
    /**
     * The cast to KClassImpl exposes the internal descriptor, which getKotlinClass provides when
     * kotlin-reflect is on the classpath.
     */
    private static final ClassDescriptor DECODER =
        ((KClassImpl<?>) JvmClassMappingKt.getKotlinClass(Decoder.class)).getDescriptor();

    @Test
    public void warningProviderMarksMembersDeprecatedAndGivesAny() {
        // The holder is built over the module that contains Decoder.
        ClassDescriptorHolder owner =
            new ClassDescriptorHolder((ModuleDescriptorImpl) DescriptorUtils.getContainingModule(DECODER));

        Annotations warning = (Annotations) new LazyWarningProvider(owner, 0).invoke();
        assertTrue(warning instanceof CompositeAnnotations);
        assertTrue(warning.hasAnnotation(new FqName("kotlin.Deprecated")));
        assertEquals("Any", new LazyWarningProvider(owner, 1).invoke().toString());
    }

    @Test
    public void cloneScopeDeclaresOneOpenProtectedClone() {
        // Each scope gets its own storage manager, and the lookup uses the shared clone name.
        Collection<? extends FunctionDescriptor> clones = new CloneMethodDescriptor(new LockBasedStorageManager("test"), DECODER)
            .getContributedFunctions(CloneMethodDescriptor.cloneName, NoLookupLocation.FROM_REFLECTION);

        assertEquals(1, clones.size());
        // The collection is copied into a list only to read its single element.
        FunctionDescriptor clone = new ArrayList<FunctionDescriptor>(clones).get(0);
        assertSame(Modality.OPEN, clone.getModality());
        assertSame(DescriptorVisibilities.PROTECTED, clone.getVisibility());
        // The clone belongs to Decoder itself, not to a supertype.
        assertSame(DECODER, clone.getContainingDeclaration());
        assertEquals("Any", clone.getReturnType().toString());
        // A scope of the same class without supertypes contributes no clone.
        assertTrue(new reflect.impl.EmptySupertypesScope(new LockBasedStorageManager("test"), DECODER)
            .getContributedFunctions(CloneMethodDescriptor.cloneName, NoLookupLocation.FROM_REFLECTION).isEmpty());
    }
}
