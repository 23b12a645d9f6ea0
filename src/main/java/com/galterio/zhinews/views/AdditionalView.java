/*
 * Overlay that shows one of four placeholder states over content: loading, no data, error or no
 * network. Each state has a container holding a default layout and a frame for a caller-supplied
 * view. The custom-view setters choose which of the two is visible, while the show methods pick
 * the one visible container and make the overlay visible; showNormalView hides the overlay. Taps
 * on any state layout or the refresh button go to one shared listener that calls OnReloadListener.
 * The no-network state is reached only through showErrorView, which checks connectivity at the
 * moment it is called.
 */
package com.galterio.zhinews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galterio.zhinews.R;
import com.norvirio.library.common.utils.NetWorkUtils;

/**
 * 附加布局视图(载入中、没有数据、出现错误、无网络)
 */
public class AdditionalView extends LinearLayout {

    /***载入中***/
    private FrameLayout loadingViewContainer;
    /***默认载入布局***/
    private LinearLayout defaultLoadingView;
    /**
     * Message line of the default loading layout; showLoadingView hides it for null and shows it
     * for any string, even an empty one.
     */
    private TextView	 defaultTvLoading;
    /***自定义载入布局***/
    private FrameLayout customLoadingView;
    /***没有数据***/
    private FrameLayout noDataViewContainer;
    /***默认没有数据布局***/
    private LinearLayout defaultNoDataView;
    /**
     * Message line of the default no-data layout, shown or hidden by showNoDataView the same way,
     * depending on whether the message is null.
     */
    private TextView     defaultTvNoData;
    /***自定义没有数据***/
    private FrameLayout  customNoDataView;
    /***出现错误***/
    private FrameLayout errorViewContainer;
    /***默认错误布局***/
    private LinearLayout defaultErrorView;
    /**
     * Message line of the default error layout; showErrorView writes its message only here, even
     * when it shows the no-network container instead.
     */
    private TextView     defaultTvError;
    /***自定义错误布局***/
    private FrameLayout  customErrorView;
    /***无网络***/
    private FrameLayout noNetworkContainer;
    /***默认无网络布局***/
    private LinearLayout defaultNoNetworkView;
    private TextView     defaultTvNoNetwork;
    /***自定义无网络布局***/
    private FrameLayout  customNoNetworkView;

    /***错误状态时按钮提示***/
    private Button btnRefresh;

    /***点击重新载入数据时调用***/
    private OnReloadListener onReloadListener;

    /***是否拦截触摸事件***/
    private boolean interceptTouchEvent = true;

    public AdditionalView(Context context) {
        this(context, null);
    }

    public AdditionalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated straight into this view with attachToRoot true, and this must happen
     * before init, because init finds every child by id and calls methods on each one.
     */
    public AdditionalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.additional_view_item, this, true);

        setWillNotDraw(false);//允许调用onDraw(Canvas)方法

        init();
    }

    private void init() {
        loadingViewContainer   = findViewById(R.id.loadingViewContainer);
        defaultLoadingView     = findViewById(R.id.defaultLoadingView);
        defaultTvLoading       = findViewById(R.id.defaultTvLoading);
        customLoadingView      = findViewById(R.id.customLoadingView);
        noDataViewContainer    = findViewById(R.id.noDataViewContainer);
        defaultNoDataView      = findViewById(R.id.defaultNoDataView);
        defaultTvNoData        = findViewById(R.id.defaultTvNoData);
        customNoDataView       = findViewById(R.id.customNoDataView);
        errorViewContainer     = findViewById(R.id.errorViewContainer);
        defaultErrorView       = findViewById(R.id.defaultErrorView);
        defaultTvError         = findViewById(R.id.defaultTvError);
        customErrorView        = findViewById(R.id.customErrorView);
        noNetworkContainer     = findViewById(R.id.noNetworkContainer);
        defaultNoNetworkView   = findViewById(R.id.defaultNoNetworkView);
        defaultTvNoNetwork     = findViewById(R.id.defaultTvNoNetwork);
        customNoNetworkView    = findViewById(R.id.customNoNetworkView);
        btnRefresh             = findViewById(R.id.btnRefresh);

        // One listener serves all eight state layouts and the refresh button. It reads
        // onReloadListener at click time, so a listener set later still takes effect, and taps
        // made before any is set do nothing.
        View.OnClickListener reloadClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.reloadData();
                }
            }
        };

        // Setting a click listener also makes a view clickable, so even a tap during loading asks
        // for a reload.
        defaultLoadingView.setOnClickListener(reloadClickListener);
        customLoadingView.setOnClickListener(reloadClickListener);

        defaultNoDataView.setOnClickListener(reloadClickListener);
        customNoDataView.setOnClickListener(reloadClickListener);

        defaultErrorView.setOnClickListener(reloadClickListener);
        customErrorView.setOnClickListener(reloadClickListener);

        defaultNoNetworkView.setOnClickListener(reloadClickListener);
        customNoNetworkView.setOnClickListener(reloadClickListener);

        btnRefresh.setOnClickListener(reloadClickListener);

        //将这些状态布局设置成不可获取焦点状态
        defaultLoadingView.setFocusable(false);
        customLoadingView.setFocusable(false);
        defaultNoDataView.setFocusable(false);
        customNoDataView.setFocusable(false);
        defaultErrorView.setFocusable(false);
        customErrorView.setFocusable(false);
        defaultNoNetworkView.setFocusable(false);
        customNoNetworkView.setFocusable(false);

        //设置默认布局
        setCustomLoadingView(null);
        setCustomNoDataView(null);
        setCustomErrorView(null);
        setCustomNoNetworkView(null);
    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * 默认正常状态布局
     */
    public void showNormalView() {
        // Only the overlay itself is hidden. The inner containers keep their last visibility until
        // the next show call resets all four.
        setVisibility(GONE);
    }

    /**
     * 默认载入背景和加载图片
     */
    public void showLoadingView() {
        showLoadingView(null);
    }

    /**
     * 默认载入背景和加载图片
     */
    public void showLoadingView(String loadingMsg) {
        // A null message hides the text line and clears it, while a non-null message shows the
        // line with exactly that text.
        String tempMsg = "";
        if (loadingMsg == null) {
            tempMsg = "";
            defaultTvLoading.setVisibility(GONE);
        } else {
            tempMsg = loadingMsg;
            defaultTvLoading.setVisibility(VISIBLE);
        }
        defaultTvLoading.setText(tempMsg);

        setVisibility(VISIBLE);

        // Exactly one state container is made visible, and the refresh button is always hidden
        // while loading.
        loadingViewContainer.setVisibility(VISIBLE);
        noDataViewContainer.setVisibility(GONE);
        errorViewContainer.setVisibility(GONE);
        noNetworkContainer.setVisibility(GONE);

        btnRefresh.setVisibility(GONE);
    }


    /**
     * 默认无数据背景和图片
     */
    public void showNoDataView() {
        showNoDataView(null);
    }

    /**
     * 没有数据默认显示的布局
     *  @param noDataMsg
     */
    public void showNoDataView(String noDataMsg) {
        String tempMsg = "";
        if (noDataMsg == null) {
            tempMsg = "";
            defaultTvNoData.setVisibility(GONE);
        } else {
            tempMsg = noDataMsg;
            defaultTvNoData.setVisibility(VISIBLE);
        }
        defaultTvNoData.setText(tempMsg);

        setVisibility(VISIBLE);

        loadingViewContainer.setVisibility(GONE);
        noDataViewContainer.setVisibility(VISIBLE);
        errorViewContainer.setVisibility(GONE);
        noNetworkContainer.setVisibility(GONE);

        // The button follows the default no-data layout: it is visible when no custom no-data view
        // is set and gone when one is.
        btnRefresh.setVisibility(defaultNoDataView.getVisibility());
    }

    /**
     * 默认错误背景和图片
     */
    public void showErrorView() {
        showErrorView(null);
    }

    /**
     * 出现错误默认显示的背景图和图片
     */
    public void showErrorView(String errorMsg) {

        // Null is turned into an empty string only for setText; the text line is hidden in that
        // case.
        if (errorMsg == null) {
            defaultTvError.setVisibility(GONE);
            errorMsg = "";
        } else {
            defaultTvError.setVisibility(VISIBLE);
        }
        defaultTvError.setText(errorMsg);

        setVisibility(VISIBLE);

        loadingViewContainer.setVisibility(GONE);
        noDataViewContainer.setVisibility(GONE);

        // Connectivity is read at each call. If a network is available, the error container is
        // shown; otherwise the no-network container is shown, and the button follows that state's
        // default layout.
        if (NetWorkUtils.isAvailable(getContext())) {
            errorViewContainer.setVisibility(VISIBLE);
            noNetworkContainer.setVisibility(GONE);

            btnRefresh.setVisibility(defaultErrorView.getVisibility());
        } else {
            errorViewContainer.setVisibility(GONE);
            noNetworkContainer.setVisibility(VISIBLE);

            btnRefresh.setVisibility(defaultNoNetworkView.getVisibility());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes any touch that reaches the overlay itself, so the event stops
        // here and does not go back to the parent. Clickable state layouts are dispatched to
        // first, so they still get their taps.
        return interceptTouchEvent; //为true时拦截该AdditionalView中的触摸事件
    }

    public boolean isInterceptTouchEvent() {
        return interceptTouchEvent;
    }

    /**
     * 设置自定义loading布局，若为null则重置为为默认状态的loading布局
     *
     * @param cLoadingView
     */
    public void setCustomLoadingView(View cLoadingView) {
        // Clearing first keeps at most one custom child in the frame, so a second call replaces
        // the earlier view instead of stacking it. A null argument just clears the frame and shows
        // the default layout again.
        customLoadingView.removeAllViews();

        if (cLoadingView == null) {
            defaultLoadingView.setVisibility(VISIBLE);
            customLoadingView.setVisibility(GONE);
        } else {
            defaultLoadingView.setVisibility(GONE);
            customLoadingView.setVisibility(VISIBLE);
            // The caller's view becomes a child of this frame; a view that still has another
            // parent cannot be added here.
            customLoadingView.addView(cLoadingView);
        }
    }

    /**
     * 设置自定义没有数据布局，若为null则重置为为默认状态的nodata布局
     *
     * @param cNoDataView
     */
    public void setCustomNoDataView(View cNoDataView) {
        customNoDataView.removeAllViews();

        if (cNoDataView == null) {
            defaultNoDataView.setVisibility(VISIBLE);
            customNoDataView.setVisibility(GONE);
        } else {
            defaultNoDataView.setVisibility(GONE);
            customNoDataView.setVisibility(VISIBLE);
            customNoDataView.addView(cNoDataView);
        }
    }

    /**
     * 设置自定义错误布局，若为null则重置为为默认状态的error布局
     *
     * @param cErrorView
     */
    public void setCustomErrorView(View cErrorView) {
        customErrorView.removeAllViews();

        if (cErrorView == null) {
            defaultErrorView.setVisibility(VISIBLE);
            customErrorView.setVisibility(GONE);
        } else {
            defaultErrorView.setVisibility(GONE);
            customErrorView.setVisibility(VISIBLE);
            customErrorView.addView(cErrorView);
        }
    }

    /**
     * 设置自定义没有网络布局，若为null则重置为为默认状态的无网络布局
     *
     * @param cNoNetworkView
     */
    public void setCustomNoNetworkView(View cNoNetworkView) {
        customNoNetworkView.removeAllViews();

        if (cNoNetworkView == null) {
            defaultNoNetworkView.setVisibility(VISIBLE);
            customNoNetworkView.setVisibility(GONE);
        } else {
            defaultNoNetworkView.setVisibility(GONE);
            customNoNetworkView.setVisibility(VISIBLE);
            customNoNetworkView.addView(cNoNetworkView);
        }
    }

    /**
     * When false, touches on the overlay outside its clickable layouts are not consumed here and
     * go back to the parent.
     */
    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    /**
     * Implemented by the host to reload its data; it is called on each tap of a state layout or of
     * the refresh button.
     */
    public interface OnReloadListener {
        void reloadData();
    }

}
