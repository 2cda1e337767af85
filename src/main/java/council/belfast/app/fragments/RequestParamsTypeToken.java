/*
 * Gson type token whose generic superclass records Report_Request_Params, letting Gson rebuild
 * that class from JSON; the task reference is only stored.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.Report_Request_Params;

class RequestParamsTypeToken extends TypeToken<Report_Request_Params> {

    final CategoryReportFragment.FindBinDayTask owner;

    RequestParamsTypeToken(CategoryReportFragment.FindBinDayTask task) {
        this.owner = task;
    }
}
