/*
 * A Gson TypeToken subclass whose generic argument captures WS_PARAMS; it also stores a
 * UsageStatsTask reference.
 */
package council.belfast.app;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.WS_PARAMS;

class WsParamsTypeToken
        extends TypeToken<WS_PARAMS> {
    final SplashScreenActivity.UsageStatsTask task;

    WsParamsTypeToken(SplashScreenActivity.UsageStatsTask task) {
        this.task = task;
    }
}
