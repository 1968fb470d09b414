/*
 * Collects unrelated view, Compose and reflection helpers. The Compose parts draw a one-line
 * dismissible banner and fetch ViewModels under a key built from the class name. Other helpers
 * cache a holder in a view tag, resolve a theme attribute, hash and interleave strings, round
 * offsets, read system properties reflectively and build a kotlin-reflect invoke descriptor for a
 * function class. The functions share no state, and none of them has to be called before another.
 */
@file:JvmName("ViewUtilsKt")

package app.ui2

import app.resources.themedColor
import app.theme.appTextStyle
import com.music.radio.R
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.Variance
import timber.log.Timber

// Packs two ints into one long, the first one in the high 32 bits.
public fun packInts(i: Int, i2: Int): Long = i2.toLong() and 4294967295L or ((i.toLong()) shl 32)

/**
 * Draws a full-width banner with a close button at the start edge and the text centred.
 */
@Composable
fun DismissibleText(
    text: String,
    onHideClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        IconButton(
            onClick = onHideClick,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // A null content description leaves the close icon without a spoken label.
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        // The 48dp horizontal padding keeps the centred text clear of the close button, and longer
        // text is cut to one ellipsized line.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
            style = appTextStyle(),
            color = themedColor(2131099908, 2131099909),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

    /**
     * Builds the abstract public invoke function of a function class. For type parameters <in P1,
     * in P2, out R>, the leading IN parameters P1 and P2 become parameters named p1 and p2, and
     * the last parameter R becomes the return type.
     */
    fun createFunctionDescriptor(
        functionClass: FunctionClassDescriptor,
        suspendFunction: Boolean
    ): FunctionInvokeDescriptor {
        // The descriptor's constructor is private to kotlin-reflect, so it is reached reflectively.
        val descriptor = FunctionInvokeDescriptor::class.java.getDeclaredConstructor(
            DeclarationDescriptor::class.java, FunctionInvokeDescriptor::class.java,
            CallableMemberDescriptor.Kind::class.java, Boolean::class.javaPrimitiveType,
        ).apply { isAccessible = true }
            .newInstance(functionClass, null, CallableMemberDescriptor.Kind.DECLARATION, suspendFunction)
        // Invoke is a member of the function class, so the class itself is the dispatch receiver.
        val dispatchReceiver = functionClass.thisAsReceiverParameter
        val typeParameters = functionClass.declaredTypeParameters
        // Leading "in" type parameters become the value parameters of the invoke function
        val inVariants = typeParameters.takeWhile { it.variance === Variance.IN_VARIANCE }
            .withIndex().map {
                val i = it.index
                val typeParameter = it.value
                val identifier = typeParameter.name.asString()
                // The parameter names come from the type parameter names: T becomes instance, E
                // becomes receiver, and any other name is lowercased.
                val identifier2 = when (identifier) {
                    "T" -> "instance"
                    "E" -> "receiver"
                    else -> identifier.lowercase()
                }

                // Each parameter takes its position from the index, so parameter order follows the
                // order of the type parameters.
                ValueParameterDescriptorImpl(
                    descriptor,
                    null,
                    i,
                    // A function class carries no annotations: its own are the empty ones.
                    functionClass.annotations,
                    Name.identifier(identifier2),
                    typeParameter.defaultType,
                    false,
                    false,
                    false,
                    null,
                    SourceElement.NO_SOURCE
                )
            }

        // There is no extension receiver, no context receivers and no own type parameters. last()
        // throws if the class declares no type parameters.
        descriptor.initialize(
            null,
            dispatchReceiver,
            emptyList(),
            emptyList(),
            inVariants,
            typeParameters.last().defaultType,
            Modality.ABSTRACT,
            DescriptorVisibilities.PUBLIC
        )
        // The parameter names were derived rather than declared, so they are marked as
        // synthesized.
        descriptor.setHasSynthesizedParameterNames(true)
        return descriptor
    }

/**
 * Creates the holder lazily and stores it in the view's tag, so later calls on the same view
 * return the same instance.
 */
fun View.getViewHolderTag(): ViewHolderHtmlFormatter {
    // A tag of some other type under this key makes the cast throw.
    var holder = getTag(R.id.tag_multi_viewholder) as ViewHolderHtmlFormatter?
    if (holder == null) {
        holder = ViewHolderHtmlFormatter()
        setTag(R.id.tag_multi_viewholder, holder)
    }
    return holder
}

/**
 * The result is the first four bytes of the SHA-1 digest of the string's UTF-8 bytes, read as a
 * little-endian int.
 */
fun String.sha1Int(): Int = try {
    MessageDigest.getInstance("SHA-1")
        .digest(this.toByteArray())
        .let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN).int }
} catch (e: NoSuchAlgorithmException) {
    throw IllegalStateException(e)
}

fun String.interleaveChars(other: String): String {
    // The receiver must be as long as other or exactly one character longer; any other length
    // difference throws.
    if (this.length - other.length.let { if (it < 0) -1 * it else it } !in 0..1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val merged = StringBuilder(this.length + other.length)
    // The characters alternate, starting with the receiver: "abc" interleaved with "de" gives
    // "adbec".
    for (i in this.indices) {
        merged.append(this[i])
        if (other.length > i) {
            merged.append(other[i])
        }
    }
    return merged.toString()
}

/**
 * Uses reflection to get one of the system properties.
 */
fun getSystemProperty(property: String): String {
    try {
        val clazz = Class.forName("android.os.SystemProperties", true, Context::class.java.classLoader)
        val getter = clazz.getMethod("get", String::class.java)
        // SystemProperties.get is static, so the receiver passed to invoke is ignored.
        return getter.invoke(clazz, property) as String
    } catch (e: Exception) {
        // Any failure in the reflective lookup or call is logged, and an empty result is returned
        // instead of being thrown.
        Timber.e(e, "Failed to retrieve property $property")
        return ""
    }
}

fun Offset.roundToIntOffset(): IntOffset {
    // Math.round rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
    return IntOffset(Math.round(x), Math.round(y))
}

fun  Context.getThemeResourceId(resId: Int): Int {
    // Looks up the attribute in the Animation_Activity platform style rather than the current
    // theme. The result is -1 when the attribute resolves to no resource.
    val typedArray = this.obtainStyledAttributes(
        android.R.style.Animation_Activity, intArrayOf(resId)
    )
    val resourceId = typedArray.getResourceId(0, -1)
    typedArray.recycle()
    return resourceId
}

/**
 * The ViewModel is looked up in the owner's store under a key built from the class's qualified
 * name. Repeated calls with the same class and owner get the instance stored under that key, and
 * the factory runs only when the key is absent.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras
): VM {
    val provider = ViewModelProvider.create(viewModelStoreOwner.viewModelStore, factory, extras)
    // Local and anonymous classes have no qualified name, so they are rejected before any lookup.
    val canonicalName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
}
