/*
 * Gson type token that is handed the report submit task that creates it. owner stores that task,
 * and getType() on an instance yields Report_Request_Params.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.Report_Request_Params;

/**
 * Captures Report_Request_Params as the Gson target type for the submit task.
 */
class SubmitReportParamsTypeToken extends TypeToken<Report_Request_Params> {

    final CategoryReportFragment.SubmitReportTask owner;

    SubmitReportParamsTypeToken(CategoryReportFragment.SubmitReportTask task) {
        this.owner = task;
    }
}
