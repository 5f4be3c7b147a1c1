/*
 * Closes the activity's loadingDialog, the one ShowSearchProgressRunnable opens, when it exists
 * and is still showing; any exception is caught and ignored.
 */
package vade.mecum.juridico.completo;

final class DismissSearchProgressRunnable implements Runnable {

	private IndexLawSearchThread thread;

	DismissSearchProgressRunnable(IndexLawSearchThread owner) {
		this.thread = owner;
	}

	@Override
	public final void run() {
		try {
			if (thread.owner.owner.loadingDialog != null) {
				if (thread.owner.owner.loadingDialog.isShowing()) {
					thread.owner.owner.loadingDialog.dismiss();
				}
			}
		} catch (Exception ex) {

		}
	}

}
