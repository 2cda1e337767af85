/*
 * Gson TypeToken subclass that captures SYNC_POJO as the parse target for
 * FormFragment.CheckInTask's JSON.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncHistoryTypeToken extends TypeToken<SYNC_POJO> {
   final FormFragment.CheckInTask task;

   SyncHistoryTypeToken(FormFragment.CheckInTask task) {
      this.task = task;
   }
}
