/*
 * Lists device kinds; the constructor takes a snake_case string but stores nothing, so constants
 * differ only by name and ordinal.
 */
package app.screens;

public enum DeviceType {
  Station("station"),
  Chromecast("chromecast"),
  Airplay("airplay"),
  Bluetooth("bluetooth"),
  Sonos("sonos"),
  SamsungSdk("samsung_sdk"),
  YandexTv("yandex_tv"),
  Phone("phone"),
  AndroidTv("android_tv"),
  AppleTv("apple_tv"),
  WebTv("web_tv"),
  Web("web"),
  Unknown("unknown");

  DeviceType(String str) {}
}
