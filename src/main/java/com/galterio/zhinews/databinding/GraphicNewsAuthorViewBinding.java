/*
 * Ties the graphic_news_author_view layout, whose root is a LinearLayout, to a typed holder
 * exposing its rvAuthor RecyclerView. Both inflate overloads funnel into bind, so every instance
 * passes the same lookup, and the private constructor is reached only from bind. The fragment
 * binding reuses this class by calling bind on the view it finds under R.id.authorView.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * GraphicNewsAuthorViewBinding类用于将图像新闻作者视图布局文件绑定到UI
 */
public final class GraphicNewsAuthorViewBinding implements ViewBinding {
    // 绑定的根视图
    private final LinearLayout rootView;

    // 作者视图中显示作者列表的RecyclerView
    public final RecyclerView rvAuthor;

    private GraphicNewsAuthorViewBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView rvAuthor) {
        this.rootView = rootView;
        this.rvAuthor = rvAuthor;
    }

    // 获取根视图
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 使用给定的LayoutInflater，将graphic_news_author_view布局文件填充为视图对象，并返回该视图对应的Binding实例。
     *
     * @param inflater LayoutInflater用于填充布局文件
     * @return 返回填充后的视图所对应的Binding实例
     */
    @NonNull
    public static GraphicNewsAuthorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no parent layout params and
        // comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * 填充布局并返回对应的绑定对象
     *
     * @param inflater LayoutInflater对象用于填充布局
     * @param parent 父视图容器，可为空
     * @param attachToParent 如果为true，则布局将附加到父容器中
     * @return 返回绑定对象
     */
    @NonNull
    public static GraphicNewsAuthorViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充布局
        View root = inflater.inflate(R.layout.graphic_news_author_view, parent, false);
        // 如果需要附加到父容器中
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case needs a non-null parent; the
            // inflate call above never attaches, it only uses parent for layout params.
            parent.addView(root);
        }
        // 绑定视图
        return bind(root);
    }

    /**
     * 将 GraphicNewsAuthorViewBinding 绑定到给定的根视图上。
     *
     * @param rootView 视图的根视图
     * @throws NullPointerException 如果缺少必需的视图，则抛出异常
     * @return 返回绑定了 GraphicNewsAuthorViewBinding 的视图
     */
    @NonNull
    public static GraphicNewsAuthorViewBinding bind(@NonNull View rootView) {
        int id;
        // 根据资源ID查找 RecyclerView 视图对象
        id = R.id.rvAuthor;
        // Searches the descendants of rootView, so the RecyclerView must sit somewhere under the
        // LinearLayout root.
        RecyclerView rvAuthor = ViewBindings.findChildViewById(rootView, id);
        // 如果查找不到对应视图，则抛出异常
        if (rvAuthor == null) {
            // id still holds R.id.rvAuthor here, so the message carries its full resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // 返回绑定了 GraphicNewsAuthorViewBinding 的视图
        return new GraphicNewsAuthorViewBinding((LinearLayout) rootView, rvAuthor);
    }
}
