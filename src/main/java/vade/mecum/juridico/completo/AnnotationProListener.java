/*
 * Handles the PRO button of the annotation-limit dialog. It dismisses the dialog, then opens the
 * purchase options with the activity's billing data.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class AnnotationProListener implements DialogInterface.OnClickListener {
	
	private AnnotationClickListener parentListener;

	AnnotationProListener(AnnotationClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		AppUtils.showPurchaseOptions(parentListener.activity, parentListener.activity.billingData);
	}
}
