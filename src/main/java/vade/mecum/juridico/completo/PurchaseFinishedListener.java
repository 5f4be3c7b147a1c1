/*
 * Purchase-completion callback. It logs "Error purchasing" and returns when result.b() is true,
 * and otherwise takes no action, including for the contribuicao_unica_1_dolar product.
 */
package vade.mecum.juridico.completo;

import android.util.Log;

final class PurchaseFinishedListener implements com.a.a.a.a.m {
        
        /**
         * The activity argument is not stored.
         */
        PurchaseFinishedListener(maincontent activity) {
	};

	@Override
	public final void a(com.a.a.a.a.p result, com.a.a.a.a.r purchase)
        {
        	// Any exception raised while inspecting result or purchase is caught and dropped.
        	try {                     
	            if (result.b())
	            {
	                Log.d("VadeMecumJuridicoCompleto.maincontent","Error purchasing: " + result);                
	                return;
	            }
	            else if (purchase.a().equals("contribuicao_unica_1_dolar"))
	            {
	              // Nenhuma ação adicional para este produto.
	            }                
        	} catch (Exception e) {}
        }
    };
