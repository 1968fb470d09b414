/*
 * invoke casts its argument to ViewParent, so null or another type throws, and returns that
 * parent's own parent, which may be null.
 */
package app.view

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to ViewParent.getParent.
class ViewParentAccessor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {
    public override fun invoke(viewParent: Any?): Any? {
        val viewParent1: ViewParent? = (viewParent as ViewParent).getParent()
        return viewParent1
    }

    companion object {
        /**
         * One shared instance that describes a one-argument call to getParent with its JVM
         * signature.
         */
        public val INSTANCE: ViewParentAccessor =
            ViewParentAccessor(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0)
    }
}
