/*
 * Wraps the graphic_news_comments_view layout, a LinearLayout root holding the FrameLayout
 * commentContainer, in a typed holder. Either inflate overload inflates the layout and hands the
 * root to bind, which looks up the one required child and fails with a NullPointerException naming
 * it if absent. The fragment binding calls bind on the view it finds under R.id.commentView.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * GraphicNewsCommentsViewBinding类用于将图形新闻评论视图的布局文件绑定到UI组件
 */
public final class GraphicNewsCommentsViewBinding implements ViewBinding {
    // 根布局
    private final LinearLayout rootView;

    // 评论容器布局
    public final FrameLayout commentContainer;

    // 构造函数，初始化根布局和评论容器布局
    private GraphicNewsCommentsViewBinding(@NonNull LinearLayout rootView,
                                           @NonNull FrameLayout commentContainer) {
        this.rootView = rootView;
        this.commentContainer = commentContainer;
    }

    // 获取根布局
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 使用给定的LayoutInflater，将graphic_news_comments_view布局文件填充为视图对象，并返回该视图对应的Binding实例。
     *
     * @param inflater LayoutInflater用于填充布局文件
     * @return 返回填充后的视图所对应的Binding实例
     */
    @NonNull
    public static GraphicNewsCommentsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 填充布局，返回GraphicNewsCommentsViewBinding实例
    @NonNull
    public static GraphicNewsCommentsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can build matching layout params; attaching is left
        // to the explicit addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.graphic_news_comments_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将GraphicNewsCommentsView的视图绑定到对象中。
     *
     * @param rootView 视图的根视图。
     * @return GraphicNewsCommentsViewBinding对象。
     * @throws NullPointerException 如果缺少必需的视图，则抛出空指针异常。
     */
    @NonNull
    public static GraphicNewsCommentsViewBinding bind(@NonNull View rootView) {
        // 根据资源ID获取评论容器视图
        int id = R.id.commentContainer;
        // A null result means no descendant carries this ID; a descendant with the ID but a
        // different view type fails the generic cast instead.
        FrameLayout commentContainer = ViewBindings.findChildViewById(rootView, id);

        // 如果评论容器视图为空，则抛出空指针异常
        if (commentContainer == null) {
            // getResourceName turns the numeric ID into its full resource name for the message.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 返回新的GraphicNewsCommentsViewBinding对象
        return new GraphicNewsCommentsViewBinding((LinearLayout) rootView, commentContainer);
    }
}
