// Part of the backend stand-in (see BackendServer): the AI capacity streams the keyboard calls.
// The "model" here is a plain stand-in: it composes its answer from the request (the persona's
// language style and the pasted text) and streams it event by event in the app's envelope.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.WeakHashMap

/** Free AI replies a non-member gets. */
const val FREE_AI_REPLIES = 3

private val freeUses = WeakHashMap<Account, Int>()
private val gson = Gson()

/** Free voice-change clips a non-member gets per voice. */
const val FREE_VOICE_CLIPS = 3

private val freeClips = WeakHashMap<Account, MutableMap<String, Int>>()

/** The free clips of the voice the account has left (the voice list's "um"). */
internal fun freeClipsLeft(account: Account, voice: String): Int =
    synchronized(freeClips) { freeClips[account]?.get(voice) ?: freeClipsOf(voice) }

/** Sets the free AI replies the account has left. For tests. */
fun BackendServer.setFreeAiReplies(account: Account, times: Int) {
    synchronized(freeUses) { freeUses[account] = times }
}

private fun JsonObject?.str(name: String): String? = this?.get(name)?.takeIf { it.isJsonPrimitive }?.asString

private fun event(data: Any?, code: Int = 0, message: String = "success") =
    gson.toJson(mapOf("code" to code, "message" to message, "data" to data))

/** The stand-in's reply in the persona's style to the other side's message. */
internal fun composeReply(style: String, content: String): String {
    val topic = content.trim().trimEnd('?', '？', '!', '！', '。', '.', '~').take(12)
    val tone = when {
        style.contains("暖") -> "别担心，我一直在呢"
        style.contains("霸") -> "听我的，这事交给我"
        style.contains("幽默") || style.contains("搞笑") -> "哈哈，你这么一说我都笑了"
        else -> "我懂你的意思"
    }
    val answer = if (content.contains('?') || content.contains('？')) "你问「$topic」，" else "说到「$topic」，"
    return "$answer$tone。"
}

fun BackendServer.aiEndpoints() {
    // AiStreamData: status, content (pieces of text), free_info.reserved_times. A non-member whose
    // free replies are used up gets one event with no content and reserved_times 0.
    stream("aimodel/api/v1/capacity/create_chat_completion_stream") { req, emit ->
        val account = accounts.authorize(req)
        if (account == null) {
            emit(event(null, 401, "请先登录"))
            return@stream
        }
        val body = req.body?.takeIf { it.isJsonObject }?.asJsonObject
        val style = body.str("lang_style") ?: "暖男"
        val content = body.str("content").orEmpty()
        val paid = isPaid(account)
        val left = synchronized(freeUses) {
            val now = freeUses[account] ?: FREE_AI_REPLIES
            if (!paid && now > 0) freeUses[account] = now - 1
            if (paid) now else now - 1
        }
        if (!paid && left < 0) {
            emit(event(mapOf("status" to 0, "content" to emptyList<String>(),
                "free_info" to mapOf("reserved_times" to 0))))
            return@stream
        }
        val reply = composeReply(style, content)
        reply.chunked(4).forEachIndexed { i, piece ->
            emit(event(mapOf("status" to if (i == 0) 1 else 2, "content" to listOf(piece),
                "free_info" to mapOf("reserved_times" to maxOf(left, 0)))))
        }
    }

    ttsStream()

    // The analysis is for members only in the app; the stream answers any signed-in account.
    stream("aimodel/api/v1/capacity/emotion") { req, emit ->
        if (accounts.authorize(req) == null) {
            emit(event(null, 401, "请先登录"))
            return@stream
        }
        val content = req.body?.takeIf { it.isJsonObject }?.asJsonObject.str("content").orEmpty()
        analyse(content).forEach { emit(event(it)) }
    }
}

private val POSITIVE = listOf("开心", "喜欢", "哈哈", "爱", "想你", "好呀", "棒", "谢谢")
private val NEGATIVE = listOf("烦", "累", "难过", "生气", "讨厌", "哭", "算了", "无语")

private fun count(text: String, words: List<String>) = words.sumOf { w -> text.windowed(w.length).count { it == w } }

/**
 * The stand-in's reading of the other side's message, in the parts the app merges (AnalysisDataBean):
 * st (core attitude cards), emo (emotion shares), req (needs), lang (recommended personas), score.
 * Positive and negative words are counted; a question asks for an answer.
 */
internal fun analyse(content: String): List<Map<String, Any?>> {
    val pos = count(content, POSITIVE)
    val neg = count(content, NEGATIVE)
    val asks = content.contains('?') || content.contains('？') || content.contains("吗")
    val total = pos + neg + 1
    val happy = 100 * pos / total
    val sad = 100 * neg / total
    val emo = listOf(mapOf("n" to "开心", "r" to happy), mapOf("n" to "低落", "r" to sad),
        mapOf("n" to "平静", "r" to 100 - happy - sad))
    val low = neg > pos
    val st = mapOf(
        "t" to if (low) "对方情绪低落，需要安慰" else "对方心情不错，愿意交流",
        "s" to listOf(
            mapOf("attitude" to if (low) "耐心倾听" else "积极回应",
                "actions" to if (low) "先共情再给建议" else "接住话题多分享",
                "direction" to if (low) "让对方感到被理解" else "拉近彼此距离"),
            mapOf("attitude" to if (asks) "正面回答" else "主动提问",
                "actions" to if (asks) "直接回答对方的问题" else "问问对方的近况",
                "direction" to "把对话延续下去"),
        ),
    )
    val req = mapOf(
        "explicit" to if (asks) "想得到你的回答" else "想被倾听",
        "implicit" to if (low) "希望被安慰和陪伴" else "希望你一起分享",
    )
    val lang = if (low) listOf(
        mapOf("lang_style" to "温柔体贴", "desc" to "对方情绪低落，温柔一点更能安抚"),
        mapOf("lang_style" to "高情商", "desc" to "先共情，再给出建议"),
    ) else listOf(
        mapOf("lang_style" to "幽默", "desc" to "对方心情好，轻松的回应更合拍"),
        mapOf("lang_style" to "高情商", "desc" to "接住话题，让聊天继续"),
    )
    val score = (60 + 10 * (pos - neg) + if (asks) 5 else 0).coerceIn(0, 100)
    return listOf(mapOf("st" to st), mapOf("emo" to emo), mapOf("req" to req), mapOf("lang" to lang),
        mapOf("score" to score))
}

/**
 * The stand-in synthesiser's clip for the text: an ID3v2 tag naming the voice and the text,
 * followed by one silent MPEG-1 Layer III frame (128 kbit/s, 44.1 kHz) per character.
 */
internal fun synthesise(voice: String, text: String): ByteArray {
    val out = ByteArrayOutputStream()
    val title = ("\u0003" + "$voice:$text").toByteArray(Charsets.UTF_8)
    val frame = ByteArrayOutputStream().apply {
        write("TIT2".toByteArray())
        write(byteArrayOf(0, 0, (title.size shr 7).toByte(), (title.size and 0x7f).toByte(), 0, 0))
        write(title)
    }.toByteArray()
    val size = frame.size
    out.write("ID3".toByteArray())
    out.write(byteArrayOf(3, 0, 0, (size shr 21 and 0x7f).toByte(), (size shr 14 and 0x7f).toByte(),
        (size shr 7 and 0x7f).toByte(), (size and 0x7f).toByte()))
    out.write(frame)
    repeat(maxOf(1, text.length)) {
        out.write(byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64))
        out.write(ByteArray(417 - 4))
    }
    return out.toByteArray()
}

private fun BackendServer.ttsStream() {
    // TtsRequestParams: category, c (voice type), x (voice), a (app id), content. Each event's
    // content holds one base64 piece of the mp3; free_info.reserved_times is what is left of the
    // voice's free clips (none of a members-only voice). A non-member with none left gets an error
    // event.
    stream("aimodel/api/v1/capacity/tts_stream") { req, emit ->
        val account = accounts.authorize(req)
        if (account == null) {
            emit(event(null, 401, "请先登录"))
            return@stream
        }
        val body = req.body?.takeIf { it.isJsonObject }?.asJsonObject
        val voice = body.str("x").orEmpty()
        val text = body.str("content").orEmpty()
        if (text.isBlank()) {
            emit(event(null, 400, "没有可合成的文字"))
            return@stream
        }
        val paid = isPaid(account)
        val left = synchronized(freeClips) {
            val now = freeClipsLeft(account, voice)
            if (!paid && now > 0) freeClips.getOrPut(account) { mutableMapOf() }[voice] = now - 1
            if (paid) now else now - 1
        }
        if (!paid && left < 0) {
            emit(event(null, 403, "免费次数已用完，请开通会员"))
            return@stream
        }
        synthesise(voice, text).toList().chunked(2048).forEach { piece ->
            emit(event(mapOf("status" to 1, "content" to listOf(Base64.getEncoder().encodeToString(piece.toByteArray())),
                "free_info" to mapOf("reserved_times" to maxOf(left, 0)))))
        }
    }
}
