package crashsettings

import sessionsettings.SessionSettings

/** Crash-reporting settings as read from JSON; they hold until expiresAt (ms). */
data class Settings(
    val expiresAt: Long,
    val sessionSettings: SessionSettings,
    val featureFlags: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
)
