/*
 * Wraps one of two no-argument VipActivity handlers that each receive the activity and six
 * captured state holders. The constructor chosen, distinguished only by the order of State and
 * MutableState parameters, fixes kind. Both handlers get the states in the same sequence:
 * stateOne, stateThree, stateFive, stateTwo, stateSix, stateFour.
 */
package com.sg.synerel.impl;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class VipStateLambda implements Function0 {

    // Set by the constructor used: 0 handles back, 1 handles the payment detainment.
    public final int kind;
    public final VipActivity activity;
    public final MutableState stateOne;
    public final State stateTwo;
    public final MutableState stateThree;
    public final State stateFour;
    public final MutableState stateFive;
    public final MutableState stateSix;

    /**
     * For kind 0 the parameter order already matches the order the handlers expect. The plain
     * State types sit in the fifth and seventh slots, which is what lets overload resolution tell
     * this constructor apart from the other.
     */
    public VipStateLambda(VipActivity activity, MutableState stateOne, MutableState stateThree, MutableState stateFive, State stateTwo, MutableState stateSix, State stateFour) {
        this.kind = 0;
        this.activity = activity;
        this.stateOne = stateOne;
        this.stateThree = stateThree;
        this.stateFive = stateFive;
        this.stateTwo = stateTwo;
        this.stateSix = stateSix;
        this.stateFour = stateFour;
    }

    /**
     * Here the parameters run in numeric field order, with State in the third and fifth slots, so
     * invoke reorders them before the call. A caller switching constructors must reorder its
     * arguments, or the handler receives the states in different positions.
     */
    public VipStateLambda(VipActivity activity, MutableState stateOne, State stateTwo, MutableState stateThree, State stateFour, MutableState stateFive, MutableState stateSix) {
        this.kind = 1;
        this.activity = activity;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
        this.stateSix = stateSix;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to the back handler and kind 1 to the detainment handler. Both receive
        // identical arguments, so only the constructor used decides the outcome.
        switch (this.kind) {
            case 0:
                return VipActivity.onHandleBack(activity, stateOne, stateThree, stateFive, stateTwo, stateSix, stateFour);
            default:
                return VipActivity.onPayDetainment(activity, stateOne, stateThree, stateFive, stateTwo, stateSix, stateFour);
        }
    }
}
