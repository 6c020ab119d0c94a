/*
 * Runnable with two outcomes: mode 0 calls notifyVoiceInputStarted on
 * MicrophoneUtils$startSystemLevelMonitoring$1, and any other mode calls RouteMapKt.a.
 */
package com.sg.brisarex.utils;

import com.therouter.router.RouteMapKt;

public final class MicrophoneMonitorTask implements Runnable {
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MicrophoneUtils$startSystemLevelMonitoring$1.notifyVoiceInputStarted();
                return;
            default:
                RouteMapKt.a();
                return;
        }
    }


    public MicrophoneMonitorTask(int mode) {
        this.mode = mode;
    }
}
