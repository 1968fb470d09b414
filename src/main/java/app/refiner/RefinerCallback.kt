/*
 * Function object over a KotlinTypeRefiner that keeps only a kind tag and the owning
 * TypeConstructor. The constructor taking a MemberScope sets kind 1 and the other sets kind 0; the
 * attributes, arguments and flag are not stored.
 */
package app.refiner

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class RefinerCallback : (KotlinTypeRefiner) -> Any? {
    val kind: Int
    val owner: TypeConstructor

    constructor(source: TypeAttributes, owner: TypeConstructor, arguments: List<*>, scope: MemberScope, flag: Boolean) {
        kind = 1
        this.owner = owner
    }

    constructor(source: TypeAttributes, owner: TypeConstructor, arguments: List<*>, flag: Boolean) {
        kind = 0
        this.owner = owner
    }

    /**
     * Both kinds behave the same: read the owner's declaration descriptor and return null.
     */
    override fun invoke(refiner: KotlinTypeRefiner): Any? = when (kind) {
        // The descriptor's value is discarded, so any work its getter does still runs before null
        // is returned.
        0 -> { owner.declarationDescriptor; null }
        else -> { owner.declarationDescriptor; null }
    }
}
