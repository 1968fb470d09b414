// Stand-in for Crashlytics' Settings (not served), which app.playaudio.ValueHolder's send-reports
// continuation (kind 6) is handed.
package R4

open class b_2
