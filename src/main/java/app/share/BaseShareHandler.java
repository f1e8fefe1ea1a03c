/*
 * Base for share helpers, holding the current share data and progress dialog.
 */
package app.share;

import com.lanredor.kaka.widgets.from_genz.CommonProgressBarDialog;

import app.share2.ShareInfo;

public abstract class BaseShareHandler {

    public CommonProgressBarDialog progressDialog;

    public ShareInfo shareData;
}
