/*
 * Wraps the graphic_news_head_view layout, whose root is a LinearLayout, in a holder exposing two
 * TextViews, tvReferAndAuthorAndTime and tvTitle. Both inflate overloads end in bind, which looks
 * the two up in that order and throws a NullPointerException naming the first ID it cannot find.
 * The private constructor runs only after both lookups succeed. The fragment binding calls bind on
 * the view under R.id.headView.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * GraphicNewsHeadViewBinding类用于绑定图形新闻头视图的布局文件到对应的视图组件，
 * 使得开发者可以直接通过该类访问布局文件中的各个视图组件，避免了使用findViewById()方法获取视图组件的繁琐。
 * 该类实现了ViewBinding接口，提供了获取根视图、填充视图、绑定视图等功能。
 */
public final class GraphicNewsHeadViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * 显示来源、作者和时间的TextView
     */
    public final TextView tvReferAndAuthorAndTime;

    /**
     * 显示新闻标题的TextView控件
     */
    public final TextView tvTitle;

    /**
     * 私有构造函数，用于创建GraphicNewsHeadViewBinding对象
     * @param rootView 根视图
     * @param tvReferAndAuthorAndTime TextView控件，用于显示新闻的来源、作者和发布时间
     * @param tvTitle TextView控件，用于显示新闻标题
     */
    private GraphicNewsHeadViewBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView tvReferAndAuthorAndTime, @NonNull TextView tvTitle) {
        // Only bind calls this, so each argument has already been checked non-null.
        this.rootView = rootView;
        this.tvReferAndAuthorAndTime = tvReferAndAuthorAndTime;
        this.tvTitle = tvTitle;
    }

    /**
     * 返回根视图
     * @return 根视图
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 使用给定的LayoutInflater，将graphic_news_head_view布局文件填充为视图对象，并返回该视图对应的Binding实例。
     *
     * @param inflater LayoutInflater用于填充布局文件
     * @return 返回填充后的视图所对应的Binding实例
     */
    @NonNull
    public static GraphicNewsHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false yield a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 填充图形新闻头视图并返回绑定对象
     *
     * @param inflater       布局填充器
     * @param parent         父容器，可为null
     * @param attachToParent 是否将布局附加到父容器
     * @return 返回图形新闻头视图绑定对象
     */
    @NonNull
    public static GraphicNewsHeadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充布局
        View root = inflater.inflate(R.layout.graphic_news_head_view, parent, false);

        // 如果需要附加到父容器
        if (attachToParent) {
            // Needs a non-null parent; the view is added explicitly because the inflate call above
            // never attaches.
            parent.addView(root);
        }

        // 返回绑定对象
        return bind(root);
    }

    /**
     * 将graphic_news_head_view布局文件中的各个控件绑定到对应的成员变量上。
     *
     * @param rootView 视图的根视图。
     * @return GraphicNewsHeadViewBinding实例，包含了根视图及其各个控件。
     * @throws NullPointerException 如果找不到对应的控件，则抛出异常。
     */
    @NonNull
    public static GraphicNewsHeadViewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the single throw below can name it.
        int id;
        id = R.id.tvReferAndAuthorAndTime; // 控件ID为tvReferAndAuthorAndTime
        TextView tvReferAndAuthorAndTime = ViewBindings.findChildViewById(rootView, id);
        if (tvReferAndAuthorAndTime != null) {
            // Reached only if the first TextView exists; when both are absent the error names
            // tvReferAndAuthorAndTime, not tvTitle.
            id = R.id.tvTitle; // 控件ID为tvTitle
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // The cast throws ClassCastException if the layout root is not a LinearLayout.
                return new GraphicNewsHeadViewBinding((LinearLayout) rootView, tvReferAndAuthorAndTime, tvTitle);
            }
        }
        // 如果找不到对应的控件，则抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if tvReferAndAuthorAndTime is found but tvTitle is missing, id has been
        // reassigned to R.id.tvTitle, so that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
