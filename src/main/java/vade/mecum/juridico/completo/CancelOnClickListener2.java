/*
 * Dialog button listener that cancels the dialog, which also fires any cancel listener set on it.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelOnClickListener2 implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog2, int buttonColor) {
		dialog2.cancel();
	}
}
