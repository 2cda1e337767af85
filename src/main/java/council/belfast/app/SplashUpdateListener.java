package council.belfast.app;

/**
 * Keeps the splash activity it was built with; a() always returns true.
 */
class SplashUpdateListener extends net.hockeyapp.android.g {
    final SplashScreenActivity act;

    SplashUpdateListener(SplashScreenActivity act) {
        this.act = act;
    }

    @Override
    public boolean a() {
        return true;
    }
}
