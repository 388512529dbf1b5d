/*
 * Stand-in for the maker's feedback dialog, which is not served: a plain dialog with the title,
 * the icon and a button that closes it.
 */
package lib.core.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AppDialog {

    private AppDialog() {
    }

    public static class Builder {

        private final Context context;
        private final int titleRes;
        private final int iconRes;

        public Builder(Context context, int titleRes, int iconRes) {
            this.context = context;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context)
                    .setTitle(titleRes)
                    .setIcon(iconRes)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
