/*
 * Holds up to three captured values and, when invoked with no arguments, forwards them to one of
 * sixteen static or member calls picked by the kind. The callers span list item providers, pager
 * state, bring-into-view, slot table operations, lifecycle gating, several app screens and
 * certificate checks. The result of the chosen call is returned unchanged. Which slot holds which
 * value depends on the constructor used, so the kind and the constructor must agree.
 */
package androidx.compose.foundation.lazy;

import android.content.Context;

import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.OperationErrorContext;
import androidx.compose.runtime.changelist.OperationKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.DropUnlessLifecycleKt;

import com.sg.melberio.ach.impl.component.OneKeyLoginComponentKt;
import com.sg.melberio.ach.impl.component.PhoneLoginComponentKt;
import com.sg.brisarex.base.BaseActivity;
import com.sg.meldario.api.bean.TabItem;
import com.sg.meldario.api.bean.VoiceItemBean;
import com.sg.meldario.impl.ArticleWebActivity;
import com.sg.meldario.impl.HdMainActivity;
import com.sg.dalsalix.component.voicechange.KeyboardVoiceComponentKt;
import com.sg.dalsalix.component.voicechange.VoiceListComponentKt;
import com.sg.brivotra.impl.component.CandTextSizeComponentKt;
import com.sg.synerel.impl.PayProcessActivity;
import com.sg.synerel.impl.VipActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class g implements Function0 {
    // selects the call made by invoke()
    public final int a;
    /**
     * The three slots are untyped, and each case casts them to the types its target needs, so a
     * mismatched kind throws ClassCastException.
     */
    public final Object c;
    public final Object b;
    public final Object d;

    /**
     * The activity goes into c and the state into b, the reverse of the generic constructor's
     * order. Kinds 7, 12 and 13 read the activity from c, so their instances can come from either
     * constructor as long as the activity ends up in c.
     */
    public g(BaseActivity activity, State state, MutableState mutableState, int kind) {
        this.a = kind;
        this.c = activity;
        this.b = state;
        this.d = mutableState;
    }

    /**
     * Stores values in declaration order: first into b, second into c, third into d.
     */
    public g(Object first, Object second, Object third, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Reads b as a State, c as a LazyListState and d as a LazyItemScopeImpl.
                return LazyListItemProviderKt.b((State) this.b, (LazyListState) this.c, (LazyItemScopeImpl) this.d);
            case 1:
                return LazyLayoutPagerKt.c((State) this.b, (State) this.c, (Function0) this.d);
            case 2:
                return BringIntoViewResponderNode.a((BringIntoViewResponderNode) this.b, (LayoutCoordinates) this.c, (Function0) this.d);
            case 3:
                return OperationKt.a((Anchor) this.b, (SlotWriter) this.c, (OperationErrorContext) this.d);
            case 4:
                return DropUnlessLifecycleKt.a((LifecycleOwner) this.b, (Lifecycle.State) this.c, (Function0) this.d);
            case 5:
                return OneKeyLoginComponentKt.OneKeyLoginContent$lambda$8$lambda$7$lambda$6((Function0) this.b, (Function0) this.c, (MutableState) this.d);
            case 6:
                return PhoneLoginComponentKt.phoneLoginAction((Function1) this.b, (MutableState) this.c, (MutableState) this.d);
            case 7:
                // Kinds 7 and 13 take the activity from c even though it is the first argument of
                // the call.
                return ArticleWebActivity.onArticleWebAction((ArticleWebActivity) this.c, (State) this.b, (MutableIntState) this.d);
            case 8:
                // Unlike kinds 7 and 13, b here holds a TabItem rather than a State, so the first
                // constructor cannot build this kind.
                return HdMainActivity.onTabItemClick((TabItem) this.b, (HdMainActivity) this.c, (Context) this.d);
            case 9:
                return KeyboardVoiceComponentKt.KeyboardVoiceStatusBar$lambda$36$lambda$35((Function0) this.b, (MutableIntState) this.c, (MutableState) this.d);
            case 10:
                return VoiceListComponentKt.onVoiceItemClick((VoiceItemBean) this.b, (Function1) this.c, (Function1) this.d);
            case 11:
                // b must be a String, which only the generic constructor can store.
                return CandTextSizeComponentKt.CandInputSettingContent$lambda$31$lambda$30$lambda$29((String) this.b, (MutableState) this.c, (MutableIntState) this.d);
            case 12:
                return PayProcessActivity.onPayProcessAction((MutableState) this.b, (PayProcessActivity) this.c, (MutableState) this.d);
            case 13:
                return VipActivity.onVipAction((VipActivity) this.c, (State) this.b, (MutableState) this.d);
            case 14:
                // Both certificate cases take a CertificatePinner from b. This case reads c as a
                // List and d as a String.
                return CertificatePinner.a((CertificatePinner) this.b, (List) this.c, (String) this.d);
            default:
                // Reads c as a Handshake and d as an Address.
                return ConnectPlan.a((CertificatePinner) this.b, (Handshake) this.c, (Address) this.d);
        }
    }
}
