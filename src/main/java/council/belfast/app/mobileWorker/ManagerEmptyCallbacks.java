/*
 * Menu open and close callbacks for MobileManagerActivity's slide-out menu; both bodies are empty,
 * so neither menu event runs any extra work.
 */
package council.belfast.app.mobileWorker;

class ManagerEmptyCallbacks implements com.special.ResideMenu.ResideMenu.OnMenuListener {
    final MobileManagerActivity activity;

    ManagerEmptyCallbacks(MobileManagerActivity mobileManagerActivity) {
        this.activity = mobileManagerActivity;
    }

    @Override // com.special.ResideMenu.ResideMenu.OnMenuListener
    public void openMenu() {
    }

    @Override // com.special.ResideMenu.ResideMenu.OnMenuListener
    public void closeMenu() {
    }
}
