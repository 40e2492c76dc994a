// Starts every loopback stand-in (user API, theme API and theme zips, AI, translation, dictionary file server) on
// one 127.0.0.1 port. The app is pointed at them by settings it already reads: the remote-config value
// appdetail.appbaseurl (user, theme and AI addresses are built under it), TranslationHelper's base addresses, and the
// app's apiBaseUrl for the dictionary files.
package servers

import java.io.File

object StandInServers {
    /** [files] holds the dictionary files, [themes] one folder per cloud theme. */
    fun start(files: File, themes: File, port: Int = 0): StandInHttp {
        val http = StandInHttp(port)
        val userApi = UserApiStandIn()
        val themeApi = ThemeApiStandIn(themes) { http.baseUrl }
        val ai = AiStandIn()
        val translation = TranslationStandIn()
        val fileServer = FileServerStandIn(files)
        return http.route(userApi::handle).route(themeApi::handle).route(ai::handle)
            .route(translation::handle).route(fileServer::handle).start()
    }
}
