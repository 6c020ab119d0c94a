/*
 * Lazily creates one PersonaViewModel on first access and returns that same instance to every
 * later caller.
 */
package com.sg.obnerio.impl.vm

object ViewModelManager {

    private var _personaViewModel: PersonaViewModel? = null
    val personaViewModel: PersonaViewModel
        get() {
            if (_personaViewModel == null) {
                _personaViewModel = PersonaViewModel()
            }
            return _personaViewModel!!
        }
}
