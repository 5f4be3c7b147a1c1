/*
 * Lowers the stored speech rate by 0.1 per tap, down to a floor displayed as 20 %. It updates the
 * rate label, and if speech is playing it also applies the new rate, stops the utterance, sets
 * mudeiVelocidadeReinicieTrecho and disables both rate buttons. A centered toast then explains
 * that a speed change restarts the current passage.
 */
package vade.mecum.juridico.completo;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class SpeechRateDecreaseListener implements View.OnClickListener {

	/**
	 * Package-visible because RateDecreaseUiRunnable reads the buttons through it.
	 */
	maincontent activity;

	SpeechRateDecreaseListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View v) {
		try {
			if (this.activity.tts != null) {
				// The default of 1.0 displays as 100 %, so one tap from the default gives 0.9.
				float rate = this.activity.preferences.getFloat("speechRate",
						1.0f) - 0.1F;
				int taxaVisual = Integer.valueOf(Float.valueOf(rate * 100)
						.intValue());
				// Compensa o arredondamento do float (ex.: 89,99 -> 90)
				if (Integer.valueOf(Float.valueOf(rate * 100).intValue()) % 10 == 9 ) {
					taxaVisual++;
				}
				// The floor is checked on the displayed value. From 0.3 the next tap gives 0.2 (20
				// %), which is accepted. From 0.2 it gives about 0.1 (10 %), so only the button is
				// disabled and the stored rate stays 0.2.
				if (taxaVisual >= 20) {
					// Uses the editor already held by the activity, since this listener never
					// calls edit(). If it is null, the exception is caught below and no toast
					// appears.
					this.activity.editor.putFloat("speechRate", rate);
					this.activity.speechRateLabel.setText(Integer.valueOf(taxaVisual)
							.toString() + " %");
					this.activity.editor.commit();
					if (this.activity.tts.isSpeaking()) {
						this.activity.editor.putBoolean(
								"mudeiVelocidadeReinicieTrecho", true);
						this.activity.editor.commit();
						// The rate is applied before stop() so the restarted passage uses the new
						// speed.
						this.activity.tts.setSpeechRate(rate);
						this.activity.tts.stop();
						// The button changes are posted with runOnUiThread.
						this.activity.runOnUiThread(new RateDecreaseUiRunnable(this));
					}
				} else {
					this.activity.slowDownButton.setEnabled(false);
				}
			}
			// Any previous toast is cancelled so repeated taps replace the message instead of
			// stacking it.
			if (this.activity.speechRateToast != null) {
				this.activity.speechRateToast.cancel();
			}
			this.activity.speechRateToast = Toast
					.makeText(
							this.activity,
							"Quando a velocidade é alterada, a app precisa retornar a leitura ao começo do trecho de texto.",
							Toast.LENGTH_LONG);
			this.activity.speechRateToast.setGravity(Gravity.CENTER, 0, 0);
			this.activity.speechRateToast.show();
		} catch (Exception ex) {
			System.err.println("Exceção disparada no setSpeechRate"
					+ ex.toString());
		}
	}
}
