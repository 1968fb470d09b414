/*
 * Lists screen identifiers, each paired with a lowercase snake_case string that screenName holds
 * and getId returns. The constants form loose families: artist, album and playlist screens,
 * landing screens, collection screens, downloaded variants, kids lists, settings screens and
 * player views. The enum holds no other state and no lookup from string to constant, so code that
 * starts from a screen string has to scan values() itself.
 */
package app.screens;

public enum ScreenId {
  /**
   * Each string is the constant's Java name in lower snake case, so AboutArtistScreen yields
   * about_artist_screen; valueOf still expects the Java name, and valueOf("about_artist_screen")
   * throws IllegalArgumentException.
   */
  AboutArtistScreen("about_artist_screen"),
  ArtistScreen("artist_screen"),
  ArtistListScreen("artist_list_screen"),
  ArtistConcertsScreen("artist_concerts_screen"),
  ArtistFamiliarToYouScreen("artist_familiar_to_you_screen"),
  ArtistTrackListScreen("artist_track_list_screen"),
  ArtistSimilarArtistListScreen("artist_similar_artist_list_screen"),
  ArtistStudioAlbumListScreen("artist_studio_album_list_screen"),
  ArtistAllAlbumsListScreen("artist_all_albums_list_screen"),
  TrackListScreen("track_list_screen"),
  AlbumScreen("album_screen"),
  AlbumListScreen("album_list_screen"),
  PodcastScreen("podcast_screen"),
  AudiobookScreen("audiobook_screen"),
  CompilationsScreen("compilations_screen"),
  CompilationsListScreen("compilations_list_screen"),
  ConcertScreen("concert_screen"),
  ArtistFullscreenGalleryScreen("artist_fullscreen_gallery_screen"),
  PlaylistScreen("playlist_screen"),
  PlaylistListScreen("playlist_list_screen"),
  CreatePlaylistScreen("create_playlist_screen"),
  TrackActionsScreen("track_actions_screen"),
  ShareScreen("share_screen"),
  /**
   * Not every string ends in _screen: Link gives link, and Sidebar, Widget, Os and
   * ArtistPickerBottomsheet further down likewise keep their bare snake-case names.
   */
  Link("link"),
  VideoScreen("video_screen"),
  VideoWaveScreen("video_wave_screen"),
  VideoclipsScreen("videoclips_screen"),
  PodcastLandingScreen("podcast_landing_screen"),
  NonmusicLandingScreen("nonmusic_landing_screen"),
  AudiobookLandingScreen("audiobook_landing_screen"),
  KidsLandingScreen("kids_landing_screen"),
  AlbumChartScreen("album_chart_screen"),
  PodcastChartScreen("podcast_chart_screen"),
  TicketPurchaseScreen("ticket_purchase_screen"),
  AddTracksScreen("add_tracks_screen"),
  ContestScreen("contest_screen"),
  TrackChartScreen("track_chart_screen"),
  MainScreen("main_screen"),
  CommunicationScreen("communication_screen"),
  AlbumShareScreen("album_share_screen"),
  SearchScreen("search_screen"),
  TreesScreen("trees_screen"),
  YearResultsScreen("year_results_screen"),
  SearchObjectListScreen("search_object_list_screen"),
  FunnelScreen("funnel_screen"),
  BottomsheetScreen("bottomsheet_screen"),
  QueueScreen("queue_screen"),
  TrailerScreen("trailer_screen"),
  ConcertPurchaseScreen("concert_purchase_screen"),
  MetatagScreen("metatag_screen"),
  DynamicScreen("dynamic_screen"),
  MusicHistoryScreen("music_history_screen"),
  CollectionLandingScreen("collection_landing_screen"),
  CollectionAlbumsScreen("collection_albums_screen"),
  CollectionArtistsScreen("collection_artists_screen"),
  CollectionPlaylistsScreen("collection_playlists_screen"),
  CollectionTrackListScreen("collection_track_list_screen"),
  /**
   * Most Downloaded constants from here on repeat an earlier screen's name with a downloaded_
   * prefix: PodcastListScreen gives podcast_list_screen and DownloadedPodcastListScreen gives
   * downloaded_podcast_list_screen.
   */
  DownloadedContentScreen("downloaded_content_screen"),
  WizardScreen("wizard_screen"),
  ObjectsListScreen("objects_list_screen"),
  ObjectsGridScreen("objects_grid_screen"),
  DownloadedTrackListScreen("downloaded_track_list_screen"),
  DownloadedAlbumListScreen("downloaded_album_list_screen"),
  DownloadedPlaylistListScreen("downloaded_playlist_list_screen"),
  DownloadedArtistListScreen("downloaded_artist_list_screen"),
  DownloadedPodcastLandingScreen("downloaded_podcast_landing_screen"),
  DownloadedAudiobooksLandingScreen("downloaded_audiobooks_landing_screen"),
  DownloadedForKidsLandingScreen("downloaded_for_kids_landing_screen"),
  AudiobookListScreen("audiobook_list_screen"),
  AudiobookChapterListScreen("audiobook_chapter_list_screen"),
  PodcastListScreen("podcast_list_screen"),
  PodcastEpisodeListScreen("podcast_episode_list_screen"),
  NewEpisodeListScreen("new_episode_list_screen"),
  KidsTrackListScreen("kids_track_list_screen"),
  KidsPlaylistListScreen("kids_playlist_list_screen"),
  KidsAlbumAndPodcastListScreen("kids_album_and_podcast_list_screen"),
  DownloadedAudiobookListScreen("downloaded_audiobook_list_screen"),
  DownloadedAudiobookChapterListScreen("downloaded_audiobook_chapter_list_screen"),
  DownloadedPodcastListScreen("downloaded_podcast_list_screen"),
  DownloadedPodcastEpisodeListScreen("downloaded_podcast_episode_list_screen"),
  DownloadedKidsTrackListScreen("downloaded_kids_track_list_screen"),
  DownloadedKidsPlaylistListScreen("downloaded_kids_playlist_list_screen"),
  DownloadedKidsAlbumAndPodcastListScreen("downloaded_kids_album_and_podcast_list_screen"),
  ProfileScreen("profile_screen"),
  RestorePurchasesScreen("restore_purchases_screen"),
  EnterPromoCodeScreen("enter_promo_code_screen"),
  DeleteAccountScreen("delete_account_screen"),
  DislikesScreen("dislikes_screen"),
  PlusSdkScreen("plus_sdk_screen"),
  CashedTracksScreen("cashed_tracks_screen"),
  LocalTracksScreen("local_tracks_screen"),
  LogoutScreen("logout_screen"),
  AboutScreen("about_screen"),
  KidsCatalogPromoScreen("kids_catalog_promo_screen"),
  ExplicitDialogScreen("explicit_dialog_screen"),
  SettingsScreen("settings_screen"),
  /**
   * Settings subscreens put settings_ in front of their own part, so SettingsQualityScreen gives
   * settings_quality_screen and SettingsAutoDownloadConfirmationScreen extends
   * settings_auto_download.
   */
  SettingsAutoDownloadScreen("settings_auto_download_screen"),
  SettingsAutoDownloadConfirmationScreen("settings_auto_download_confirmation_screen"),
  SettingsClearMemoryScreen("settings_clear_memory_screen"),
  SettingsQualityScreen("settings_quality_screen"),
  ExpandedPlayerScreen("expanded_player_screen"),
  PlayerScreen("player_screen"),
  MiniplayerScreen("miniplayer_screen"),
  MessengerSupportScreen("messenger_support_screen"),
  Sidebar("sidebar"),
  MyWaweSettingsScreen("my_wawe_settings_screen"),
  Widget("widget"),
  Os("os"),
  SummaryScreen("summary_screen"),
  MyShelfScreen("my_shelf_screen"),
  MyShelfHistoryScreen("my_shelf_history_screen"),
  MyShelfLikedScreen("my_shelf_liked_screen"),
  CollectionAudiobooksScreen("collection_audiobooks_screen"),
  CollectionPodcastScreen("collection_podcast_screen"),
  CollectionKidsScreen("collection_kids_screen"),
  CollectionVideoclipsScreen("collection_videoclips_screen"),
  RationaleMicPermissionScreen("rationale_mic_permission_screen"),
  ArtistPickerBottomsheet("artist_picker_bottomsheet"),
  SoundSettingsScreen("sound_settings_screen"),
  DreamTimerScreen("dream_timer_screen"),
  PultPickerScreen("pult_picker_screen"),
  TextScreen("text_screen"),
  TrackShareScreen("track_share_screen"),
  EditorialFeedScreen("editorial_feed_screen"),
  EasyLoginScreen("easy_login_screen"),
  OnboardingScreen("onboarding_screen"),
  /**
   * LoginScreen ends the list. values() and ordinal() follow declaration order, so inserting a
   * constant in the middle shifts the ordinal of every later one, while adding it here keeps the
   * existing ordinals.
   */
  LoginScreen("login_screen");

  /**
   * Final and assigned only in the constructor, so a constant's string cannot change at run time.
   */
  public final String screenName;

  ScreenId(String str) {
    this.screenName = str;
  }

  /**
   * Returns screenName unchanged, so SearchScreen.getId() gives search_screen; the public field
   * and this getter always agree.
   */
  public String getId() {
    return screenName;
  }
}
