/*
 * Gson TypeToken subclass that captures SYNC_POJO as a type. It is built with a
 * FilterResultListActivity.LoadFilterTask, which it stores.
 */
package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class FilterResultSyncTypeToken extends TypeToken<SYNC_POJO> {

    final FilterResultListActivity.LoadFilterTask task;
    FilterResultSyncTypeToken(FilterResultListActivity.LoadFilterTask task) {

        this.task = task;
    }
}
