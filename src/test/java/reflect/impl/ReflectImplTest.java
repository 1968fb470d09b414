/*
 * Most tests reflect on Decoder through its KClassImpl and read its name property, which holds
 * "c2.android.aac". They hand kotlin-reflect objects to this package's factory classes, which pick
 * what to return by an integer case: an accessor's descriptor or caller, or a property's getter or
 * delegate. Other tests check a soft lazy value, class loader keys, member comparators, a visitor
 * that refuses constructors, signature printers and ordinal switch maps.
 */
package reflect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.network.analytics.NetworkTimingListener;
import app.playback.data.Decoder;
import clock.ClockTicks;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.KCallablesJvm;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.KProperty0Impl;
import kotlin.reflect.jvm.internal.KProperty1Impl;
import kotlin.reflect.jvm.internal.KProperty2Impl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;
import org.junit.Test;
import text.spans.PlaceholderSpan;

/** kotlin-reflect's internals as the app reflects on its own classes. */
public class ReflectImplTest {
    /**
     * Cast to KClassImpl because the visitor and property constructors below take kotlin-reflect's
     * implementation class.
     */
    private static final KClassImpl<?> DECODER = (KClassImpl<?>) JvmClassMappingKt.getKotlinClass(Decoder.class);
    /**
     * Each test gets a new instance, and the getters below read back "c2.android.aac" from it.
     */
    private final Decoder decoder = new Decoder("c2.android.aac", 1, 0, 0, false);

    /**
     * Searches Decoder's member properties one by one by name and casts the match so that tests
     * can reach descriptors and callers; an unknown name fails with that name as the message.
     */
    private static KPropertyImpl<?> property(String name) {
        for (KProperty1<?, ?> property : KClasses.getMemberProperties(DECODER)) {
            if (property.getName().equals(name)) return (KPropertyImpl<?>) property;
        }
        throw new AssertionError(name);
    }

    @Test
    public void accessorsHaveTheirDescriptorsAndCallThroughTheirCallers() {
        KPropertyImpl.Getter<?> getter = property("name").getGetter();

        // OwnerFactory case 0 yields the getter's descriptor, which carries kotlin-reflect's
        // special getter name.
        PropertyGetterDescriptor descriptor = (PropertyGetterDescriptor) new OwnerFactory(getter, 0).invoke();
        assertEquals("<get-name>", descriptor.getName().asString());
        // Case 1 yields the getter's caller; calling it with the receiver in the argument array
        // returns the property value.
        Caller<?> caller = (Caller<?>) new OwnerFactory(getter, 1).invoke();
        assertEquals("c2.android.aac", caller.call(new Object[] {decoder}));

        PlaceholderSpan span = new PlaceholderSpan();
        // laidOut is a var, so its property is a KMutableProperty1Impl and offers a setter.
        KPropertyImpl.Setter<?> setter = ((KMutableProperty1Impl<?, ?>) KClasses.getMemberProperties(
            JvmClassMappingKt.getKotlinClass(PlaceholderSpan.class)).stream()
            .filter(p -> p.getName().equals("laidOut")).findFirst().get()).getSetter();
        // OwnerFactoryB works like OwnerFactory for setters: case 0 gives the descriptor and case
        // 1 the caller, which takes the receiver and then the new value.
        assertEquals("<set-laidOut>", ((PropertySetterDescriptor) new OwnerFactoryB(setter, 0).invoke()).getName().asString());
        ((Caller<?>) new OwnerFactoryB(setter, 1).invoke()).call(new Object[] {span, true});
        // The caller really wrote the value, so the span now reports true.
        assertTrue(span.getLaidOut());
    }

    @Test
    public void accessorBaseDelegatesToItsPropertyAndDescriptor() {
        KPropertyImpl<?> name = property("name");
        // The subclass supplies only the property, descriptor, caller and name; every member
        // asserted below is inherited and derived from these.
        DescriptorBase getter = new DescriptorBase() {
            @Override public KPropertyImpl getProperty() { return name; }
            @Override public PropertyAccessorDescriptor getDescriptor() { return name.getDescriptor().getGetter(); }
            @Override public Caller getCaller() { return name.getGetter().getCaller(); }
            @Override public String getName() { return "<get-name>"; }
        };

        // The container comes from the property, so it is the very KClassImpl held in DECODER.
        assertSame(DECODER, getter.getContainer());
        // The property was taken from the class without a receiver, so the accessor is not bound.
        assertFalse(getter.isBound());
        assertFalse(getter.isExternal() || getter.isInline() || getter.isOperator() || getter.isInfix() || getter.isSuspend());
        assertNull(getter.getDefaultCaller());
        // call forwards the receiver to the supplied caller and returns the name.
        assertEquals("c2.android.aac", getter.call(decoder));
    }

    @Test
    public void lazySoftValueComputesOnceAndCachesNull() {
        int[] calls = {0};
        // With no initial value, the factory runs on the first invoke; its null result is cached,
        // so the second invoke leaves the count at 1.
        LazySoftValue value = new LazySoftValue(null, () -> { calls[0]++; return null; });
        assertNull(value.invoke());
        assertNull(value.invoke());
        assertEquals(1, calls[0]);

        // A given initial value is returned as is, and the factory, which would fail the test,
        // never runs.
        assertSame(decoder, new LazySoftValue(decoder, () -> { throw new AssertionError(); }).invoke());
        try {
            // A null factory with no initial value is refused at construction with
            // IllegalArgumentException.
            new LazySoftValue(null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void classLoaderKeysCompareByLoaderIdentity() throws Exception {
        ClassLoader loader = Decoder.class.getClassLoader();
        // The child loader is a different object from its parent, so its key must differ;
        // try-with-resources closes it afterwards.
        try (URLClassLoader other = new URLClassLoader(new URL[0], loader)) {
            // Two keys over the same loader are equal and hash alike, so they work as map keys.
            assertEquals(new ClassLoaderRef(loader), new ClassLoaderRef(loader));
            assertEquals(new ClassLoaderRef(loader).hashCode(), new ClassLoaderRef(loader).hashCode());
            assertNotEquals(new ClassLoaderRef(loader), new ClassLoaderRef(other));
            // toString shows the wrapped loader's own text.
            assertEquals(loader.toString(), new ClassLoaderRef(loader).toString());
        }
        assertEquals(0, ClassValueSupport.NO_ID);
    }

    @Test
    public void membersAreOrderedByNameOrVisibility() {
        List<Method> methods = new ArrayList<>(Arrays.asList(Decoder.class.getDeclaredMethods()));
        // Case 0 orders Java methods by name, checked here pair by pair with String.compareTo.
        methods.sort(new MemberOrdering(0));
        for (int i = 1; i < methods.size(); i++) {
            assertTrue(methods.get(i - 1).getName().compareTo(methods.get(i).getName()) <= 0);
        }
        List<KCallable<?>> properties = new ArrayList<>(KClasses.getMemberProperties(DECODER));
        // Case 1 orders Kotlin callables, and inits comes first among Decoder's properties.
        properties.sort(new MemberOrdering(1));
        assertEquals("inits", properties.get(0).getName());

        MemberOrdering byVisibility = new MemberOrdering(2);
        // Case 2 compares visibilities: public sorts after private, and internal and protected
        // compare as equal.
        assertTrue(byVisibility.compare(DescriptorVisibilities.PUBLIC, DescriptorVisibilities.PRIVATE) > 0);
        assertEquals(0, byVisibility.compare(DescriptorVisibilities.INTERNAL, DescriptorVisibilities.PROTECTED));
    }

    @Test
    public void constructorsAndLocalContainersAreRefused() {
        // The visitor over Decoder accepts a property descriptor and yields one still named name.
        NoConstructorVisitor visitor = new NoConstructorVisitor(DECODER);
        assertEquals("name", property("name").getDescriptor().accept(visitor, Unit.INSTANCE).getName());
        try {
            // A constructor descriptor makes the visitor throw IllegalStateException instead.
            DECODER.getConstructorDescriptors().iterator().next().accept(visitor, Unit.INSTANCE);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("No constructors should appear here"));
        }

        // The local-function container finds nothing at index 0 and throws
        // KotlinReflectionInternalError when asked for its members.
        assertNull(LocalFunctionUnsupported.INSTANCE.getLocalProperty(0));
        try {
            LocalFunctionUnsupported.INSTANCE.getMembers();
            fail();
        } catch (KotlinReflectionInternalError expected) {
        }
        assertSame(Object.class, ObjectClassSupplier.INSTANCE.invoke());
    }

    @Test
    public void signaturesPrintTheirMethod() {
        // Each wrapper holds a JVM method signature, reachable as source; asString prints the name
        // followed by the descriptor.
        NamedDescriptorB getter = new NamedDescriptorB(new JvmMemberSignature.Method("getName", "()Ljava/lang/String;"));
        NamedDescriptorB setter = new NamedDescriptorB(new JvmMemberSignature.Method("setName", "(Ljava/lang/String;)V"));

        assertEquals("getName()Ljava/lang/String;", getter.asString());
        // A LabeledPair of getter and setter prints only its first element's signature.
        assertEquals("getName()Ljava/lang/String;", new LabeledPair(getter, setter).asString());
        // A NamedDescriptor built from the setter's source prints the setter's signature.
        assertEquals("setName(Ljava/lang/String;)V", new NamedDescriptor(setter.source).asString());
    }

    @Test
    public void switchMapsFollowTheLibraryEnums() {
        // Each map is indexed by a library enum's ordinal and gives a case number: BOOLEAN gives 1
        // and DOUBLE gives 8, FILE_FACADE gives 1 and CLASS gives 6. The maps therefore depend on
        // the enums' declaration order.
        assertEquals(1, KindSwitchMap.KIND_ORDINAL_SWITCH_MAP[PrimitiveType.BOOLEAN.ordinal()]);
        assertEquals(8, KindSwitchMap.KIND_ORDINAL_SWITCH_MAP[PrimitiveType.DOUBLE.ordinal()]);
        assertEquals(1, KindOrdinalSwitchMapB.KIND_ORDINAL_SWITCH_MAP[KotlinClassHeader.Kind.FILE_FACADE.ordinal()]);
        assertEquals(6, KindOrdinalSwitchMapB.KIND_ORDINAL_SWITCH_MAP[KotlinClassHeader.Kind.CLASS.ordinal()]);
    }

    @Test
    public void propertyFactoriesMakeGettersAndFindDelegates() {
        // A top-level-style property bound to the decoder, built from its name, its JVM getter
        // signature and the receiver.
        KProperty0Impl<?> bound = new KProperty0Impl<>(DECODER, "name", "getName()Ljava/lang/String;", decoder);
        // SwitchedFactory case 0 gives the bound getter, which needs no receiver argument.
        assertEquals("c2.android.aac", ((KProperty0Impl.Getter<?>) new SwitchedFactory(bound, 0).invoke()).call());
        // Case 1 looks up a delegate; name has none, so the result is null.
        assertNull(new SwitchedFactory(bound, 1).invoke());
        KClassImpl<?> clock = (KClassImpl<?>) JvmClassMappingKt.getKotlinClass(ClockTicks.class);
        KProperty0Impl<?> ticksPerSecond = new KProperty0Impl<>(clock, "ticksPerSecond", "getTicksPerSecond()J", ClockTicks.INSTANCE);
        // ticksPerSecond is delegated, and making it accessible lets reflection read its private
        // delegate field.
        KCallablesJvm.setAccessible(ticksPerSecond, true);
        Object ticks = new SwitchedFactory(ticksPerSecond, 1).invoke();
        // Case 1 returns the delegate itself, a Lazy that reading through reflection leaves
        // uninitialized.
        assertFalse(((Lazy<?>) ticks).isInitialized());

        // SwitchedFactoryB is the member-property counterpart: its case 0 getter takes the
        // receiver as an argument.
        assertEquals("c2.android.aac", ((KProperty1Impl.Getter<?, ?>) new SwitchedFactoryB((KProperty1Impl<?, ?>) property("name"), 0).invoke()).call(decoder));
        KProperty1Impl<?, ?> ticksMember = (KProperty1Impl<?, ?>) KClasses.getMemberProperties(clock).iterator().next();
        // Its case 1 returns the backing delegate field as a Member, named with the $delegate
        // suffix.
        assertEquals("ticksPerSecond$delegate", ((Member) new SwitchedFactoryB(ticksMember, 1).invoke()).getName());

        // An unknown duration counts as zero.
        KProperty2Impl<?, ?, ?> valueOrZero = (KProperty2Impl<?, ?, ?>) KClasses.getMemberExtensionProperties(
            JvmClassMappingKt.getKotlinClass(NetworkTimingListener.Companion.getClass())).iterator().next();
        // SwitchedFactoryC handles extension properties declared in a class; its getter takes the
        // companion as dispatch receiver and the Long as extension receiver.
        KProperty2Impl.Getter<?, ?, ?> getter = (KProperty2Impl.Getter<?, ?, ?>) new SwitchedFactoryC(valueOrZero, 0).invoke();
        KCallablesJvm.setAccessible(getter, true);
        assertEquals(0L, getter.call(NetworkTimingListener.Companion, Long.MIN_VALUE));
        // This extension property has no delegate, so case 1 gives null.
        assertNull(new SwitchedFactoryC(valueOrZero, 1).invoke());
    }
}
