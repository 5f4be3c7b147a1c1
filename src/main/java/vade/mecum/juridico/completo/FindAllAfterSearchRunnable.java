/*
 * Highlights every match of the trimmed search field text in the first web view.
 * FindNavigationClickListener posts it when the field holds a term different from the last
 * searched one.
 */
package vade.mecum.juridico.completo;

final class FindAllAfterSearchRunnable implements Runnable {

    private FindNavigationClickListener clickListener;


    FindAllAfterSearchRunnable(FindNavigationClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public final void run() {
        clickListener.activity.webViews[0].findAll(clickListener.activity.searchField.getText().toString().trim());
    }
}
