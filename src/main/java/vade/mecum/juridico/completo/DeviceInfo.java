package vade.mecum.juridico.completo;

import android.annotation.TargetApi;
import android.os.Build;

public final class DeviceInfo {
	
	/**
	 * Returns the consumer friendly device name
	*/
	@TargetApi(Build.VERSION_CODES.DONUT)
	public static String getDeviceName(){
		// Returned unchanged if reading the build fields throws.
		String deviceName = "<Informações não disponíveis>";
		try{
			final String manufacturer = Build.MANUFACTURER;
			final String model = Build.MODEL;
			// startsWith is case-sensitive, so a model that differs from the manufacturer only in
			// case still gets the prefix.
			if(model.startsWith(manufacturer)){//Esta linha evita o erro de aparecer a marca do aparelho repetida duas vezes
				deviceName=capitalize(model);
			}else{
				deviceName=capitalize(manufacturer)+" "+model;
			}
		}catch(Exception err){}
		return deviceName;
	}
	
	/**
	 * Uppercases only the first character; null or empty input gives an empty string.
	 */
	private static String capitalize(final String seq){
		if(seq == null || seq.length() == 0){
			return "";
		}
		final char first = seq.charAt(0);
		if(Character.isUpperCase(first)){
			return seq;
		}else{
			return Character.toUpperCase(first)+seq.substring(1);
		}
	}
	
}
