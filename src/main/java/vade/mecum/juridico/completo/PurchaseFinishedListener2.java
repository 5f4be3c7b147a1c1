/*
 * Implements method a of interface m. When compra.b() returns true it writes a debug log line
 * tagged "VadeMecumJuridicoCompleto.mainindex" that includes compra; otherwise it reads the string
 * from resposta.a().
 */
package vade.mecum.juridico.completo;

import android.util.Log;

import com.a.a.a.a.m;
import com.a.a.a.a.p;
import com.a.a.a.a.r;

final class PurchaseFinishedListener2 implements m {
	
	PurchaseFinishedListener2 ( mainindex activity ) {
		
		super();
		
	}
	
	@Override
	public final void a ( p compra, r resposta ) {
		
		try {
			
			if ( compra.b() ) {
				
				Log.d ( "VadeMecumJuridicoCompleto.mainindex", "Error purchasing: " + compra );
				
			} else {
				
				String sku = resposta.a();
				
				if ( sku.equals( "contribuicao_unica_1_dolar" ) ) {
										
				}
				
			}
			
		} catch ( Exception e ) {
			
		}
		
	}
	
}
