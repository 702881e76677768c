// Stand-in for lib.popup's R: its string lives in stubs/res and so in lib.base.R.
package lib.popup;

public final class R {
    public static final class string {
        public static final int popup_k1 = lib.base.R.string.popup_k1;
    }
}
