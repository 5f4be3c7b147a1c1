package vade.mecum.juridico.completo;

/**
 * Disables both speech rate buttons on the UI thread.
 */
final class RateIncreaseUiRunnable implements Runnable {
	
	private SpeechRateIncreaseListener rateListener;
	
	RateIncreaseUiRunnable(SpeechRateIncreaseListener rateListener) {
		this.rateListener = rateListener;
	}

	@Override
	public final void run() {
		// Runs through runOnUiThread after tts.stop(). Nothing here turns the buttons back on.
		this.rateListener.activity.slowDownButton.setEnabled(false);
		this.rateListener.activity.speedUpButton.setEnabled(false);
	}
}
