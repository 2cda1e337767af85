package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.ROOT_REPORT_DATA;

/**
 * The Gson TypeToken subclass keeps ROOT_REPORT_DATA as the generic type for deserialization.
 */
class ReportDataTypeToken2 extends TypeToken<ROOT_REPORT_DATA> {

    final CategoryReportFragment owner;

    ReportDataTypeToken2(CategoryReportFragment fragment) {
        this.owner = fragment;
    }
}
