/*
 * Down choice of ShiftDirectionDialog: closes that dialog, sets adjustPosition and moveDown on its
 * owner, and calls askShiftAmount only after both flags are set.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class DownClickListener implements View.OnClickListener {

	private ShiftDirectionDialog owner;
	
	DownClickListener(ShiftDirectionDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		owner.cancel();

		owner.owner.adjustPosition = true;
		owner.owner.moveDown = true;

		owner.owner.askShiftAmount();
	}
	
}
