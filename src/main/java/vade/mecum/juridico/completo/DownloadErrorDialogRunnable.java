/*
 * UI-thread task that reports a failed connection to the súmulas PDF. SumulasDownloadTask posts it
 * when connect() throws outside fallbackMode. It closes the update progress dialog, then shows an
 * error alert whose message ends with the exception's text. The alert can only be closed with its
 * OK button, whose UpdateCancelListener receives this runnable.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class DownloadErrorDialogRunnable implements Runnable
{
	private SumulasDownloadTask task;
	/**
	 * The exception thrown by the connect attempt; its toString() is appended to the alert
	 * message.
	 */
	private final Exception e;
	
	DownloadErrorDialogRunnable(SumulasDownloadTask task, Exception e)
	{
		this.task = task;
		this.e = e;
	}
	
	@Override
	public final void run()
	{
		                                                                                  
    	// Any exception here, such as one from a null updateDialog, is ignored so the error alert
    	// is still built and shown.
    	try {                                                                                                                                       
    		if(task.activity.updateDialog.isShowing()) task.activity.updateDialog.dismiss();
    	} catch (Exception e) {}                                                                                                                         

    	final AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
    	// A TextView set as the custom title gives a centred, white-on-dark-gray "Erro" heading in
    	// place of the default title style.
    	TextView myMsg = new TextView(task.activity);
		myMsg.setText("Erro");                                                                                                                                    
		myMsg.setBackgroundColor(Color.DKGRAY);                                                                                                               
		myMsg.setPadding(10,10,10,10);                                                                                                                         
		myMsg.setGravity(Gravity.CENTER);                                                                                                                      
		myMsg.setTextColor(Color.WHITE);                                                                                                                       
		myMsg.setTextSize(20);                                                                                                                                     
		builder.setCustomTitle(myMsg);       
    	builder.setMessage("Ocorreu um erro durante a atualização das Súmulas do STJ. Por favor, verifique se a sua conexão com a internet está funcionando e tente novamente. Erro: " + e.toString())
    	.setPositiveButton("OK", new UpdateCancelListener(this))
    	.setCancelable(false);
    	
    	// The dialog is created and shown at once; no reference to it is kept.
    	final AlertDialog errorMessageAlert = builder.create();
    	errorMessageAlert.show();                                                        
	}
}
