// The player parts' clock, under the name BranchingInvoker's player-session branch uses: the codec
// selector the video player is given in the same place.
package media.util

typealias ClockSource = codec.LoggingMediaCodecSelector
