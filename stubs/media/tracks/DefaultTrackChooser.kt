// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the default track chooser.
package media.tracks

class DefaultTrackChooser
