/*
 * Cancels the free-limit dialog raised on playback completion; the listener passed in is not kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class LimitCancelListener implements
		DialogInterface.OnClickListener {

	LimitCancelListener(PlaybackCompletionListener listener) {
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
