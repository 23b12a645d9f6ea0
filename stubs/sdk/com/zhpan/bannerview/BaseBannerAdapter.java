// Stand-in for BannerViewPager's adapter (com.zhpan.bannerview, not served here): inflates
// getLayoutId() for each page and hands bindData() the item and its index; a looping banner repeats
// the items without end.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    final List<T> mData = new ArrayList<>();
    boolean mLoop;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    boolean isLooping() {
        return mLoop && mData.size() > 1;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? Integer.MAX_VALUE : mData.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(page);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // No page click listener is attached here, unlike the library's adapter, which reports
        // clicks with the item index.
        int realPosition = BannerUtils.getRealPosition(position, mData.size());
        bindData(holder, mData.get(realPosition), realPosition, mData.size());
    }
}
