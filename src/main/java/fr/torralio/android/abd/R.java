package fr.torralio.android.abd;

/**
 * Generated resource ids; each value must match the packaged string table it indexes.
 */
public final class R {
    public static final class string {
        public static final int quit = 2131099696;
        public static final int buy = 2131099697;
        public static final int contact_us = 2131099698;
        public static final int contact_default_msg = 2131099699;
        public static final int dlg_title = 2131099700;
        public static final int dlg_default_text = 2131099701;
        public static final int dlg_default_text_buy = 2131099702;
    }
}
