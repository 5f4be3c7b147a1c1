/*
 * Highlights every match of the trimmed search field text in the first web view.
 * FindPrevClickListener posts it when no search is active yet.
 */
package vade.mecum.juridico.completo;

final class FindAllNewPrevRunnable implements Runnable {

    private FindPrevClickListener clickListener;


    FindAllNewPrevRunnable(FindPrevClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public final void run() {
        clickListener.activity.webViews[0].findAll(clickListener.activity.searchField.getText().toString().trim());
    }
}
