/*
 * Rewrites the update dialog's message with the law being updated, but only while that dialog is
 * showing; otherwise nothing changes, including currentLawName.
 */
package vade.mecum.juridico.completo;

final class UpdateProgressMessageRunnable implements Runnable {

  private maincontent.MyJavaScriptInterface jsInterface;
  private final int lawNumber;

  UpdateProgressMessageRunnable(maincontent.MyJavaScriptInterface jsInterface, int lawNumber) {
    this.jsInterface = jsInterface;
    this.lawNumber = lawNumber;
  }

  @Override
  public final void run() {
    if (jsInterface.mainContent.updateProgressDialog.isShowing()) {
      String lawName = "";
      // Indexes past the built-in list belong to user laws, whose names come from preferences;
      // with 50 built-in URLs, index 52 reads nomeLeiCapUsuario52.
      if (jsInterface.mainContent.updatingLawIndex > jsInterface.mainContent.lawLists.lawUrls.size() - 1) {
        lawName = jsInterface.mainContent.preferences.getString("nomeLeiCapUsuario" + jsInterface.mainContent.updatingLawIndex, "");
      } else {
        lawName = jsInterface.mainContent.lawLists.lawTitles.get(jsInterface.mainContent.updatingLawIndex);
      }
      // Complete-version and part suffixes are removed, so the parts of one law show the same
      // name.
      lawName = lawName.replace(" - COMPLETA", "").replace(" - COMPLETO", "").replace(" - Parte 1", "").replace(" - Parte 2", "").replace(" - Parte 3", "").replace(" - Parte 4", "");
      jsInterface.mainContent.currentLawName = lawName;
      // The total is the built-in URL count plus userLawCount; lawNumber is shown exactly as
      // given.
      jsInterface.mainContent.updateProgressDialog.setMessage("Por favor, aguarde a atualização das leis. Atualizando lei " + lawNumber + " de " + (jsInterface.mainContent.lawLists.lawUrls.size() + jsInterface.mainContent.userLawCount) + " (" + lawName + ")...");
    }
  }
}
