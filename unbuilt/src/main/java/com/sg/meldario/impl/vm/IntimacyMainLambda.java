/*
 * Three-argument result callback over one ViewModel whose concrete type depends on the index.
 * Index 0 casts it to IntimacyViewModel for an intimacy update; any other index casts it to
 * MainViewModel for goods data.
 */
package com.sg.meldario.impl.vm;

import androidx.lifecycle.ViewModel;

import com.sg.synerel.api.bean.VipGoodsDataBean;

import kotlin.jvm.functions.Function3;

public final class IntimacyMainLambda implements Function3 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    /**
     * Typed as ViewModel so that both branches fit. A view model that does not match the index
     * throws ClassCastException in invoke().
     */
    public final ViewModel viewModel;

    public IntimacyMainLambda(ViewModel model, int i) {
        this.switching_field = i;
        this.viewModel = model;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0:
                return IntimacyViewModel$updateIntimacy$1$1$1.handleUpdateResult((IntimacyViewModel) this.viewModel, (Boolean) obj, obj2, (String) obj3);
            default:
                return MainViewModel$getRecommendGoodsBean$1.onGoodsDataReceived((MainViewModel) this.viewModel, (Boolean) obj, (VipGoodsDataBean) obj2, (String) obj3);
        }
    }
}
