/*
 * A one-argument function object that receives a scope and, with a captured value and callback,
 * calls one of two static builders. The constructor used fixes variant. (List, Function1) sets 0
 * and treats the argument as a LazyListScope for populating a course list. (Function1,
 * MutableState) sets 1 and treats it as a KeyboardActionScope for a keyboard send action.
 */
package com.sg.meldario.impl.component;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScopeBuilderLambda implements Function1 {
    // Selects which callback invoke() forwards to; set by the constructor used.
    public final int variant;
    public final Object captured;
    public final Function1 callback;

    /**
     * Parameter order tells the two constructors apart, and variant is final, so captured's type
     * always matches what invoke() casts it to.
     */
    public ScopeBuilderLambda(List captured, Function1 callback) {
        this.variant = 0;
        this.captured = captured;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        switch (variant) {
            case 0:
                List courses = (List)this.captured;
                LazyListScope HorizontalScrollRow = (LazyListScope)scope;
                return HdCourseComponentKt.populateCourseList(courses, this.callback, HorizontalScrollRow);
            default:
                MutableState keyboardController = (MutableState)this.captured;
                KeyboardActionScope keyboardActions = (KeyboardActionScope)scope;
                return TryRootComponentKt.onKeyboardSend(this.callback, keyboardController, keyboardActions);
        }
    }

    public ScopeBuilderLambda(Function1 callback, MutableState captured) {
        this.variant = 1;
        this.callback = callback;
        this.captured = captured;
    }
}
