// Stand-in for the old platform's download progress dialog: a plain Dialog.
package com.duoku.platform.dialog;

import android.app.Dialog;
import android.content.Context;

public class DKProgressSHDialog extends Dialog {
	public DKProgressSHDialog(Context context) {
		super(context);
	}
}
