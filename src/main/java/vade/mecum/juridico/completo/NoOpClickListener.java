package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Dialog button listener whose click does nothing beyond AlertDialog's own default closing.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener
{
	  @Override
	  public final void onClick(DialogInterface dialog, int buttonColor)
	  {
	  }
}
