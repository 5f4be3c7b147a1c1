/*
 * Empty Activity subclass that only inherits the default Activity behaviour.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;

public class CentralDoSimuladoActivity extends Activity{
}
