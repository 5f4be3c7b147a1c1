/*
 * Moves the first web view's find selection back to the previous match. FindPrevClickListener
 * posts it when the field still holds the last searched term.
 */
package vade.mecum.juridico.completo;

final class FindPrevRunnable implements Runnable {

    private FindPrevClickListener clickListener;


    FindPrevRunnable(FindPrevClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public final void run() {
        clickListener.activity.webViews[0].findNext(false);
    }
}
