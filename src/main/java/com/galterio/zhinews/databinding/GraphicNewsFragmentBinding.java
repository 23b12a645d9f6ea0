/*
 * Binds the graphic_news_fragment layout, a LinearLayout root, into one holder that exposes four
 * plain views (two FrameLayouts, a RecyclerView and a NestedScrollView) and seven nested bindings
 * for included sections. bind looks up eleven IDs in a fixed order, and each included view it
 * finds is passed at once to that section binding's own bind. If a section binding rejects its
 * view, the exception stops the whole bind before later IDs are checked. Only when all lookups
 * succeed is the private constructor called; otherwise the ID last tried is reported in a
 * NullPointerException. Both inflate overloads end in bind.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * GraphicNewsFragmentBinding类用于将图形新闻片段布局文件中的视图绑定到对应的视图组件上，
 * 使得开发者可以通过绑定对象直接访问布局中的视图。
 */
public final class GraphicNewsFragmentBinding implements ViewBinding {
    /**
     * The included section views bound below are all descendants of this root, found by ID beneath
     * it.
     */
    private final LinearLayout rootView;

    /**
     * 图文新闻广告视图的绑定对象
     */
    public final GraphicNewsAdViewBinding adView;

    /**
     * 用于显示音频的容器布局
     */
    public final FrameLayout audioContainer;

    /**
     * 作者视图绑定类
     */
    public final GraphicNewsAuthorViewBinding authorView;

    /**
     * 绑定底部评论布局文件
     */
    public final IncludeBottomCommentBinding bottomComment;

    /**
     * 图形新闻评论视图绑定对象，用于绑定图形新闻评论布局文件
     */
    public final GraphicNewsCommentsViewBinding commentView;

    /**
     * 新闻头部视图的绑定类
     */
    public final GraphicNewsHeadViewBinding headView;

    /**
     * 早报视图的绑定类
     */
    public final GraphicNewsMorningViewBinding morningView;

    /**
     * 推荐新闻视图绑定类
     */
    public final GraphicNewsRecommendViewBinding recommendView;

    /**
     * RecyclerView用于显示新闻标签列表
     */
    public final RecyclerView rvLabel;

    /**
     * 用于滚动显示内容的视图
     */
    public final NestedScrollView scrollView;

    /**
     * 容器用于显示网络内容的布局
     */
    public final FrameLayout webContainer;

    /**
     * 私有构造函数，用于创建GraphicNewsFragmentBinding对象
     *
     * @param rootView           根视图，即包含所有子视图的视图
     * @param adView             广告视图
     * @param audioContainer     音频容器
     * @param authorView         作者信息视图
     * @param bottomComment      底部评论视图
     * @param commentView        评论视图
     * @param headView           头部视图
     * @param morningView        早报视图
     * @param recommendView      相关推荐视图
     * @param rvLabel            标签列表视图
     * @param scrollView         滚动视图
     * @param webContainer       网页容器
     */
    private GraphicNewsFragmentBinding(@NonNull LinearLayout rootView,
                                       @NonNull GraphicNewsAdViewBinding adView,
                                       @NonNull FrameLayout audioContainer,
                                       @NonNull GraphicNewsAuthorViewBinding authorView,
                                       @NonNull IncludeBottomCommentBinding bottomComment,
                                       @NonNull GraphicNewsCommentsViewBinding commentView,
                                       @NonNull GraphicNewsHeadViewBinding headView,
                                       @NonNull GraphicNewsMorningViewBinding morningView,
                                       @NonNull GraphicNewsRecommendViewBinding recommendView,
                                       @NonNull RecyclerView rvLabel, @NonNull NestedScrollView scrollView,
                                       @NonNull FrameLayout webContainer) {
        // Stores references only; every null check was already made in bind, the sole caller.
        this.rootView = rootView;
        this.adView = adView;
        this.audioContainer = audioContainer;
        this.authorView = authorView;
        this.bottomComment = bottomComment;
        this.commentView = commentView;
        this.headView = headView;
        this.morningView = morningView;
        this.recommendView = recommendView;
        this.rvLabel = rvLabel;
        this.scrollView = scrollView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns only the outer LinearLayout; each section is reached through its own nested
        // binding.
        return rootView;
    }

    /**
     * 用于填充图像新闻片段的布局文件并返回绑定结果
     *
     * @param inflater 布局填充器，用于填充布局文件
     * @return 返回填充后的GraphicNewsFragmentBinding对象的引用
     */
    @NonNull
    public static GraphicNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root is returned detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 填充布局并返回对应的绑定对象
     *
     * @param inflater       布局填充器
     * @param parent         父容器
     * @param attachToParent 是否将布局附加到父容器
     * @return 返回绑定对象
     */
    @NonNull
    public static GraphicNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充布局
        View root = inflater.inflate(R.layout.graphic_news_fragment, parent, false);

        // 如果需要附加到父容器
        if (attachToParent) {
            // Needs a non-null parent here; with attachToParent false the root stays detached for
            // the caller to add.
            parent.addView(root);
        }

        // 返回绑定对象
        return bind(root);
    }

    /**
     * 将GraphicNewsFragment中的各个视图绑定到相应的视图组件上，并返回绑定对象。
     *
     * @param rootView 视图的根布局，即GraphicNewsFragment的布局文件的根布局。
     * @return GraphicNewsFragmentBinding对象，用于访问各个视图组件。
     * @throws NullPointerException 如果缺少必需的视图组件，则抛出异常。
     */
    @NonNull
    public static GraphicNewsFragmentBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, on any failure, the single throw at the end
        // names exactly the view that was missing.
        int id;

        // 绑定广告视图
        id = R.id.adView;
        // Fetched as a plain View because an included layout is handed on to its own binding class
        // rather than used directly.
        View adView = ViewBindings.findChildViewById(rootView, id);
        if (adView != null) {
            // Bound immediately, before the next lookup, so a failure inside the ad section
            // surfaces ahead of any check on later IDs.
            GraphicNewsAdViewBinding binding_adView = GraphicNewsAdViewBinding.bind(adView);
            id = R.id.audioContainer;

            // 绑定音频容器
            FrameLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioContainer != null) {
                id = R.id.authorView;
                View authorView = ViewBindings.findChildViewById(rootView, id);
                if (authorView != null) {
                    // GraphicNewsAuthorViewBinding.bind throws its own NullPointerException naming
                    // rvAuthor if the included layout lacks it, and casts this view to
                    // LinearLayout.
                    GraphicNewsAuthorViewBinding binding_authorView =
                            GraphicNewsAuthorViewBinding.bind(authorView);
                    id = R.id.bottomComment;

                    // 绑定底部评论视图
                    View bottomComment = ViewBindings.findChildViewById(rootView, id);
                    if (bottomComment != null) {
                        IncludeBottomCommentBinding binding_bottomComment =
                                IncludeBottomCommentBinding.bind(bottomComment);
                        id = R.id.commentView;

                        // 绑定评论视图
                        View commentView = ViewBindings.findChildViewById(rootView, id);
                        if (commentView != null) {
                            // GraphicNewsCommentsViewBinding.bind requires commentContainer inside
                            // this view and a LinearLayout at its root.
                            GraphicNewsCommentsViewBinding binding_commentView =
                                    GraphicNewsCommentsViewBinding.bind(commentView);
                            id = R.id.headView;

                            // 绑定头部视图
                            View headView = ViewBindings.findChildViewById(rootView, id);
                            if (headView != null) {
                                // GraphicNewsHeadViewBinding.bind checks tvReferAndAuthorAndTime,
                                // then tvTitle, and reports the first one missing.
                                GraphicNewsHeadViewBinding binding_headView =
                                        GraphicNewsHeadViewBinding.bind(headView);
                                id = R.id.morningView;

                                // 绑定早报视图
                                View morningView = ViewBindings.findChildViewById(rootView, id);
                                if (morningView != null) {
                                    // GraphicNewsMorningViewBinding.bind expects a RelativeLayout
                                    // root with tv_time_date and tv_zhou below it.
                                    GraphicNewsMorningViewBinding binding_morningView =
                                            GraphicNewsMorningViewBinding.bind(morningView);
                                    id = R.id.recommendView;

                                    // 绑定推荐视图
                                    View recommendView = ViewBindings.findChildViewById(rootView, id);
                                    if (recommendView != null) {
                                        // GraphicNewsRecommendViewBinding.bind needs rvRecommend
                                        // inside this view.
                                        GraphicNewsRecommendViewBinding binding_recommendView =
                                                GraphicNewsRecommendViewBinding.bind(recommendView);
                                        id = R.id.rvLabel;

                                        // 绑定标签视图
                                        RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
                                        // From here the lookups return plain views typed by the
                                        // generic findChildViewById result, with no nested
                                        // binding.
                                        if (rvLabel != null) {
                                            id = R.id.scrollView;

                                            // 绑定滚动视图
                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                id = R.id.webContainer;

                                                // 绑定网页容器视图
                                                FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
                                                // Only point where all eleven lookups are non-null;
                                                // the root cast requires graphic_news_fragment to
                                                // have a LinearLayout root, otherwise a
                                                // ClassCastException is thrown instead.
                                                if (webContainer != null) {
                                                    // Arguments must follow the constructor order:
                                                    // binding_adView to binding_recommendView map to adView, authorView,
                                                    // bottomComment, commentView, headView, morningView,
                                                    // recommendView.
                                                    return new GraphicNewsFragmentBinding((LinearLayout) rootView,
                                                            binding_adView, audioContainer, binding_authorView, binding_bottomComment, binding_commentView, binding_headView, binding_morningView, binding_recommendView, rvLabel,
                                                            scrollView, webContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 如果缺少必需的视图组件，则抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // Worked case: if adView through morningView are found but recommendView is not, id still
        // equals R.id.recommendView, so the message ends with the full resource name of
        // recommendView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
