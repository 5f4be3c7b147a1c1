/*
 * Highlights every match of the trimmed search field text in the first web view. SearchKeyListener
 * posts it when Enter is pressed.
 */
package vade.mecum.juridico.completo;

final class SearchRunnable implements Runnable {

    private SearchKeyListener keyListener;


    SearchRunnable(SearchKeyListener listener) {
        this.keyListener = listener;
    }


    @Override
    public final void run() {
        keyListener.activity.webViews[0].findAll(keyListener.activity.searchField.getText().toString().trim());
    }
}
