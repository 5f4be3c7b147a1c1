/*
 * Callback contract that delivers one int position through onPosition.
 */
package vade.mecum.juridico.completo;

public interface PositionCallback {
	void onPosition(int position);
}
