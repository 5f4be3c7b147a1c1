/*
 * Click handler for the scroll bar setting on the AdditionalResourcesDialog: it reads
 * exibirBarraDeRolagem from the activity's preferences, writes the inverse through the activity's
 * editor, relabels the button it was given and resets the activity's scrollBarInitialized flag.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.widget.Button;

/**
 * Flips exibirBarraDeRolagem, whose missing key counts as true. The label then offers the opposite
 * action, so "Ocultar" is shown while the bar is visible.
 * It is the scroll bar button's listener until the menu starts, when ScrollbarToggleListener
 * takes its place.
 */
final class ScrollBarToggleAltListener implements View.OnClickListener {

	private final Button button;
	
	private AdditionalResourcesDialog dialog;
	
	ScrollBarToggleAltListener ( AdditionalResourcesDialog dialog, Button button ) {
		
		super();
		
		this.dialog = dialog;
		
		this.button = button;
		
	}
	
	@Override
	public final void onClick ( View v ) {

		// Dismissed first. The preference is still written and committed afterwards.
		dialog.dismiss();
		
        // With the default of true, on first use the bar counts as shown and this click hides it.
        if ( dialog.activity.preferences.getBoolean("exibirBarraDeRolagem", true) ) {
			
        	dialog.activity.editor.putBoolean("exibirBarraDeRolagem", false);
        	button.setText("Exibir a Barra de Rolagem do Texto");
			
		} else {
			
			dialog.activity.editor.putBoolean("exibirBarraDeRolagem", true);
			button.setText("Ocultar a Barra de Rolagem do Texto");
			
		}
	
        // One commit covers both branches.
        dialog.activity.editor.commit();
        // The position bar reads the setting again at the next scroll.
        dialog.activity.scrollBarInitialized = false;
		
	}
	
}
