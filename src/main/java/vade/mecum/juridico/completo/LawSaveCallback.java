/*
 * Parse save callback that only prints a line to standard output, with the exception text appended
 * when the save failed.
 */
package vade.mecum.juridico.completo;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class LawSaveCallback extends SaveCallback 
{
	LawSaveCallback(UploadLawTask task)
	{
		
	}
	
	@Override
	public final void done(ParseException e) 
	{
		if(e == null)
		{
			System.out.println("Acabou de subir a porra.");
		}
		else
		{
			System.out.println("Acabou de subir a porra e teve excecao: "+e.toString());
		}
	}
}
