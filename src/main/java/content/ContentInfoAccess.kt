package content

import android.content.ClipData
import android.view.ContentInfo

/** Read access to a wrapped platform [ContentInfo]. */
interface ContentInfoAccess {
    fun getWrapped(): ContentInfo

    fun getClip(): ClipData?

    fun getSource(): Int

    fun getFlags(): Int
}
