/*
 * UI-thread task: while the update has not failed, it runs JavaScript in the activity's WebView
 * that sends the page's html markup, wrapped in head tags, to the HTMLOUT bridge's
 * salvarHtmlSitePlanalto. After a failure it closes the update progress dialog instead.
 */
package vade.mecum.juridico.completo;

final class HtmlDumpRunnable implements Runnable
{
	private UpdateRunWebViewClient owner;
	
	HtmlDumpRunnable(UpdateRunWebViewClient owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		if(!owner.activity.updateFailed) owner.activity.webView.loadUrl("javascript:window.HTMLOUT.salvarHtmlSitePlanalto('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		else    
		{
			try	{                              
				if(owner.activity.updateDialog.isShowing()) owner.activity.updateDialog.dismiss();
			} catch (Exception e) {}                                                                               
		}		
	}
}
