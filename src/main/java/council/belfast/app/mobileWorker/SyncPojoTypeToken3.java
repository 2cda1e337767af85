package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

/**
 * Subclassing TypeToken keeps SYNC_POJO as a runtime type for Gson.
 */
class SyncPojoTypeToken3 extends TypeToken<SYNC_POJO> {
    final MonitorMapFragment.LoadUsersTask task;

    SyncPojoTypeToken3(MonitorMapFragment.LoadUsersTask loadusertask) {
        task = loadusertask;
    }
}
