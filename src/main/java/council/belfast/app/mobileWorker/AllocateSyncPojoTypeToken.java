/*
 * Type token created by AllocateActivity's owner fetch task, which passes itself in. owner keeps
 * that task and is not read by the token.
 */
package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

/**
 * Subclassing TypeToken keeps the SYNC_POJO type available to Gson at runtime.
 */
class AllocateSyncPojoTypeToken extends TypeToken<SYNC_POJO> {
  final AllocateActivity.FetchOwnersTask owner;

  AllocateSyncPojoTypeToken(AllocateActivity.FetchOwnersTask owner) {
    this.owner = owner;
  }
}
