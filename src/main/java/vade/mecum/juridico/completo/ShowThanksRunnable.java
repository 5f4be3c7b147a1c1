/*
 * Closes the upload progress dialog and shows a cancellable thank-you dialog. The dialog has a
 * centered white-on-dark-gray custom title and an OK button handled by DismissThanksListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class ShowThanksRunnable implements Runnable 
{
	private UploadLawTask task;
	
	ShowThanksRunnable(UploadLawTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run() 
	{
			
		// Relies on ShowProgressRunnable having already created progressDialog on the same
		// activity earlier in the task.
		task.activity.progressDialog.dismiss();
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(task.activity);
		// set title
		TextView dialogTitle = new TextView(task.activity);
		dialogTitle.setText("MUITO OBRIGADO");
		dialogTitle.setBackgroundColor(Color.DKGRAY);
		dialogTitle.setPadding(10, 10, 10, 10);
		dialogTitle.setGravity(Gravity.CENTER);
		dialogTitle.setTextColor(Color.WHITE);
		dialogTitle.setTextSize(20);
		alertDialogBuilder.setCustomTitle(dialogTitle);
		// set dialog message
		alertDialogBuilder
				.setMessage("Muito obrigado por compartilhar esta Lei. Ela será enviada para o " +
							"repositório de leis automaticamente."+"\n"+"\n"+"Se você não estiver conectado a internet, o upload será feito na próxima vez que você se conectar."+"\n"+"\n"+"Este processo pode levar alguns minutos e durante este tempo a lei ainda não aparecerá no repositório.")
				.setPositiveButton("OK", new DismissThanksListener(this))
				.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
