/*
 * Formats a date as day/month/year with slashes, using the default locale and time zone.
 */
package vade.mecum.juridico.completo;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils 
{
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) 
	{
		return new SimpleDateFormat("dd/MM/yyyy").format(date);
	}
}
