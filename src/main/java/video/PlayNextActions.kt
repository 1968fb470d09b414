package video

import actions.PlayerAction

/** Tracks the download of the video part of the item played next. */
class VideoDownloadTrackingAction : PlayerAction

/** Checks the subscription for the item played next. */
class SubscriptionHandler : PlayerAction
