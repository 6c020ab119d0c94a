/*
 * Wraps a VoiceChangeActivity and an id as a no-argument callback. Invoke calls loadClassicList
 * for id 0 and onBackClicked for any other id, and returns the callee's result.
 */
package com.sg.meldario.impl;

import kotlin.jvm.functions.Function0;

// Lambda that calls one of VoiceChangeActivity's static bodies, chosen by id.
public final class VoiceChangeAction implements Function0 {
    public final int id;
    public final VoiceChangeActivity activity;

    public VoiceChangeAction(VoiceChangeActivity voiceChangeActivity, int id) {
        this.id = id;
        this.activity = voiceChangeActivity;
    }

    @Override
    public final Object invoke() {
        // An id of 1 and an id of 99 behave the same here.
        switch (this.id) {
            case 0:
                return VoiceChangeActivity.loadClassicList(this.activity);
            default:
                return VoiceChangeActivity.onBackClicked(this.activity);
        }
    }
}
