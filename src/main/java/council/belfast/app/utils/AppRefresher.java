/*
 * Runs the two steps in a fixed order: the cached content is cleared first, and then the base URL
 * is updated from the new package.
 */
package council.belfast.app.utils;

import android.content.Context;

/**
 * Applies a newly extracted content package: drops the content loaded so far with its cached
 * copies, and takes the primary server from the new CLIENT.
 */
public class AppRefresher {

    public static void refresh(Context context) {
        AppUtils.clearCachedData(context);
        AppUtils.updateBaseUrl(context);
    }
}
