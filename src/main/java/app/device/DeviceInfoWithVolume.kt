/*
 * Wraps a media3 DeviceInfo so that equality and hashing depend only on the device info. The text
 * form always reports a volume of 0, with a null volume provider and controller. DEFAULT wraps
 * DeviceInfo.UNKNOWN.
 */
package app.device

import androidx.media3.common.DeviceInfo
import animation2.HashCombiner

class DeviceInfoWithVolume(val deviceInfo: DeviceInfo) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DeviceInfoWithVolume) {
      return false
    }
    // Only the wrapped device infos are compared, so two wrappers around equal device infos are
    // equal.
    return deviceInfo == other.deviceInfo
  }

  // The volume values are always 0 or null, so only the device info varies.
  override fun hashCode(): Int = HashCombiner.combine(0, deviceInfo.hashCode() * 31, 961)

  override fun toString(): String =
    "DeviceInfoWithVolume(deviceInfo=" + deviceInfo +
      ", deviceVolume=0, volumeProviderAttachable=null, volumeController=null)"

  companion object {
    @JvmField
    val DEFAULT = DeviceInfoWithVolume(DeviceInfo.UNKNOWN)
  }
}
