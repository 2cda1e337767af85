/*
 * TypeToken's constructor is protected, so a subclass like this is how an instance is made; Gson
 * reads the type argument from this class's declaration.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.ROOT_REPORT_DATA;

/**
 * The Gson TypeToken subclass keeps ROOT_REPORT_DATA as the generic type for deserialization.
 */
class CategoryReportDataTypeToken extends TypeToken<ROOT_REPORT_DATA> {

    final CategoryReportFragment owner;

    CategoryReportDataTypeToken(CategoryReportFragment fragment) {
        this.owner = fragment;
    }
}
