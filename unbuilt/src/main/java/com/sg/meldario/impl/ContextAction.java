/*
 * Binds a Context and an id into a no-argument callback. Invoke passes the Context to one of three
 * MainActivity static methods and returns that method's result.
 */
package com.sg.meldario.impl;

import android.content.Context;

import kotlin.jvm.functions.Function0;

// Lambda over a Context that calls one of MainActivity's static bodies, chosen by id.
public final class ContextAction implements Function0 {
    public final Context context;
    public final int id;

    public ContextAction(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 are matched here. Any other id, such as 2 or 9, calls openVoiceChangeVideo.
        switch (this.id) {
            case 0:
                return MainActivity.openPersonaPage(this.context);
            case 1:
                return MainActivity.openPersonaCenter(this.context);
            default:
                return MainActivity.openVoiceChangeVideo(this.context);
        }
    }
}
