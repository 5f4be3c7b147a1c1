/*
 * Negative button of the prompt shown after a bulk law update fails. It cancels the prompt and
 * ends the run without resuming it.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class StopUpdateClickListener implements DialogInterface.OnClickListener
{
	StopUpdateClickListener(UpdateRunWebViewClient owner)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		// cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
		dialog.cancel();
		// The run stops here: the reader is on the open law again.
		maincontent.currentChapter = maincontent.currentLaw;
	}
}
