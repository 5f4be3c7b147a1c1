package vade.mecum.juridico.completo;

/**
 * Disables both speech rate buttons on the UI thread.
 */
final class RateDecreaseUiRunnable implements Runnable {

	private SpeechRateDecreaseListener rateListener;
	
	RateDecreaseUiRunnable(SpeechRateDecreaseListener rateListener) {
		this.rateListener = rateListener;
	}
	
	@Override
	public final void run() {
		// Runs through runOnUiThread after tts.stop(). Nothing here turns the buttons back on.
		this.rateListener.activity.slowDownButton.setEnabled(false);
		this.rateListener.activity.speedUpButton.setEnabled(false);
	}
}
