/*
 * Subclass capturing SYNC_POJO as a Gson type token; it also holds a reference to a
 * SyncIncidentsTask.
 */
package council.belfast.app.myreports;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken extends com.google.gson.reflect.TypeToken<SYNC_POJO> {
    final MyReportsActivity.SyncIncidentsTask owner;

    SyncPojoTypeToken(MyReportsActivity.SyncIncidentsTask owner) {
        this.owner = owner;
    }
}
