/*
 * Shows the activity's shared progressDialog with a non-cancellable wait message while a law
 * upload runs.
 */
package vade.mecum.juridico.completo;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable 
{
	private UploadLawTask task;
	
	ShowProgressRunnable(UploadLawTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run() 
	{
			
		// The dialog is created once and then reused, so later uploads show the same instance.
		if (task.activity.progressDialog==null) 
		{
			task.activity.progressDialog = new ProgressDialog(task.activity);
		}

		task.activity.progressDialog.setMessage("Por favor, aguarde o envio da lei para o repositório...");
		task.activity.progressDialog.setCancelable(false);
		task.activity.progressDialog.show();
	}
}
