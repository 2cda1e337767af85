/*
 * Gson TypeToken subclass that captures SYNC_POJO as a type. It is built with a
 * LoneWorkerOptions.CheckInTask, which it stores.
 */
package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class LoneWorkerSyncTypeToken extends TypeToken<SYNC_POJO> {

    final LoneWorkerOptions.CheckInTask task;
    LoneWorkerSyncTypeToken(LoneWorkerOptions.CheckInTask task) {

        this.task = task;
    }

}
