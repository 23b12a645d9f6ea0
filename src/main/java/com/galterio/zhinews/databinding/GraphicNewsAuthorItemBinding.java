package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * GraphicNewsAuthorItemBinding类用于将图像新闻作者项目的视图绑定到布局。
 * 它包含一个ConstraintLayout根视图，一个用于显示头像的ImageView和一个用于显示名字的TextView。
 */
public final class GraphicNewsAuthorItemBinding implements ViewBinding {
    /**
     * 图文作者项的根视图。
     */
    private final ConstraintLayout rootView;

    /**
     * 作者的头像图片视图。
     */
    public final ImageView ivAvatar;

    /**
     * 作者的姓名文本视图。
     */
    public final TextView tvName;

    /**
     * 私有构造函数，用于创建GraphicNewsAuthorItemBinding实例。
     *
     * @param rootView  根视图，通常为ConstraintLayout布局。
     * @param ivAvatar  显示作者头像的ImageView。
     * @param tvName    显示作者姓名的TextView。
     */
    private GraphicNewsAuthorItemBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView ivAvatar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    /**
     * 获取根视图，即与该绑定对象关联的布局视图。
     *
     * @return 根视图，为ConstraintLayout类型。
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 使用给定的LayoutInflater，将graphic_news_author_item布局文件填充为视图对象，并返回该视图对应的Binding实例。
     *
     * @param inflater LayoutInflater用于填充布局文件
     * @return 返回填充后的视图所对应的Binding实例
     */
    @NonNull
    public static GraphicNewsAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container, so its own size
        // attributes may be ignored until it is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * 使用给定的 LayoutInflater 来填充图像新闻作者项目的布局，并将其添加到给定的父视图组中。
     *
     * @param inflater LayoutInflater 用于填充布局
     * @param parent 父视图组，如果 attachToParent 为 true，则填充的布局将添加到此视图组
     * @param attachToParent 如果为 true，则将填充的布局添加到 parent 中；如果为 false，则不添加到 parent 中
     * @return 返回填充的 GraphicNewsAuthorItemBinding 实例
     */
    @NonNull
    public static GraphicNewsAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching here with true would make inflate return the parent instead of the item root.
        View root = inflater.inflate(R.layout.graphic_news_author_item, parent, false); // 填充布局
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root); // 如果需要，将填充的布局添加到父视图组中
        }
        return bind(root); // 绑定填充的布局到 GraphicNewsAuthorItemBinding 实例
    }

    /**
     * 将指定的视图绑定到 GraphicNewsAuthorItemBinding。
     *
     * @param rootView 视图的根视图
     * @return 返回绑定了视图的 GraphicNewsAuthorItemBinding 对象。
     * @throws NullPointerException 如果找不到某个必需的视图，则抛出空指针异常。
     */
    @NonNull
    public static GraphicNewsAuthorItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so that, on failure, it always holds the ID of the
        // first view that was not found.
        int id;
        // 从资源中获取 ivAvatar 视图，如果找不到则抛出异常。
        id = R.id.ivAvatar;
        // findChildViewById searches only the children of rootView, never rootView itself, so the
        // avatar must sit inside the layout root.
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            // 从资源中获取 tvName 视图，如果找不到则抛出异常。
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
                // 返回绑定了所有视图的 GraphicNewsAuthorItemBinding 对象。
                return new GraphicNewsAuthorItemBinding((ConstraintLayout) rootView, ivAvatar, tvName);
            }
        }
        // 如果找不到某个必需的视图，则抛出空指针异常。
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
