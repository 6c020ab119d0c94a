// Part of the backend stand-in (see BackendServer): the home module's endpoints
// (com.sg.meldario.impl.api.MainApi): voice categories and voices, articles, courses, the free voice
// quota, and the skin packages (colours and one-colour key backgrounds) and voice previews they
// point at. The catalogue comes from data/home.json.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.WeakHashMap
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The catalogue file, read once per process. */
private val homeData: JsonObject by lazy {
    val file = File(System.getProperty("user.dir"), "stubs/backend/data/home.json")
    JsonParser.parseString(file.readText(Charsets.UTF_8)).asJsonObject
}

private fun JsonObject.list(name: String): List<JsonObject> =
    getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/** The article fields a list row carries (ArticleBean without body and url). */
private val ARTICLE_ROW_FIELDS = listOf("id", "classic", "title", "subTitle", "summary", "cover")

/** Free voice uses taken per account (identity), out of the file's "freeTimes". */
private val freeUsed = WeakHashMap<Account, MutableMap<String, Int>>()

/** FreeSpinDataBean: {status, free_info: {reserved_times}, voice_free_info: {x: {reserved_times}}}. */
private fun quota(used: Map<String, Int>, status: Int): Map<String, Any?> {
    val total = homeData.get("freeTimes").asInt
    val left = (total - used.values.sum()).coerceAtLeast(0)
    return mapOf(
        "status" to status,
        "free_info" to mapOf("reserved_times" to left),
        "voice_free_info" to used.mapValues { mapOf("reserved_times" to left) },
    )
}

/** Free clips a non-member gets of a voice: none of a members-only one (m 0), else FREE_VOICE_CLIPS. */
internal fun freeClipsOf(voice: String): Int =
    if (homeData.list("voices").any { it.str("x") == voice && it.get("m")?.asInt == 0 }) 0 else FREE_VOICE_CLIPS

fun BackendServer.homeEndpoints() {
    // CourseClassicDataBean: {classic: [{classic_id, name}]}, in the file's order.
    route("applet/api/v1/rarebook/tutorial/classic/list") { _ ->
        BackendServer.Reply(data = mapOf("classic" to homeData.getAsJsonArray("courseClassics")))
    }

    // .../tutorial/list/{classic_id}/{offset}/{count}: CourseListDataBean {tutorial}, the
    // category's courses from offset, at most count of them.
    route("applet/api/v1/rarebook/tutorial/list/*") { req ->
        val parts = req.path.substringAfter("tutorial/list/").split('/').map { it.toIntOrNull() }
        if (parts.size != 3 || parts.any { it == null || it < 0 }) {
            return@route BackendServer.Reply(400, "expected /{classic_id}/{offset}/{count}")
        }
        val (classicId, offset, count) = parts.map { it!! }
        val page = homeData.list("courses").filter { it.get("classic_id")?.asInt == classicId }.drop(offset).take(count)
        BackendServer.Reply(data = mapOf("tutorial" to page))
    }

    // Body {category, a, x}: one free use of voice x by the account. status 1 when a use was
    // left and is now taken, 0 when the quota is spent (nothing taken).
    route("aimodel/api/v1/capacity/freespin") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val voice = req.body?.takeIf { it.isJsonObject }?.asJsonObject?.str("x")
            ?: return@route BackendServer.Reply(400, "x (voice id) required")
        synchronized(freeUsed) {
            val used = freeUsed.getOrPut(account) { linkedMapOf() }
            val spent = used.values.sum() >= homeData.get("freeTimes").asInt
            if (!spent) used[voice] = (used[voice] ?: 0) + 1
            BackendServer.Reply(data = quota(used, if (spent) 0 else 1))
        }
    }

    // Body {category, a}: the account's remaining free uses, nothing taken.
    route("aimodel/api/v1/capacity/membership") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        synchronized(freeUsed) { BackendServer.Reply(data = quota(freeUsed[account].orEmpty(), 1)) }
    }

    // VoiceClassicListDataBean: {info: [{c, n, w, d}]}, in the file's order.
    route("aimodel/api/v1/capacity/voice/classic/list") { _ ->
        BackendServer.Reply(data = mapOf("info" to homeData.getAsJsonArray("voiceClassics")))
    }

    // Body {category, a, c: [category ids]}. Answers one VoiceDataBean per request: the voices of
    // the asked categories grouped as info[a][category id][pType]. Each voice's preview "o" is a
    // file on this server, addressed through the Host the app used; "um" is the free clips of the
    // voice the signed-in account has left.
    route("aimodel/api/v1/capacity/voice/list") { req ->
        val body = req.body?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return@route BackendServer.Reply(400, "body must be a JSON object")
        val appId = body.str("a") ?: ""
        val classics = body.getAsJsonArray("c")?.map { it.asString }.orEmpty()
        val host = req.headers["host"]
        val account = accounts.authorize(req)
        val byClassic = linkedMapOf<String, MutableMap<String, MutableList<Map<String, Any?>>>>()
        homeData.list("voices").filter { it.str("c") in classics }.forEach { voice ->
            val item = linkedMapOf<String, Any?>()
            listOf("x", "n", "s", "v", "i", "b", "d").forEach { key -> voice.str(key)?.let { item[key] = it } }
            listOf("w", "m").forEach { key -> voice.get(key)?.let { item[key] = it.asInt } }
            if (account != null) item["um"] = freeClipsLeft(account, voice.str("x")!!)
            if (host != null) item["o"] = "http://$host/aimodel/assets/voice/${voice.str("s")}.wav"
            byClassic.getOrPut(voice.str("c")!!) { linkedMapOf() }
                .getOrPut(voice.str("pType") ?: "") { mutableListOf() }
                .add(item)
        }
        BackendServer.Reply(data = listOf(mapOf("category" to body.str("category"), "info" to mapOf(appId to byClassic))))
    }

    // A short silent WAV for each voice's preview.
    route("aimodel/assets/voice/*") { req ->
        val name = req.path.substringAfterLast('/').removeSuffix(".wav")
        if (homeData.list("voices").none { it.str("s") == name }) {
            return@route BackendServer.Reply(404, "no such voice: $name")
        }
        BackendServer.Reply(bytes = silentWav(), headers = mapOf("Content-Type" to "audio/wav"))
    }

    // .../article/list/{classic}/{offset}/{count}: ArticleDataBean {offset, total, article}, the
    // category's articles from offset (an item index), at most count of them.
    route("applet/api/v1/rarebook/article/list/*") { req ->
        val parts = req.path.substringAfter("article/list/").split('/').map { it.toIntOrNull() }
        if (parts.size != 3 || parts.any { it == null || it < 0 }) {
            return@route BackendServer.Reply(400, "expected /{classic}/{offset}/{count}")
        }
        val (classic, offset, count) = parts.map { it!! }
        val all = homeData.list("articles").filter { it.get("classic")?.asInt == classic }
        val page = all.drop(offset).take(count).map { article ->
            JsonObject().also { row -> ARTICLE_ROW_FIELDS.forEach { key -> article.get(key)?.let { row.add(key, it) } } }
        }
        BackendServer.Reply(data = mapOf("offset" to offset, "total" to all.size, "article" to page))
    }

    // .../article/view/{id}: ArticleDescDataBean {article, next_id}; next_id is the following
    // article of the same category, left out after the last one.
    route("applet/api/v1/rarebook/article/view/*") { req ->
        val id = req.path.substringAfterLast('/').toIntOrNull()
        val articles = homeData.list("articles")
        val article = articles.firstOrNull { it.get("id")?.asInt == id }
            ?: return@route BackendServer.Reply(404, "no such article")
        val sameClassic = articles.filter { it.get("classic") == article.get("classic") }
        val next = sameClassic.getOrNull(sameClassic.indexOf(article) + 1)
        BackendServer.Reply(data = mapOf("article" to article, "next_id" to next?.get("id")?.asInt))
    }

    // .../assets/skin/{index}.zip: the skin package, a colors.json of the skin's colours and, per
    // entry of the skin's "keyBackgrounds", a one-colour PNG under that drawable name;
    // .../assets/skin/{index}.png: its preview, a PNG in the skin's main colour.
    route("aimodel/assets/skin/*") { req ->
        val index = req.path.substringAfterLast('/').substringBefore('.').toIntOrNull()
        val skin = index?.let { homeData.list("skins").getOrNull(it) }
            ?: return@route BackendServer.Reply(404, "no such skin")
        if (req.path.endsWith(".png")) {
            val main = skin.getAsJsonObject("colors").get("color_FF9862FF").asString.removePrefix("#")
            return@route BackendServer.Reply(bytes = solidPng(java.lang.Long.parseLong(main, 16).toInt()), headers = mapOf("Content-Type" to "image/png"))
        }
        BackendServer.Reply(bytes = skinZip(skin.getAsJsonObject("colors"), skin.getAsJsonObject("keyBackgrounds")), headers = mapOf("Content-Type" to "application/zip"))
    }
}

/**
 * Puts the skin list into the config key "skinConfig" (SkinItemBean: title, weight, the package
 * "file" and the preview "image" on this server). startForApp calls it once the server has
 * started, as its address is part of the list.
 */
fun BackendServer.publishSkins() {
    val list = JsonArray()
    homeData.list("skins").forEachIndexed { index, skin ->
        list.add(JsonObject().apply {
            addProperty("title", skin.str("title"))
            addProperty("weight", skin.get("weight")?.asInt)
            addProperty("file", "${baseUrl}aimodel/assets/skin/$index.zip")
            addProperty("image", "${baseUrl}aimodel/assets/skin/$index.png")
        })
    }
    putConfig("skinConfig", list.toString())
}

private fun skinZip(colors: JsonObject, keyBackgrounds: JsonObject?): ByteArray {
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { zip ->
        zip.putNextEntry(ZipEntry("colors.json"))
        zip.write(colors.toString().toByteArray(Charsets.UTF_8))
        zip.closeEntry()
        keyBackgrounds?.entrySet()?.forEach { (name, color) ->
            zip.putNextEntry(ZipEntry("mipmap-xxhdpi/$name.png"))
            zip.write(solidPng(java.lang.Long.parseLong(color.asString.removePrefix("#"), 16).toInt()))
            zip.closeEntry()
        }
    }
    return out.toByteArray()
}

/** An 8x8 PNG (8-bit RGBA) filled with one ARGB colour. */
private fun solidPng(argb: Int, size: Int = 8): ByteArray {
    val row = byteArrayOf(0) + ByteArray(size * 4) { i ->
        when (i % 4) { 0 -> argb shr 16; 1 -> argb shr 8; 2 -> argb; else -> argb ushr 24 }.toByte()
    }
    val pixels = ByteArrayOutputStream().also { raw ->
        DeflaterOutputStream(raw).use { z -> repeat(size) { z.write(row) } }
    }.toByteArray()
    val out = ByteArrayOutputStream()
    fun chunk(type: String, data: ByteArray) {
        val typed = type.toByteArray(Charsets.US_ASCII) + data
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        out.write(typed)
        out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
    }
    out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    chunk("IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(6).put(0).put(0).put(0).array())
    chunk("IDAT", pixels)
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}

/** 0.2 s of 8 kHz, 16-bit mono silence. */
private fun silentWav(): ByteArray {
    val samples = 1600
    val dataSize = samples * 2
    return ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000)
        putShort(2); putShort(16)
        put("data".toByteArray()); putInt(dataSize)
    }.array()
}
