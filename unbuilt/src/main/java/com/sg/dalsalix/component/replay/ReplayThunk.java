/*
 * Captures an index and two untyped values and replays one of three calls as a Function0. The
 * constructor chosen sets the variant and decides what primary and secondary hold; invoke() casts
 * them back and passes them, with the index, to the call for that variant.
 */
package com.sg.dalsalix.component.replay;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.Http2Connection;

public final class ReplayThunk implements Function0 {
    // Selects which wrapped call invoke() makes.
    public final int variant;
    public final int index;
    public final Object primary;
    public final Object secondary;

    public ReplayThunk(int index, String key, EnumDescriptor descriptor) {
        this.variant = 1;
        this.index = index;
        this.primary = key;
        this.secondary = descriptor;
    }

    public ReplayThunk(List list, int index, Function1 onClick) {
        this.variant = 0;
        // The callback goes in primary and the list in secondary, the reverse of the constructor's
        // parameter order; invoke() puts them back in list, index, callback order for
        // onReplyItemClick.
        this.primary = onClick;
        this.secondary = list;
        this.index = index;
    }

    public ReplayThunk(Http2Connection connection, int index, List requestHeaders) {
        this.variant = 2;
        this.primary = connection;
        this.index = index;
        this.secondary = requestHeaders;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Function1 onClick = (Function1) this.primary;
                return KeyBoardReplyComponentKt.onReplyItemClick((List) this.secondary, this.index, onClick);
            }
            case 1: {
                String key = (String) this.primary;
                EnumDescriptor descriptor = (EnumDescriptor) this.secondary;
                // Arguments go in the order index, key, descriptor, the same order as the variant
                // 1 constructor.
                return EnumDescriptor.e(this.index, key, descriptor);
            }
            default: {
                Http2Connection connection = (Http2Connection) this.primary;
                List requestHeaders = (List) this.secondary;
                return Http2Connection.a(connection, this.index, requestHeaders);
            }
        }
    }
}
