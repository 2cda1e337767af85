package council.belfast.app.mobileWorker;

/**
 * Both callbacks do nothing. The activity is held but never read.
 */
class ManagerEmptyCallbacks implements com.c.a.b.a_2 {
    final MobileManagerActivity activity;

    ManagerEmptyCallbacks(MobileManagerActivity mobileManagerActivity) {
        this.activity = mobileManagerActivity;
    }

    @Override // com.c.a.b.a_2
    public void a() {
    }

    @Override // com.c.a.b.a_2
    public void b() {
    }
}
