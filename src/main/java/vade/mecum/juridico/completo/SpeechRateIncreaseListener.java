/*
 * Raises the stored speech rate by 0.1 per tap, up to a ceiling displayed as 400 %. It updates the
 * rate label, and if speech is playing it also applies the new rate, stops the utterance, sets
 * mudeiVelocidadeReinicieTrecho and disables both rate buttons. A centered toast then explains
 * that a speed change restarts the current passage.
 */
package vade.mecum.juridico.completo;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class SpeechRateIncreaseListener implements View.OnClickListener {

	/**
	 * Package-visible because RateIncreaseUiRunnable reads the buttons through it.
	 */
	maincontent activity;

	SpeechRateIncreaseListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View v) {
		try {
			if (this.activity.tts != null) {
				// The default of 1.0 displays as 100 %, so one tap from the default gives 1.1.
				float rate = 0.1F + this.activity.preferences.getFloat(
						"speechRate", 1.0f);
				int taxaVisual = Integer.valueOf(Float.valueOf(rate * 100)
						.intValue());
				// Compensa o arredondamento do float (ex.: 109,99 -> 110)
				if (Integer.valueOf(Float.valueOf(rate * 100).intValue()) % 10 == 9 ) {
					taxaVisual++;
				}
				// The ceiling is checked on the displayed value. From 3.9 the next tap gives 4.0
				// (400 %), which is accepted. From 4.0 it gives about 4.1 (410 %), so only the
				// button is disabled and the stored rate stays 4.0.
				if (taxaVisual <= 400) {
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
						this.activity.runOnUiThread(new RateIncreaseUiRunnable(this));
					}
				} else {
					this.activity.speedUpButton.setEnabled(false);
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
