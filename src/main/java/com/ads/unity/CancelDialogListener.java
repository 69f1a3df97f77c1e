/*
 * Closes the dialog whose button was pressed by cancelling it, whichever button it is.
 */
package com.ads.unity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
