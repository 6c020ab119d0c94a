/*
 * Captures the arguments of one of three composable calls and reruns that call with them whenever
 * it is invoked with a Composer and an int. The first constructor serves the two profile updaters
 * by storing a UserInfoBean, a String and a Function1. The second serves a VIP package card by
 * storing a VipGoodsBean, a Function0 and a Modifier. The shared fields bean, value and extra
 * therefore hold different types depending on which constructor ran, and invoke casts them back
 * according to the selector.
 */
package com.sg.meldario.impl.component;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sg.melberio.api.bean.UserInfoBean;
import com.sg.synerel.api.bean.VipGoodsBean;
import com.sg.synerel.impl.component.VipRootComponentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher2 implements Function2 {
    // selects which lambda body invoke runs
    public final int classId;
    public final Parcelable bean;
    public final boolean flag;
    public final Object value;
    public final boolean secondFlag;
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * The selector must be 0 or 1 here; any other value sends invoke to the VIP branch, whose cast
     * of bean to VipGoodsBean then throws ClassCastException.
     */
    public ComposableDispatcher2(UserInfoBean userInfoBean, boolean z, String str, boolean z2, Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.bean = userInfoBean;
        this.flag = z;
        this.value = str;
        this.secondFlag = z2;
        this.extra = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The selector is fixed at 2, which reaches the default branch. Here value holds the Function0
     * and extra holds the Modifier.
     */
    public ComposableDispatcher2(boolean z, VipGoodsBean vipGoodsBean, boolean z2, Function0 function0, Modifier modifier, int i, int i2) {
        this.classId = 2;
        this.flag = z;
        this.bean = vipGoodsBean;
        this.secondFlag = z2;
        this.value = function0;
        this.extra = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                UserInfoBean userInfoBean = (UserInfoBean) this.bean;
                String str = (String) this.value;
                Function1 function1 = (Function1) this.extra;
                // changed and defaults go through untouched, followed by the Composer and the
                // unboxed second argument; a null Integer throws NullPointerException.
                return HdProfileScreenKt.hdProfileScreenUpdater(userInfoBean, this.flag, str, this.secondFlag, function1, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                UserInfoBean userInfoBean2 = (UserInfoBean) this.bean;
                String str2 = (String) this.value;
                Function1 function12 = (Function1) this.extra;
                return ProfileScreenKt.updateProfileScreen(userInfoBean2, this.flag, str2, this.secondFlag, function12, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                VipGoodsBean vipGoodsBean = (VipGoodsBean) this.bean;
                Function0 function0 = (Function0) this.value;
                Modifier modifier = (Modifier) this.extra;
                return VipRootComponentKt.vipPackageCardUpdate(this.flag, vipGoodsBean, this.secondFlag, function0, modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
