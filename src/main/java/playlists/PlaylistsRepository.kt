/*
 * A class with no members, passed to QueueController's constructor.
 */
package playlists

class PlaylistsRepository
