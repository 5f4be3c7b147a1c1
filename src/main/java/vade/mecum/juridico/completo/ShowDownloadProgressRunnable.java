/*
 * UI-thread task that creates and shows the update progress dialog and stores it in
 * activity.updateDialog, which the download error and HTML dump paths later close; any exception
 * is ignored.
 */
package vade.mecum.juridico.completo;

import android.app.ProgressDialog;

final class ShowDownloadProgressRunnable implements Runnable
{
	private SumulasDownloadTask task;
	
	ShowDownloadProgressRunnable(SumulasDownloadTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		try {
	         task.activity.updateDialog = new ProgressDialog(task.activity);                                                             
	         task.activity.updateDialog.setMessage("Por favor, aguarde a atualização da lei ...");
	         task.activity.updateDialog.show();
	    } catch (Exception e) {}
	}
}
