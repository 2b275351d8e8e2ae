/* Stand-in for XRecyclerView's RecyclerItemCallback (not served): a row-click callback that does
   nothing unless overridden. */
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, H> {

    public void onItemClick(int position, T model, int tag, H holder) {
    }
}
