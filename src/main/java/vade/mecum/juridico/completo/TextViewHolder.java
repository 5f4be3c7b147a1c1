/*
 * Groups three TextView references so they can be kept and passed around together.
 */
package vade.mecum.juridico.completo;

import android.widget.TextView;

final class TextViewHolder {
    TextView firstText;

    TextView secondText;

    TextView thirdText;

}
