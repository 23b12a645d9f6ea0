package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * GuidanceLayerPopUpBinding类用于将布局文件和对应的视图进行绑定。
 * 它实现了ViewBinding接口，提供了获取根视图的方法。
 */
public final class GuidanceLayerPopUpBinding implements ViewBinding {
  /**
   * 引导弹窗的根视图。
   */
  private final RelativeLayout rootView;

  /**
   * 高亮区域的图片视图。
   */
  public final ImageView ivHeightLightTranslate;

  /**
   * 提示信息的背景布局。
   */
  public final LinearLayout lineTipBg;

  /**
   * 高亮背景容器。
   */
  public final RelativeLayout relHeightLightBg;

  /**
   * 显示操作提示的文本框。
   */
  public final TextView tvAction;

  /**
   * 用于展示提示信息的TextView。
   */
  public final TextView tvTip;

  /**
   * 私有构造函数，用于创建GuidanceLayerPopUpBinding对象。
   *
   * @param rootView           引导弹窗的根视图，一个RelativeLayout对象
   * @param ivHeightLightTranslate  高亮区域的ImageView对象
   * @param lineTipBg          提示框背景的LinearLayout对象
   * @param relHeightLightBg   高亮背景的RelativeLayout对象
   * @param tvAction           操作的TextView对象
   * @param tvTip              提示信息的TextView对象
   */
  private GuidanceLayerPopUpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeightLightTranslate, @NonNull LinearLayout lineTipBg,
      @NonNull RelativeLayout relHeightLightBg, @NonNull TextView tvAction,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivHeightLightTranslate = ivHeightLightTranslate;
    this.lineTipBg = lineTipBg;
    this.relHeightLightBg = relHeightLightBg;
    this.tvAction = tvAction;
    this.tvTip = tvTip;
  }

  /**
   * 返回根视图，即引导弹窗的布局视图。
   * @return 返回根视图，类型为RelativeLayout
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * 填充 guidance_layer_pop_up 布局的方法。
   *
   * @param inflater LayoutInflater 对象，用于填充布局。
   * @return GuidanceLayerPopUpBinding 对象，包含填充后的视图。
   */
  @NonNull
  public static GuidanceLayerPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 填充 guidance_layer_pop_up 弹窗布局
   * @param inflater LayoutInflater 对象，用于填充布局
   * @param parent 可选的父容器
   * @param attachToParent 是否将布局附加到父容器
   * @return 填充后的 GuidanceLayerPopUpBinding 对象
   */
  @NonNull
  public static GuidanceLayerPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 填充布局
    View root = inflater.inflate(R.layout.guidance_layer_pop_up, parent, false);
    if (attachToParent) {
      // 将视图附加到父容器
      parent.addView(root);
    }
    // 返回填充后的 GuidanceLayerPopUpBinding 对象
    return bind(root);
  }

  /**
   * 将引导弹窗与布局文件进行绑定。
   * @param rootView 绑定的根视图。
   * @return 返回绑定后的 GuidanceLayerPopUpBinding 对象。
   * @throws NullPointerException 如果缺少必需的视图，则抛出该异常。
   */
  @NonNull
  public static GuidanceLayerPopUpBinding bind(@NonNull View rootView) {
    // 绑定视图的 id
    int id;

    // 获取高亮区域的 ImageView
    id = R.id.ivHeightLightTranslate;
    // Lookups run in the order ivHeightLightTranslate, lineTipBg, relHeightLightBg, tvAction,
    // tvTip; a failure stops the chain and reports only that ID.
    ImageView ivHeightLightTranslate = ViewBindings.findChildViewById(rootView, id);

    // 获取提示背景的 LinearLayout
    if (ivHeightLightTranslate != null) {
      id = R.id.lineTipBg;
      LinearLayout lineTipBg = ViewBindings.findChildViewById(rootView, id);

      // 获取高亮背景的 RelativeLayout
      if (lineTipBg != null) {
        id = R.id.relHeightLightBg;
        // relHeightLightBg is a child RelativeLayout and is separate from the RelativeLayout root;
        // findChildViewById never returns the root itself.
        RelativeLayout relHeightLightBg = ViewBindings.findChildViewById(rootView, id);

        // 获取动作的 TextView
        if (relHeightLightBg != null) {
          id = R.id.tvAction;
          TextView tvAction = ViewBindings.findChildViewById(rootView, id);

          // 获取提示信息的 TextView
          if (tvAction != null) {
            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);

            // 构造并返回引导弹窗的绑定对象
            if (tvTip != null) {
              // The root must be a RelativeLayout for this cast to succeed.
              return new GuidanceLayerPopUpBinding((RelativeLayout) rootView,
                  ivHeightLightTranslate, lineTipBg, relHeightLightBg, tvAction, tvTip);
            }
          }
        }
      }
    }

    // 如果缺少必需的视图，则抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
