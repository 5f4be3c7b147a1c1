/*
 * A long press on a folder row opens its menu: the position gives the folder name from
 * visibleFolderNames, findFolderIndex gives its number, and showFolderMenu receives both.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.widget.AdapterView;

final class FolderItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private mainindex activity;
	
	FolderItemLongClickListener ( mainindex mi ) {
		
		super();
		
		activity = mi;
		
	}
	
	@Override
	public final boolean onItemLongClick ( AdapterView<?> parentView, View childView, int position, long id ) {
		
		String selectedFolder = activity.visibleFolderNames [ position ];
		
		int chosenFolderNumber = activity.findFolderIndex(selectedFolder);

		activity.showFolderMenu ( chosenFolderNumber, selectedFolder );
		
		// Returning true consumes the long press, so the list does not also deliver an item click
		// for it.
		return true;
		
	}
	
}
