/*
 * Restarts the law screen after a single-law update by finishing the current maincontent and
 * starting a new one for result, with empty title and desc extras.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class RestartActivityListener implements DialogInterface.OnClickListener {
  private ProcessLawTextRunnable parent;
  RestartActivityListener(ProcessLawTextRunnable parent) {
    this.parent = parent;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    parent.parent.activity.finish();
    final Intent intent = new Intent();
    intent.setClass(parent.parent.activity, maincontent.class);
    final Bundle b = new Bundle();
    b.putString("title", "");
    b.putString("desc", "");
    // currentLaw is static, so it outlives the finished instance; it travels as a decimal string,
    // for example 7 becomes "7".
    b.putString("date", Integer.valueOf(maincontent.currentLaw).toString());
    
    intent.putExtras(b);
    parent.parent.activity.startActivityForResult(intent,0);
  }
}
