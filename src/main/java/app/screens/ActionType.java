/*
 * Lists user actions, each tied to a lowercase snake_case string kept in actionName, such as
 * AddToPlaylist with add_to_playlist.
 */
package app.screens;

public enum ActionType {
  About("about"),
  AddLast("add_last"),
  AddNext("add_next"),
  AddToPlaylist("add_to_playlist"),
  AddTracksToPlaylist("add_tracks_to_playlist"),
  Delete("delete"),
  Dislike("dislike"),
  Download("download"),
  Edit("edit"),
  Like("like"),
  Lyrics("lyrics"),
  MarkAsListened("mark_as_listened"),
  MarkAsUnlistened("mark_as_unlistened"),
  PlayOnDevice("play_on_device"),
  ReadMore("read_more"),
  Rename("rename"),
  RemoveDislike("remove_dislike"),
  RemoveFromCollection("remove_from_collection"),
  RemoveFromQueue("remove_from_queue"),
  Share("share"),
  SubscribeToPodcast("subscribe_to_podcast"),
  UnsubscribeToPodcast("unsubscribe_to_podcast"),
  Undownload("undownload"),
  Unlike("unlike"),
  UnsubscribeFromPresave("unsubscribe_from_presave"),
  Unknown("unknown"),
  Pin("pin"),
  Unpin("unpin"),
  LaunchTrailer("launch_trailer");

  /**
   * Final and set once per constant; valueOf matches the Java names, not these strings, so
   * valueOf("like") throws IllegalArgumentException.
   */
  public final String actionName;

  ActionType(String str) {
    this.actionName = str;
  }
}
