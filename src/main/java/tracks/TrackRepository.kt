/*
 * Declares TrackRepository, a class with no members or state.
 */
package tracks

class TrackRepository
