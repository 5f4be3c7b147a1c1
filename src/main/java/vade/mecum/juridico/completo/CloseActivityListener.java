/*
 * The launch matches the one used after a note is saved or deleted: empty title and desc extras
 * and request code 0.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Finishes maincontent and starts a new instance, passing the open law's number as a string.
 */
final class CloseActivityListener implements DialogInterface.OnClickListener {

  private maincontent.JsInterface jsInterface;

  CloseActivityListener(maincontent.JsInterface jsInterface) {
    this.jsInterface = jsInterface;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    jsInterface.mainContent.finish();
    Intent i = new Intent();
    i.setClass(jsInterface.mainContent, maincontent.class);
    Bundle b = new Bundle();
    b.putString("title", "");
    b.putString("desc", "");
    // currentLaw is a static field, so it still holds the law number when it is read after
    // finish().
    b.putString("date", Integer.valueOf(maincontent.currentLaw).toString());
    i.putExtras(b);
    jsInterface.mainContent.startActivityForResult(i, 0);
  }
}
