// Stand-in for the video player SDK's ad options (ru.yandex.video.data.AdParameters).
package ru.yandex.video.data

class AdParameters
