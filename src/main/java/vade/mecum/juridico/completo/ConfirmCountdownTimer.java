/*
 * Counts down on a shown AlertDialog's negative button and then turns that button into a plain
 * dismiss button. Each tick lowers the shared AppUtils.countdownSeconds and shows it as "Aguarde
 * Ns". When the timer finishes, the button is relabelled, enabled and given
 * DismissDialogClickListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.os.CountDownTimer;

final class ConfirmCountdownTimer extends CountDownTimer {
    ConfirmCountdownTimer(long millisInFuture, long countDownInterval, AlertDialog dialog2) {

        super(millisInFuture, 1000);

        this.dialog2 = dialog2;
    }

    private final AlertDialog dialog2;

    @Override
    public final void onTick(long millisUntilFinished) {

        AppUtils.countdownSeconds = AppUtils.countdownSeconds - 1;

        // getButton returns null until the dialog is shown, so the dialog must already be visible
        // when the timer starts ticking.
        dialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Aguarde " + Integer.valueOf(AppUtils.countdownSeconds).toString() + "s");
    }

    @Override
    public final void onFinish() {

        dialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Continuar na versão Grátis");
        dialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);

        dialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogClickListener(this, dialog2));
    }
}
