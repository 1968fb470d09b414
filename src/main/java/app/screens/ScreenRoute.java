/*
 * Lists screens as bare constants with no string value. Some names, such as MainScreen and
 * DynamicScreen, also exist in ScreenId, but the two enums are distinct types.
 */
package app.screens;

public enum ScreenRoute {
  SearchScreen,
  CollectionLandingScreen,
  MainScreen,
  NonmusicLandingScreen,
  PodcastLandingScreen,
  AudiobookLandingScreen,
  KidsLandingScreen,
  DynamicScreen,
  MetatagScreen,
  MusicHistoryScreen,
  DownloadedContentScreen,
  CollectionArtistsScreen,
  ObjectsListScreen,
  ObjectsGridScreen,
  BottomsheetScreen,
  TrailerScreen,
  Sidebar,
  DownloadedArtistListScreen,
  ArtistScreen,
  AlbumScreen,
  PlaylistScreen,
  AboutArtistScreen,
  Widget,
  CollectionVideoclipsScreen;

  ScreenRoute() {}
}
