// Stand-in for the video player SDK's analytics extras (ru.yandex.video.data.PlayerAnalyticsData).
package ru.yandex.video.data

class PlayerAnalyticsData
