/*
 * TypeToken subclass whose generic superclass records SYNC_POJO at runtime. The LoadUserTask
 * reference it keeps plays no part in the captured type.
 */
package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

/**
 * Subclassing TypeToken fixes SYNC_POJO as the type Gson uses to serialise the request.
 */
class UserDetailsSyncPojoTypeToken extends TypeToken<SYNC_POJO> {
    final MobileWorkerDetailsFragment.LoadUserTask loadUserTask;

    UserDetailsSyncPojoTypeToken(MobileWorkerDetailsFragment.LoadUserTask loadUserTask) {
        super();
        this.loadUserTask = loadUserTask;
    }
}
