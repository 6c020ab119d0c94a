// Part of the backend stand-in (see BackendServer): the persona endpoints the persona module calls
// (com.sg.obnerio.impl.api.PersonaApi), kept per account in Account.personas and Account.intimacy.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The request's "myself"/"honey" keys and the persona type each is stored under. */
private val PERSONA_KEYS = mapOf("myself" to "1", "honey" to "2")

fun BackendServer.personaEndpoints() {
    // Body: {"myself"|"honey": {gender, birthday, personality[], career[], hobby[]}, "intimacy"}.
    // Only the fields sent are changed; "myself".gender is also the account's gender.
    route("applet/api/v1/persona/update") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val body = req.body?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return@route BackendServer.Reply(400, "body must be a JSON object")
        synchronized(account) {
            PERSONA_KEYS.forEach { (key, type) ->
                val sent = body.get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
                val persona = account.personas.getOrPut(type) { mutableMapOf() }
                persona.putAll(personaFields(sent))
                if (type == "1") (persona["gender"] as? Int)?.let { account.gender = it }
            }
            body.get("intimacy")?.takeIf { it.isJsonPrimitive }?.let { account.intimacy = it.asString }
        }
        BackendServer.Reply()
    }

    // Answers {myself, honey, intimacy} as the app's UserInfoBean/PersonalInfoBean read them.
    route("applet/api/v1/persona/query") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val data = synchronized(account) {
            mapOf(
                "myself" to account.personas["1"]?.toMap(),
                "honey" to account.personas["2"]?.toMap(),
                "intimacy" to account.intimacy,
            )
        }
        BackendServer.Reply(data = data)
    }
}

/** The PersonalInfoBean fields present in [sent], typed as the app's bean has them. */
private fun personaFields(sent: JsonObject): Map<String, Any?> {
    val fields = mutableMapOf<String, Any?>()
    sent.get("gender")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.let { fields["gender"] = it.asInt }
    sent.get("birthday")?.takeIf { it.isJsonPrimitive }?.let { fields["birthday"] = it.asString }
    listOf("personality", "career", "hobby").forEach { name ->
        sent.get(name)?.takeIf { it.isJsonArray }?.let { fields[name] = it.asJsonArray.map(JsonElement::getAsString) }
    }
    return fields
}
