package semantics

/** The semantics property keys that content capture compares. */
object SemanticsProperties {
    @JvmField
    val TEXT: Any = androidx.compose.ui.semantics.SemanticsProperties.Text
}
