// Part of the backend stand-in (see BackendServer): the app's remote config, in memory.
package backend

import java.util.WeakHashMap

/** The config of one server: its key/values and their version, which starts at 1. */
private class ConfigState {
    val values = linkedMapOf<String, String>()
    var version = 1
}

private val configStates = WeakHashMap<BackendServer, ConfigState>()

private val BackendServer.configState: ConfigState
    get() = synchronized(configStates) { configStates.getOrPut(this) { ConfigState() } }

/** The config key/values the server holds; empty until a test puts some. */
val BackendServer.config: Map<String, String>
    get() = configState.let { synchronized(it) { it.values.toMap() } }

/** Sets one config value (for tests); every change moves the config version on by one. */
fun BackendServer.putConfig(key: String, value: String) {
    configState.let {
        synchronized(it) {
            it.values[key] = value
            it.version++
        }
    }
}

fun BackendServer.configEndpoints() {
    // The app sends {"ver": n}, the version it holds (-1 for none). A different version gets every
    // value plus "meta<versionCode>" = {"version": current}, which the app caches and sends back
    // next time; the same version gets an empty map, so the app keeps its cache. The versionCode
    // is taken from the X-VER header's digits ("1.1.0" -> 110), matching the manifest's
    // versionName/versionCode pair; without the header no meta entry is sent.
    route("applet/api/v1/config/query") { req ->
        val ver = runCatching { req.body?.asJsonObject?.get("ver")?.asInt }.getOrNull() ?: -1
        val versionCode = req.headers["x-ver"]?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }
        val state = configState
        val data = synchronized(state) {
            if (ver == state.version) {
                emptyMap()
            } else {
                val meta = versionCode?.let { mapOf("meta$it" to "{\"version\":${state.version}}") }.orEmpty()
                state.values + meta
            }
        }
        BackendServer.Reply(data = data)
    }
}
