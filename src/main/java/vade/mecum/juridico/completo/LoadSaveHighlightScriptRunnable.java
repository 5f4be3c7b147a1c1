/*
 * Defines a global JavaScript function k in the first web view that passes an element's id and
 * background color to android.salvaMarcacaoDeTexto.
 */
package vade.mecum.juridico.completo;

final class LoadSaveHighlightScriptRunnable implements Runnable
{
	private vade.mecum.juridico.completo.maincontent activity;
	
	LoadSaveHighlightScriptRunnable(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		activity = pActivity;
	}

	@Override
	public final void run()
	{
		activity.webViews[0].loadUrl("javascript:{k = function(element){android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}}");
	}
	    
}
