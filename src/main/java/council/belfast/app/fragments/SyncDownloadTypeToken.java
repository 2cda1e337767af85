/*
 * Gson TypeToken subclass that captures SYNC_POJO as the parse target for FormFragment.SyncTask's
 * JSON.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncDownloadTypeToken extends TypeToken<SYNC_POJO> {
   final FormFragment.SyncTask task;

   SyncDownloadTypeToken(FormFragment.SyncTask task) {
      this.task = task;
   }
}
