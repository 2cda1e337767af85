package council.belfast.app;

/**
 * Keeps the application it was built with; a() always returns true.
 */
class AppUpdateListener extends net.hockeyapp.android.g {
    final MCSApplication app;

    AppUpdateListener(MCSApplication app) {
        this.app = app;
    }

    @Override
    public boolean a() {
        return true;
    }
}
