/*
 * Handles a tap on a folder row in the index, in one of two modes chosen by the stored flag
 * "estouMovendoLeiParaPasta". In move mode it records the chosen folder number for the law being
 * moved and clears the flag; otherwise it stores which folder to open. Both paths commit the
 * editor and then replace the activity with a fresh mainindex.
 */
package vade.mecum.juridico.completo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {

	private mainindex activity;
	
	FolderItemClickListener ( mainindex mi ) {
		
		super();
		
		activity = mi;
		
	}
	
	@Override
	public final void onItemClick ( AdapterView<?> parentView, View childView, int position, long id ) {
		
		// The row position indexes visibleFolderNames, so that array has to follow the list's row
		// order; findFolderIndex then turns the name into the folder number stored below.
		String selectedFolder = activity.visibleFolderNames [ position ];
		
		int chosenFolderNumber = activity.findFolderIndex( selectedFolder );
		
		if ( activity.preferences.getBoolean ( "estouMovendoLeiParaPasta", false ) ) {
			
			String capLeiMovendoPastaTemp = activity.preferences.getString("capituloLeiSendoMovidaParaPasta", "");
			
			// Values containing "rss" are kept as they are: "RSS Feed" lowercases and trims to
			// "rss feed", so the key becomes "leiRSS FeedpertenceApasta". Any other value first
			// goes through padToThreeChars with width 3.
			if ( !capLeiMovendoPastaTemp.toLowerCase().trim().contains("rss") ) {
				
				capLeiMovendoPastaTemp = HtmlTextUtils.padToThreeChars ( capLeiMovendoPastaTemp, 3 );
				
			}
			
			activity.editor.putInt ( "lei" + capLeiMovendoPastaTemp + "pertenceApasta", chosenFolderNumber );
	        // Clearing the flag in the same commit means the next tap opens a folder instead of
	        // moving the law again.
	        activity.editor.putBoolean("estouMovendoLeiParaPasta", false);
	        activity.editor.commit();
	        
			Intent restart = new Intent();
            restart.setClass ( activity, mainindex.class );

			activity.finish();
			activity.startActivityForResult ( restart, 0 );

			Toast.makeText( activity, "A lei foi movida para a pasta com sucesso.", Toast.LENGTH_LONG ).show();

		} else {
			
			// commit writes synchronously, so both values are stored before the activity finishes
			// and the new mainindex starts.
			activity.editor.putBoolean("estouAbrindoUmaPasta", true);
			activity.editor.putInt("estouAbrindoPastaNumero", chosenFolderNumber);
			activity.editor.commit();
		
			Intent restart = new Intent();
            restart.setClass ( activity, mainindex.class );
            activity.finish();
            activity.startActivityForResult( restart, 0 );
			
		}

	}
	
}
