/*
 * Gson type token for ROOT_REPORT_DATA; the token does not read the stored form fragment.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.ROOT_REPORT_DATA;

class RootReportDataToken extends TypeToken<ROOT_REPORT_DATA> {
    final FormFragment handler;

    RootReportDataToken(FormFragment handler) {

        this.handler = handler;
    }
}
