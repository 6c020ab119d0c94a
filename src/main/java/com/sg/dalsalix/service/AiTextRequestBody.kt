/*
 * Holds a fixed category and prompt id plus the given content, with lang_style taken from the
 * persona's name or a default when the bean or its name is null.
 */
package com.sg.dalsalix.service

import com.sg.obnerio.api.bean.PersonaBean

class AiTextRequestBody(bean: PersonaBean?, content: String) {
    var category = "DouBao"
    var prompt_id = 2

    // 默认暖男
    var lang_style = bean?.name ?: "暖男"
    var content = content
}
