/*
 * Gson TypeToken subclass that captures SYNC_POJO as the parse target for
 * FormFragment.AddTaskTask's JSON.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncStatusTypeToken extends TypeToken<SYNC_POJO> {
   final FormFragment.AddTaskTask task;

   SyncStatusTypeToken(FormFragment.AddTaskTask task) {
      this.task = task;
   }
}
