// Stand-in for lib.rv's item click event, bound as the `click` variable of item layouts.
package lib.rv.ap;

public interface BaseRvFun2ItemClickEvent<T1, T2> {
    /** flag tells which part was tapped (0 = the item itself). */
    void clickRvItem(T1 item, T2 flag);
}
