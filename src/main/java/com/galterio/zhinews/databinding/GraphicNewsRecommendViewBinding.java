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
 * GraphicNewsRecommendViewBinding类用于绑定图形新闻推荐视图的布局文件,
 * 将其与布局文件中的各个视图控件对应起来，并提供访问这些视图控件的字段。
 * 该类实现了 ViewBinding 接口中的 getRoot() 方法。
 */
public final class GraphicNewsRecommendViewBinding implements ViewBinding {
    /**
     * 推荐列表的根布局
     */
    private final LinearLayout rootView;

    /**
     * 用于显示推荐内容的 RecyclerView。
     */
    public final RecyclerView rvRecommend;

    /**
     * 构造函数，初始化根布局和推荐列表视图。
     *
     * @param rootView    根布局视图
     * @param rvRecommend 推荐列表视图
     */
    private GraphicNewsRecommendViewBinding(@NonNull LinearLayout rootView,
                                            @NonNull RecyclerView rvRecommend) {
        this.rootView = rootView;
        this.rvRecommend = rvRecommend;
    }

    /**
     * 获取根布局。
     *
     * @return 根布局视图
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 使用给定的LayoutInflater，将graphic_news_recommend_view布局文件填充为视图对象，并返回该视图对应的Binding实例。
     *
     * @param inflater LayoutInflater用于填充布局文件
     * @return 返回填充后的视图所对应的Binding实例
     */
    @NonNull
    public static GraphicNewsRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 使用 inflater 填充图形新闻推荐视图布局文件，并可选择将其附加到指定的父容器中。
     *
     * @param inflater 用于填充布局文件的 LayoutInflater 对象
     * @param parent 要将布局文件附加到的父容器，可以为空
     * @param attachToParent 是否将布局文件附加到父容器中
     * @return 返回填充后的视图所对应的 Binding 实例
     */
    @NonNull
    public static GraphicNewsRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充布局文件，并根据 attachToParent 参数决定是否将其附加到父容器中
        View root = inflater.inflate(R.layout.graphic_news_recommend_view, parent, false);
        if (attachToParent) {
            // A null parent here with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将 graphic_news_recommend_view 的根视图绑定到对象中。
     *
     * @param rootView 视图的根视图。
     * @throws NullPointerException 如果缺少必需的视图。
     * @return GraphicNewsRecommendViewBinding 对象。
     */
    @NonNull
    public static GraphicNewsRecommendViewBinding bind(@NonNull View rootView) {
        // 查找 RecyclerView 视图
        int id = R.id.rvRecommend;
        // Only descendants of rootView are searched for rvRecommend.
        RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);

        // 检查是否找到 RecyclerView 视图
        if (rvRecommend == null) {
            // 如果未找到视图，则抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 返回 GraphicNewsRecommendViewBinding 对象
        return new GraphicNewsRecommendViewBinding((LinearLayout) rootView, rvRecommend);
    }
}
