/*
 * Wraps a MainActivity and an id as a one-argument callback. Invoke casts its argument to the type
 * that the chosen MainActivity static method takes, passes it with the activity, and returns the
 * Unit result.
 */
package com.sg.meldario.impl;

import androidx.compose.ui.geometry.Rect;

import com.sg.meldario.api.bean.CategoryBean;
import com.sg.meldario.api.bean.VoiceClassicItemBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// One-argument lambda that calls one of MainActivity's static bodies, chosen by id.
public final class MainActivityAction implements Function1 {
    public final int id;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int id) {
        this.id = id;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The expected argument type depends on id: 0 takes a Boolean, 1 a CategoryBean, 2 a Rect,
        // 3 a String, 4 an Integer, and any other id a VoiceClassicItemBean. A value of the wrong
        // type throws ClassCastException.
        switch (this.id) {
            case 0:
                // Ids 0 and 4 unbox their argument, so a null there throws NullPointerException.
                // The other casts let null through to the callee.
                Unit unit = MainActivity.setLoadingState(this.activity, ((Boolean) obj).booleanValue());
                return unit;
            case 1:
                Unit unit2 = MainActivity.selectCategory(this.activity, (CategoryBean) obj);
                return unit2;
            case 2:
                Unit unit3 = MainActivity.updateThumbRect(this.activity, (Rect) obj);
                return unit3;
            case 3:
                Unit unit4 = MainActivity.setSkinContent(this.activity, (String) obj);
                return unit4;
            case 4:
                Unit unit5 = MainActivity.updateIntimacy(this.activity, ((Integer) obj).intValue());
                return unit5;
            default:
                Unit unit6 = MainActivity.renderContent(this.activity, (VoiceClassicItemBean) obj);
                return unit6;
        }
    }
}
