/*
 * Gson type token that captures SURVEY_FORM_POJO, so its type is available at runtime when parsing
 * JSON.
 */
package council.belfast.app.mobileWorker;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.SURVEY_FORM_POJO;

class SurveyFormTypeToken extends TypeToken<SURVEY_FORM_POJO> {
    final MobileWorkerSync syncActivity;

    SurveyFormTypeToken(MobileWorkerSync mobileWorkerSync) {
        this.syncActivity = mobileWorkerSync;
    }
}
