/*
 * Callbacks for loading personas, clicking or trying one, and analysis.
 */
package com.sg.dalsalix.listener

import com.sg.obnerio.api.bean.PersonaBean

interface PersonaListener {
    fun initPersonaList()
    fun personaItemClick(isTry: Boolean,persona: PersonaBean?)
    fun analysisClick()
}
