/*
 * A FragmentTabHost subclass that adds only the two-argument constructor, which is the one the
 * layout inflater calls when the view is declared in XML.
 */
package council.belfast.app;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The tab host of the asset master-data screen (mobileWorker.MDMDataActivity), declared in its
 * layout as android:id/tabhost. The support library's FragmentTabHost does all the work.
 */
public class MCSFragmentTabHost extends FragmentTabHost {

    public MCSFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
