/*
 * Type token built by MobileWorkerListFragment's sync task, which passes itself in as owner. The
 * token's type is SYNC_POJO, and owner is never consulted.
 */
package council.belfast.app.fragments;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

/**
 * Subclassed so Gson can read the full SYNC_POJO type at runtime.
 */
class WorkerListSyncPojoTypeToken extends com.google.gson.reflect.TypeToken<SYNC_POJO> {

    WorkerListSyncPojoTypeToken(council.belfast.app.fragments.MobileWorkerListFragment.SyncTask synctask)
    {
        owner = synctask;
    }

    final council.belfast.app.fragments.MobileWorkerListFragment.SyncTask owner;
}
