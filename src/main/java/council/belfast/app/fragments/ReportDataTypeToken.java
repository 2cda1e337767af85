/*
 * Gson TypeToken subclass that captures ROOT_REPORT_DATA, so that its getType() can guide JSON
 * parsing for FormFragment.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.ROOT_REPORT_DATA;

class ReportDataTypeToken extends TypeToken<ROOT_REPORT_DATA> {
    final FormFragment fragment;

    ReportDataTypeToken(FormFragment fragment) {
        this.fragment = fragment;
    }
}
