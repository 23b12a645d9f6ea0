/*
 * Binds graphic_news_morning_view, a RelativeLayout root holding the TextViews tvTimeDate and
 * tvZhou, into a typed holder. The two inflate overloads inflate the layout and pass the root to
 * bind, which looks up tv_time_date and then tv_zhou, throwing a NullPointerException for the
 * first one missing. Field names use camel case while the layout IDs use underscores, so
 * R.id.tv_time_date is stored as tvTimeDate. The fragment binding calls bind on the view it finds
 * under R.id.morningView.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * GraphicNewsMorningViewBinding类用于将图形新闻的早上视图与布局文件进行绑定。
 */
public final class GraphicNewsMorningViewBinding implements ViewBinding {
    /**
     * 视图的根布局对象
     */
    private final RelativeLayout rootView;

    /**
     * 用于显示时间和日期信息的TextView。
     */
    public final TextView tvTimeDate;

    /**
     * 用于显示星期信息的TextView。
     */
    public final TextView tvZhou;

    /**
     * 私有构造函数。
     *
     * @param rootView   根布局，即视图的根视图。
     * @param tvTimeDate 用于显示时间和日期的TextView。
     * @param tvZhou     用于显示星期的TextView。
     */
    private GraphicNewsMorningViewBinding(@NonNull RelativeLayout rootView,
                                          @NonNull TextView tvTimeDate, @NonNull TextView tvZhou) {
        // Assigns views already validated by bind, the only caller.
        this.rootView = rootView;
        this.tvTimeDate = tvTimeDate;
        this.tvZhou = tvZhou;
    }

    /**
     * 获取根布局对象。
     *
     * @return 根布局对象。
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 使用给定的LayoutInflater，将graphic_news_morning_view布局文件填充为视图对象，并返回该视图对应的Binding实例。
     *
     * @param inflater LayoutInflater用于填充布局文件
     * @return 返回填充后的视图所对应的Binding实例
     */
    @NonNull
    public static GraphicNewsMorningViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root comes back detached and without layout params from
        // any parent.
        return inflate(inflater, null, false);
    }

    /**
     * 将graphic_news_morning_view布局文件填充为View对象，并返回GraphicNewsMorningViewBinding对象。
     *
     * @param inflater LayoutInflater对象，用于填充布局文件
     * @param parent 父视图，可为空
     * @param attachToParent 是否将填充的View对象添加到父视图中
     * @return 返回填充后的GraphicNewsMorningViewBinding对象
     */
    @NonNull
    public static GraphicNewsMorningViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // 将布局文件填充为View对象
        View root = inflater.inflate(R.layout.graphic_news_morning_view, parent, false);
        // True needs a non-null parent; the inflate above always leaves the root unattached, so
        // adding happens only here.
        if (attachToParent) {
            // 将填充的View对象添加到父视图中
            parent.addView(root);
        }
        // 返回GraphicNewsMorningViewBinding对象
        return bind(root);
    }

    /**
     * 绑定视图并返回 GraphicNewsMorningViewBinding 对象。
     *
     * @param rootView 参与绑定的根视图。
     * @return 返回 GraphicNewsMorningViewBinding 对象。
     * @throws NullPointerException 如果找不到所需的视图，则抛出 NullPointerException 异常。
     */
    @NonNull
    public static GraphicNewsMorningViewBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a failure it still holds the missing view's ID for the
        // message.
        int id; // 视图的 ID

        // 绑定 TextView tvTimeDate
        id = R.id.tv_time_date;
        TextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
        if (tvTimeDate != null) {
            // 绑定 TextView tvZhou
            id = R.id.tv_zhou;
            // Looked up only once tvTimeDate has been found.
            TextView tvZhou = ViewBindings.findChildViewById(rootView, id);
            if (tvZhou != null) {
                // Requires a RelativeLayout root; any other root type makes the cast throw
                // ClassCastException.
                return new GraphicNewsMorningViewBinding((RelativeLayout) rootView, tvTimeDate, tvZhou);
            }
        }

        // 抛出 NullPointerException 异常，提示缺少必需的视图。
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if both TextViews are absent, the first check fails, id is still
        // R.id.tv_time_date, and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
