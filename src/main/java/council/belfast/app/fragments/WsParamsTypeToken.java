/*
 * Gson TypeToken subclass whose getType() yields WS_PARAMS for serialising the usage-stats
 * request.
 */
package council.belfast.app.fragments;

import council.belfast.app.pojos.WS_PARAMS;

class WsParamsTypeToken extends com.google.gson.reflect.TypeToken<WS_PARAMS>{
	final CategoryFragment.UsageStatsTask usageTask;

	WsParamsTypeToken(CategoryFragment.UsageStatsTask usageStatsTask) {
		usageTask = usageStatsTask;
	}
}
