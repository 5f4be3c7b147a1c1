/*
 * Moves the first web view's find selection forward to the next match. FindNavigationClickListener
 * posts it when the field still holds the last searched term.
 */
package vade.mecum.juridico.completo;

final class FindNextRunnable implements Runnable {

    private FindNavigationClickListener clickListener;


    FindNextRunnable(FindNavigationClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public final void run() {
        clickListener.activity.webViews[0].findNext(true);
    }
}
