// Stand-in for lib.rv (a sibling module of this library, served nowhere): a list item.
package lib.rv.ap;

public interface IViewTypeModel {
    /** The item's layout resource id, which is also its view type. */
    int getViewType();
}
