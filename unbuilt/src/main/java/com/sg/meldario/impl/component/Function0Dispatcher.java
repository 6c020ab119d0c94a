/*
 * Binds a Function1 callback to one of thirty no-argument actions on the cheats, home and profile
 * screens, so each action gets its own Function0 without a separate class. The constructor stores
 * the callback and the selector. invoke passes that same callback to the selected screen-level
 * function and returns its result. The selector is not validated, so values outside 0 to 28 run
 * the final profile action.
 */
package com.sg.meldario.impl.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Function0Dispatcher implements Function0 {
    // selects which lambda body invoke runs
    public final int classId;
    public final Function1 callback;

    /**
     * The same callback object is passed on every invoke, so repeated calls on one instance always
     * reach the same Function1.
     */
    public Function0Dispatcher(Function1 function1, int i) {
        this.classId = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case passes the same Function1, so only the selector separates, for example,
        // selector 4 from 13; a wrong selector fails no cast and runs another action.
        switch (this.classId) {
            case 0:
                return CheatsScreenKt.selectScenario0(this.callback);
            case 1:
                return CheatsScreenKt.selectScenario1(this.callback);
            case 2:
                return CheatsScreenKt.selectScenario2(this.callback);
            case 3:
                return CheatsScreenKt.selectScenario3(this.callback);
            case 4:
                return HdHomeScreenKt.vipClick(this.callback);
            case 5:
                return HdHomeScreenKt.imeExperienceClick(this.callback);
            case 6:
                return HdHomeScreenKt.oncePayClick(this.callback);
            case 7:
                return HdHomeScreenKt.userCourseClick(this.callback);
            case 8:
                return HdHomeScreenKt.voiceChangeClick(this.callback);
            case 9:
                return HdHomeScreenKt.myInfoClick(this.callback);
            case 10:
                return HdHomeScreenKt.dialogOncePayClick(this.callback);
            case 11:
                return HdHomeScreenKt.oppositeInfoClick(this.callback);
            case 12:
                return HdHomeScreenKt.kbSettingClick(this.callback);
            case 13:
                return HdHomeScreenKt.kbSkinClick(this.callback);
            case 14:
                return HdProfileScreenKt.onSettingClick(this.callback);
            case 15:
                return HdProfileScreenKt.onCustomerClick(this.callback);
            case 16:
                return HdProfileScreenKt.onVersionClick(this.callback);
            case 17:
                return HdProfileScreenKt.onReportClick(this.callback);
            case 18:
                return HdProfileScreenKt.onVipClick(this.callback);
            case 19:
                return HdProfileScreenKt.onMineClick(this.callback);
            case 20:
                return HomeScreenKt.invokeWithValueOne(this.callback);
            case 21:
                return HomeScreenKt.invokeWithValueTwo(this.callback);
            case 22:
                return HomeScreenKt.invokeWithValueTwoAlt(this.callback);
            case 23:
                return ProfileScreenKt.invokeKbCandtextSizeClick(this.callback);
            case 24:
                return ProfileScreenKt.invokeCustomerClick(this.callback);
            case 25:
                return ProfileScreenKt.invokeReportClick(this.callback);
            case 26:
                return ProfileScreenKt.invokeVersionClick(this.callback);
            case 27:
                return ProfileScreenKt.invokeAboutClick(this.callback);
            case 28:
                return ProfileScreenKt.invokePrivacyClick(this.callback);
            // Selector 29 and above, or any negative value, reaches this branch.
            default:
                return ProfileScreenKt.invokeVipClick(this.callback);
        }
    }
}
