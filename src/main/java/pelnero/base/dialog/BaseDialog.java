/*
 * Base dialog fragment that keeps a root view and an optional callback which subclasses may call
 * with any object.
 */
package pelnero.base.dialog;

import android.app.DialogFragment;
import android.view.View;

public class BaseDialog extends DialogFragment {
	protected View mRootView;
	protected OnPerformActionInDialog onPerformAction;

	public void setOnPerformActionDialog(OnPerformActionInDialog onPerformAction) {
		this.onPerformAction = onPerformAction;
	}

	public interface OnPerformActionInDialog {
		void performAction(Object o);
	}
}
