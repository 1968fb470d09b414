package packages

/** A package of compiled classes: its binary classes by their part names. */
interface PackageFragment {
    val binaryClasses: Map<String, *>
}
