/*
 * Button listener that confirms the pending JavaScript dialog's JsResult, and ignores a null
 * result. For a page's confirm() call, this makes it return true and lets the waiting script go
 * on.
 */
package app.ui2;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsConfirmListener(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JsResult jsResult = this.result;
        if (jsResult != null) {
            jsResult.confirm();
        }
    }
}
