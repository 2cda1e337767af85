/*
 * Gson type token for a single SYNC_POJO. It also carries the LoadUsersTask it was created for,
 * though Gson reads only the token's type.
 */
package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

/**
 * Subclassing TypeToken keeps SYNC_POJO as a runtime type for Gson.
 */
class MonitorMapSyncPojoTypeToken extends TypeToken<SYNC_POJO> {
    final MonitorMapFragment.LoadUsersTask task;

    MonitorMapSyncPojoTypeToken(MonitorMapFragment.LoadUsersTask loadusertask) {
        task = loadusertask;
    }
}
