/*
 * Replaces the first web view's current find highlighting with the matches of a fixed literal. It
 * does not use the search field's text or lastSearchTerm.
 */
package vade.mecum.juridico.completo;

final class ClearSearchRunnable implements Runnable {

    private maincontent activity;


    ClearSearchRunnable(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void run() {
        activity.webViews[0].findAll("jujujujujujupesquisa impossivel soh pra apagar os results");
    }
}
