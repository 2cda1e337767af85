/*
 * Logs the action of each broadcast it receives; for a package-replaced action whose intent
 * package matches this app's package it returns early, and in every other case it does nothing
 * more.
 */
package council.belfast.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import council.belfast.app.utils.Logger;

public class PackageUpdateReciever extends BroadcastReceiver
{
    Context context;

    @Override
    public void onReceive(Context context, Intent intent)
    {

        Logger.logError(getClass(),
            "=======BROADCAST RECIEVED FOR=====" + intent.getAction());

        this.context = context;

        if (intent.getAction().equalsIgnoreCase("android.intent.action.MY_PACKAGE_REPLACED")
            || intent.getAction().equalsIgnoreCase("android.intent.action.PACKAGE_REPLACED"))
        {
            if (this.context.getPackageName().equalsIgnoreCase(intent.getPackage()))
            {
                return;
            }
        }
    }

}
