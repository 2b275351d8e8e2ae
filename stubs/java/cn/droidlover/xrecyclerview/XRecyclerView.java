/* Stand-in for XRecyclerView (not served): a RecyclerView that asks its listener for the next page
   when its last row comes into view while pages remain, and shows a footer view while that page
   is loading. */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter given to setAdapter is shown through a ConcatAdapter followed by a footer adapter
 * of zero or one row, so getAdapter() returns that ConcatAdapter.
 */
public class XRecyclerView extends RecyclerView {

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private OnRefreshAndLoadMoreListener listener;
    private Adapter<?> rows;
    private final FooterAdapter footer = new FooterAdapter();
    private boolean refreshEnabled = true;
    private boolean loading;
    private int currentPage;
    private int totalPage;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        rows = adapter;
        super.setAdapter(adapter == null ? null : new ConcatAdapter(adapter, footer));
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The view shown below the rows while a next page is loading.
     */
    public void loadMoreFooterView(View view) {
        footer.view = view;
        updateFooter();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * Asks the listener to reload from the first page; does nothing while refresh is disabled.
     */
    public void onRefresh() {
        if (refreshEnabled && listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Records the pages loaded and available, and ends the loading of a next page.
     */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loading = false;
        updateFooter();
    }

    /** Called after every scroll and after a layout that changed the rows in view. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loading || listener == null || currentPage >= totalPage || rows == null) {
            return;
        }
        int count = rows.getItemCount();
        LayoutManager lm = getLayoutManager();
        if (count == 0 || !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).findLastVisibleItemPosition() < count - 1) {
            return;
        }
        loading = true;
        // This may run inside a layout pass, where adapter changes are not taken: show the footer
        // after it.
        post(this::updateFooter);
        listener.onLoadMore(currentPage + 1);
    }

    /** Shows the footer row exactly while loading. */
    private void updateFooter() {
        boolean show = loading && footer.view != null;
        if (show != footer.shown) {
            footer.shown = show;
            if (show) {
                footer.notifyItemInserted(0);
            } else {
                footer.notifyItemRemoved(0);
            }
        }
    }

    /** Zero or one row holding the footer view, moved into whichever holder is bound. */
    private static class FooterAdapter extends Adapter<ViewHolder> {
        View view;
        boolean shown;

        @Override
        public int getItemCount() {
            return shown ? 1 : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(box) { };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (view.getParent() != box) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                box.addView(view);
            }
        }
    }
}
