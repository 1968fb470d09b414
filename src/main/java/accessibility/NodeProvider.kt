package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import pulse.cpu.UserSessionStore

/** The platform node provider that hands each request to its compat provider (a type-9 store). */
open class NodeProvider(@JvmField val compat: UserSessionStore) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.unwrap()

    override fun findAccessibilityNodeInfosByText(text: String?, virtualViewId: Int): MutableList<AccessibilityNodeInfo>? = null

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.performAction(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocus(focus)?.unwrap()
}

/** From API 26 on, extra data requests reach the compat provider too. */
class NodeProviderApi26(compat: UserSessionStore) : NodeProvider(compat) {
    override fun addExtraDataToAccessibilityNodeInfo(virtualViewId: Int, info: AccessibilityNodeInfo, extraDataKey: String, arguments: Bundle?) {
        compat.addExtraData(virtualViewId, androidx.core.view.accessibility.AccessibilityNodeInfoCompat.wrap(info), extraDataKey, arguments)
    }
}
