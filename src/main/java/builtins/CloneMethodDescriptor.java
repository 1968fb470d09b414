/*
 * Supplies a Kotlin reflection member scope for a class descriptor that declares exactly one
 * function, clone. computeDeclaredFunctions provides the functions that the
 * GivenFunctionsMemberScope base exposes, and it is created with the given storage manager and
 * containing class. The function is returned as a one-element list.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import java.util.List;

import app.annotations.EmptyAnnotations;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class CloneMethodDescriptor extends GivenFunctionsMemberScope {
    public static final Name cloneName = Name.identifier("clone");

    public CloneMethodDescriptor(StorageManager manager, ClassDescriptor descriptor) {
        super(manager, descriptor);
    }

    @Override
    public final List computeDeclaredFunctions() {
        // Builds a single open "clone" function on the containing class with empty parameter lists.
        SimpleFunctionDescriptorImpl cloneFunction = SimpleFunctionDescriptorImpl.create(getContainingClass(), EmptyAnnotations.INSTANCE, cloneName, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);
        // Passes null as the extension receiver and the class's own receiver as the dispatch
        // receiver, so clone is called on an instance. It returns the built-ins' Any type with
        // PROTECTED visibility, which matches the shape of java.lang.Object.clone.
        cloneFunction.initialize(null, getContainingClass().getThisAsReceiverParameter(), EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, DescriptorUtilsKt.getBuiltIns(getContainingClass()).getAnyType(), Modality.OPEN, DescriptorVisibilities.PROTECTED);
        return CollectionsKt.listOf(cloneFunction);
    }
}
