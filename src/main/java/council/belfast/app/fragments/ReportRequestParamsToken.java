/*
 * Gson type token that captures Report_Request_Params for deserializing that type; the stored task
 * reference is not read.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.Report_Request_Params;

class ReportRequestParamsToken extends TypeToken<Report_Request_Params> {
    final DraftReportsFragment.SubmitReportTask handler;
    ReportRequestParamsToken(DraftReportsFragment.SubmitReportTask handler) {

        this.handler = handler;
    }
}
