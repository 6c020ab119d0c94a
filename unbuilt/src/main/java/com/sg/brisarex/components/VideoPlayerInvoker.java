/*
 * Holds one ExoPlayer and exposes it as a Function1 whose argument type depends on kind: a Context
 * for 0, a PlayerView for any other value. Both paths pass the same player instance to
 * VideoPlayerComponentKt.
 */
package com.sg.brisarex.components;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import kotlin.jvm.functions.Function1;

public final class VideoPlayerInvoker implements Function1 {

    // Selects which player callback is invoked.
    public final int kind;

    public final ExoPlayer player;

    public VideoPlayerInvoker(ExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Passing a PlayerView when kind is 0, or a Context for any other kind, throws
                // ClassCastException at the cast.
                return VideoPlayerComponentKt.VideoPlayer$lambda$0$lambda$0(this.player, (Context) value);
            default:
                return VideoPlayerComponentKt.VideoPlayer$lambda$1$lambda$0(this.player, (PlayerView) value);
        }
    }
}
