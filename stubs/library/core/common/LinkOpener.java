/*
 * Stand-in for the maker's link opener, which is not served.
 */
package library.core.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class LinkOpener {

    private LinkOpener() {
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
