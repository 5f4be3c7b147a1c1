package vade.mecum.juridico.completo;

import android.view.View;

final class UpClickListener implements View.OnClickListener {

	private ShiftDirectionDialog owner;
	
	UpClickListener(ShiftDirectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.cancel();

		// Up is stored as moveDown false. Both flags are set before the amount is asked.
		owner.owner.adjustPosition = true;
		owner.owner.moveDown = false;

		owner.owner.askShiftAmount();
	}

}
