/*
 * Gson TypeToken subclass that captures SYNC_POJO as the parse target for
 * FormFragment.TeamFetchTask's JSON.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncUploadTypeToken extends TypeToken<SYNC_POJO> {
   final FormFragment.TeamFetchTask task;

   SyncUploadTypeToken(FormFragment.TeamFetchTask task) {
      this.task = task;
   }
}
