/*
 * Adapts androidx.lifecycle Observer callbacks to static handlers in several activities and one
 * composable helper. kind decides both which handler runs and how target and value are cast.
 * target is held as Object so one class can serve every case. A kind that does not match its
 * target therefore fails only at runtime, with ClassCastException.
 */
package com.sg.melberio.ach.impl.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.Observer;

import com.sg.meldario.impl.HdSkinActivity;
import com.sg.dalsalix.component.replay.KeyBoardReplyComponentKt;
import com.sg.synerel.impl.PayProcessActivity;
import com.sg.synerel.impl.VipActivity;

import kotlin.Pair;

public final class ActivityObserver implements Observer {

    // Selects which callback this observer forwards to.
    public final int kind;

    public final Object target;

    public ActivityObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                AccountSettingActivity.onUserUpdatedFromLocal((AccountSettingActivity) this.target, (Boolean) value);
                break;
            case 1:
                UserInfoActivity.onLocalUserUpdated((UserInfoActivity) this.target, (Boolean) value);
                break;
            case 2:
                HdSkinActivity.onImeCloseChanged((HdSkinActivity) this.target, (Boolean) value);
                break;
            case 3:
                // Case 3 reverses the usual argument order: value comes first, and target is a
                // MutableIntState rather than an activity.
                KeyBoardReplyComponentKt.setKeyboardWindowOffsetY((Integer) value, (MutableIntState) this.target);
                break;
            case 4:
                // Only case 4 expects a Pair and only case 3 an Integer. Every other case expects
                // a Boolean.
                PayProcessActivity.onWxPayResult((PayProcessActivity) this.target, (Pair) value);
                break;
            // Kind 5, and any other value outside 0 to 4, reaches VipActivity.refreshGoods.
            default:
                VipActivity.refreshGoods((VipActivity) this.target, (Boolean) value);
                break;
        }
    }
}
