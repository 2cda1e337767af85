/*
 * Gson type token that captures SYNC_POJO, so Gson can read that full type at runtime when parsing
 * into it.
 */
package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken extends TypeToken<SYNC_POJO> {
    final MobileWorkerSync.SyncDataTask syncTask;

    SyncPojoTypeToken(MobileWorkerSync.SyncDataTask syncDataTask) {
        this.syncTask = syncDataTask;
    }
}
