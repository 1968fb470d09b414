package sizing

import androidx.compose.ui.unit.Constraints
import coil.size.Dimension
import coil.size.Size
import kotlinx.coroutines.flow.Flow

/** Holds a layout's constraints as they change; the image size is resolved from them. */
interface ConstraintsHolder {
    val constraintsFlow: Flow<Constraints>

    companion object {
        /** The size the constraints bound (an unbounded side is undefined), or null while they are zero. */
        @JvmStatic
        fun toSizeOrNull(constraints: Constraints): Size? =
            if (constraints.isZero) null else Size(
                if (constraints.hasBoundedWidth) Dimension(constraints.maxWidth) else Dimension.Undefined,
                if (constraints.hasBoundedHeight) Dimension(constraints.maxHeight) else Dimension.Undefined
            )
    }
}
