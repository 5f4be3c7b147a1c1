package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DisableFlagClickListener implements DialogInterface.OnClickListener
{
	private ArticleWebViewClient owner;
	
	DisableFlagClickListener(ArticleWebViewClient owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Clears the flag that MenuOption5ClickListener sets to true.
		maincontent.setDisableFlag(owner.activity, false);
	}
}
