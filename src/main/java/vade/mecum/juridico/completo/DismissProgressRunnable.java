/*
 * Dismisses the task's activity's download progress dialog; meant to be passed to runOnUiThread.
 */
package vade.mecum.juridico.completo;

final class DismissProgressRunnable implements Runnable{
	private DownloadLawTask task;
	DismissProgressRunnable(final DownloadLawTask task){
		this.task = task;
	}
	public final void run(){
		task.activity.downloadDialog.dismiss();
	}
}
