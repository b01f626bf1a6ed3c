/*
 * Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper, com.chad.library), which no registry serves:
 * a RecyclerView adapter over a list, one item layout, convert() per row, a row click listener and an
 * empty view shown while the list is empty, a footer row under the list, and child-view clicks
 * (BaseViewHolder.addOnClickListener) handed to an OnItemChildClickListener.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    /** View type of the single row that shows the empty view while there is no data. */
    public static final int EMPTY_VIEW = 0x00000555;
    /** View type of the row under the list that holds the footer views. */
    public static final int FOOTER_VIEW = 0x00000333;
    private final int mLayoutResId;
    protected Context mContext;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private View mEmptyView;
    private LinearLayout mFooterLayout;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        if (start == 0 && mEmptyView != null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /** The empty view fills the list unless it has its own size (callers then resize it through its layout params). */
    public void setEmptyView(View emptyView) {
        if (emptyView.getLayoutParams() == null) {
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return (showsEmptyView() ? 1 : mData.size()) + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView() && position == 0) {
            return EMPTY_VIEW;
        }
        if (getFooterLayoutCount() == 1 && position == getItemCount() - 1) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** View type of a data row; the sectioned adapter tells headers from content rows here. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout of a data row of the given view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            ViewParent oldParent = mEmptyView.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(mEmptyView);
            }
            return (K) new BaseViewHolder(mEmptyView);
        }
        if (viewType == FOOTER_VIEW) {
            ViewParent oldParent = mFooterLayout.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(mFooterLayout);
            }
            return (K) new BaseViewHolder(mFooterLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        K holder = (K) new BaseViewHolder(view).setAdapter(this);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
