package app.ads;

import android.os.Build;

public final class EmulatorDetector {
    /**
     * Checks for system properties used only in emulator.
     */
    public static boolean isEmulator() {
        // A device reporting any of these brand or model values is treated as an emulator.
        return Build.BRAND.startsWith("generic")
                || Build.BRAND.startsWith("GENERIC")
                || Build.MODEL.contains("Android SDK built for x86");
    }
}
