/*
 * Binds the history_fragment layout, a LinearLayout root, to a holder whose only child field is
 * the binding of an included no-data section. bind finds the view under R.id.myPageNoData and
 * fails with a NullPointerException naming that ID if it is absent. Otherwise it hands the view to
 * IncludeMyPageNoDataBinding.bind before the private constructor runs. Both inflate overloads end
 * in bind.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * HistoryFragmentBinding类用于绑定history_fragment布局中的视图
 */
public final class HistoryFragmentBinding implements ViewBinding {
    // rootView为视图的根视图
    private final LinearLayout rootView;

    /*
     * 包含显示用户无数据时的布局的IncludeMyPageNoDataBinding类。
     */
    public final IncludeMyPageNoDataBinding myPageNoData;

    /**
     * 私有构造函数，用于创建HistoryFragmentBinding对象。
     */
    private HistoryFragmentBinding(@NonNull LinearLayout rootView,
                                   @NonNull IncludeMyPageNoDataBinding myPageNoData) {
    // rootView为视图的根视图
    this.rootView = rootView;
    // Keeps the nested binding rather than the raw view, so callers reach the section's views
    // through it.
    this.myPageNoData = myPageNoData;
    }

    /**
     * 获取根布局
     * @return 根布局视图
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
    return rootView;
    }

    /**
     * 使用给定的LayoutInflater，将history_fragment布局文件填充为视图对象，并返回该视图对应的Binding实例。
     *
     * @param inflater LayoutInflater用于填充布局文件
     * @return 返回填充后的视图所对应的Binding实例
     */
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned unattached.
    return inflate(inflater, null, false);
    }

    /**
     * 将历史记录片段的布局文件填充到视图中
     * @param inflater 布局文件的inflater
     * @param parent 布局文件的父容器
     * @param attachToParent 是否将布局文件添加到父容器中
     * @return 返回填充后的布局对应的绑定对象
     */
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // 填充布局文件
    View root = inflater.inflate(R.layout.history_fragment, parent, false);
    // True requires a non-null parent, since the root is added here by hand rather than by the
    // inflate call.
    if (attachToParent) {
    // 将填充后的布局添加到父容器中
    parent.addView(root);
    }
    // 绑定视图，返回绑定对象
    return bind(root);
    }

    /**
     * 将 HistoryFragment 中的视图绑定到对应的 View 上。
     *
     * @param rootView HistoryFragment 的根视图。
     * @return 返回绑定好视图的 HistoryFragmentBinding 对象。
     * @throws NullPointerException 如果缺少必需的视图，则抛出该异常。
     */
    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View rootView) {
    // 绑定视图的 ID
    int id;

    // 获取用户个人页面无数据时的视图
    id = R.id.myPageNoData;
    // Looked up as a plain View because it is the root of an included layout wrapped by its own
    // binding.
    View myPageNoData = ViewBindings.findChildViewById(rootView, id);
    if (myPageNoData == null) {
    // 如果缺少必需的视图，则抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs only after the null check; anything this nested bind throws propagates out before any
    // HistoryFragmentBinding is built.
    IncludeMyPageNoDataBinding binding = IncludeMyPageNoDataBinding.bind(myPageNoData);

    // 返回绑定好视图的 HistoryFragmentBinding 对象
    return new HistoryFragmentBinding((LinearLayout) rootView, binding);
    }
}
