/*
 * Screen analytics descriptor; only viewUuid is mutable, set by BaseScreen.onStart and cleared in
 * onStop.
 */
package app.screens

data class ScreenInfo @JvmOverloads constructor(
    @JvmField val appScreen: ScreenId,
    @JvmField val skeleton: ScreenInfoSkeleton = ScreenInfoSkeleton(),
    @JvmField val screenDomainObject: ScreenDomainObject = ScreenDomainObject(),
) {
    @JvmField
    var viewUuid: String = ""
}
