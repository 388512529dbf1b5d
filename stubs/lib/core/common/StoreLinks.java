/*
 * Stand-in for the maker's store links, which are not served.
 */
package lib.core.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class StoreLinks {

    private StoreLinks() {
    }

    public static void openAppPage(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }
}
