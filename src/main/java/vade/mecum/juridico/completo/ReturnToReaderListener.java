package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Cancel button of the edit box. It discards the edit and restarts maincontent with the same
 * extras a save sends, currentLaw under "date".
 */
final class ReturnToReaderListener implements DialogInterface.OnClickListener {
	
	private EditAnnotationClickListener editListener;
	
	ReturnToReaderListener(EditAnnotationClickListener editListener) {
		this.editListener = editListener;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		this.editListener.dialog.activity.finish();
		Intent i = new Intent();
		i.setClass(this.editListener.dialog.activity, maincontent.class);
		Bundle params = new Bundle();
		params.putString("title", "");
		params.putString("desc", "");
		params.putString("date", Integer.valueOf(maincontent.currentLaw).toString());
		i.putExtras(params);
		this.editListener.dialog.activity.startActivityForResult(i, 0);
	}
}
