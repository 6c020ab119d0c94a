/*
 * Adapts many one-argument static functions to Kotlin's Function1 through a single class, so a
 * caller only supplies an integer selector rather than a separate class per function. The selector
 * is fixed at construction and read on every invoke. Each invoke casts the argument to the type
 * the chosen target expects and returns that target's result unchanged. Instances hold no state
 * besides the selector, so one instance gives the same routing on every call.
 */
package com.sg.obnerio.impl.component.page;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.animation.AnimationSearch;
import androidx.compose.ui.tooling.data.Group;

import com.sg.obnerio.impl.vm.PersonaViewModel;
import com.sg.synerel.impl.component.VipDetainmentComponentKt;
import com.sg.synerel.impl.component.VipRootComponentKt;

import java.time.LocalDate;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;

public final class MultiTargetFunction1 implements Function1 {

    // Selects which one-argument function the call is forwarded to.
    public final int kind;

    /**
     * The selector is not range-checked here. A value outside 0 to 29 is accepted and only takes
     * effect at invoke time, where it falls into the default branch.
     */
    public MultiTargetFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case casts p1 without checking it, so an argument of the wrong type for the
        // selected kind throws ClassCastException at the cast, before the target runs. For
        // example, kind 2 given a String fails at the Integer cast.
        switch (this.kind) {
            // Kinds 0 to 13 reach this application's own component and view-model functions, and
            // kinds 14 and up reach library functions.
            case 0:
                return ComposableSingletons$HobbyComponentKt.hobbyComponentPreviewNoop((List) p1);
            case 1:
                return ComposableSingletons$PersonalityComponentKt.personalityComponentPreviewNoop((List) p1);
            // Kinds 2, 3, 4, 9 and 10 all take a boxed Integer, so for these the argument type
            // alone does not tell the targets apart; only the selector does.
            case 2:
                return HobbyComponentKt.hobbyIndexCallback((Integer) p1);
            case 3:
                return PersonaInfoComponentKt.personaInfoIndexCallback((Integer) p1);
            case 4:
                return PersonaSettingPageKt.settingPageIndexCallback((Integer) p1);
            // Kind 5 is the only case taking a LocalDate, while kinds 6, 7 and 8 take a List just
            // as kinds 0 and 1 do.
            case 5:
                return PersonaSettingPageKt.settingPageDateCallback((LocalDate) p1);
            case 6:
                return PersonaSettingPageKt.careerSelectionCallback((List) p1);
            case 7:
                return PersonaSettingPageKt.hobbySelectionCallback((List) p1);
            case 8:
                return PersonaSettingPageKt.personalitySelectionCallback((List) p1);
            case 9:
                return PersonaSettingPageKt.settingPageIntCallback((Integer) p1);
            case 10:
                return PersonalityComponentKt.personalityIndexCallback((Integer) p1);
            // Kinds 11 and 13 both take a Boolean but forward to different classes.
            case 11:
                return PersonaViewModel.onFlagResult((Boolean) p1);
            case 12:
                return VipDetainmentComponentKt.onDisposeEffect((DisposableEffectScope) p1);
            case 13:
                return VipRootComponentKt.onRootFlagChanged((Boolean) p1);
            case 14:
                return ProcessTextApi23Impl.a((Context) p1);
            // Kinds 15 to 20 all cast to Character and call different methods of one class.
            // Renumbering any of them changes which method an existing caller reaches.
            case 15:
                return InstantKt.b((Character) p1);
            case 16:
                return InstantKt.e((Character) p1);
            case 17:
                return InstantKt.c((Character) p1);
            case 18:
                return InstantKt.a((Character) p1);
            case 19:
                return InstantKt.f((Character) p1);
            case 20:
                return InstantKt.d((Character) p1);
            case 21:
                return ((CoroutineDispatcher.Key) null).a((CoroutineContext.Element) p1);
            case 22:
                return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) p1);
            case 23:
                return DebugProbesImpl.b((DebugProbesImpl.CoroutineOwner) p1);
            // Kinds 24 and 25 share a ClassSerialDescriptorBuilder argument, and kinds 26 and 27
            // share a Group argument, so again only the selector distinguishes them.
            case 24:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) p1);
            case 25:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) p1);
            case 26:
                return AnimationSearch.j((Group) p1);
            case 27:
                return AnimationSearch.e((Group) p1);
            case 28:
                return AnimationSearch.AnimateContentSizeSearch.b((Modifier.Element) p1);
            // This branch serves kind 29 and also any unlisted value, negatives included. Such a
            // selector reaches the ZipEntry cast, which throws ClassCastException for any non-null
            // argument that is not a ZipEntry.
            default:
                return ResourceFileSystem.a((ZipEntry) p1);
        }
    }
}
