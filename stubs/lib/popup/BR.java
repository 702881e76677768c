// Stand-in for lib.popup's BR: the variable id it shares with lib.base.
package lib.popup;

public class BR {
    public static final int pw = lib.base.BR.pw;
}
