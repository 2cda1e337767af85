/*
 * Gson type token that captures SYNC_POJO as a type; the route task it holds does not affect that
 * type.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken extends TypeToken<SYNC_POJO> {
    final AutoRouteFragment.RouteTask owner;

    SyncPojoTypeToken(AutoRouteFragment.RouteTask owner) {
        this.owner = owner;
    }
}
