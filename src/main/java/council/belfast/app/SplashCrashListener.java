/*
 * HockeyApp crash listener for a SplashScreenActivity; its true answer lets CrashManager send any
 * crash reports it finds without prompting the user.
 */
package council.belfast.app;

/**
 * Keeps the splash activity it was built with; shouldAutoUploadCrashes() always returns true.
 */
class SplashCrashListener extends net.hockeyapp.android.CrashManagerListener {
    final SplashScreenActivity act;

    SplashCrashListener(SplashScreenActivity act) {
        this.act = act;
    }

    @Override
    public boolean shouldAutoUploadCrashes() {
        return true;
    }
}
