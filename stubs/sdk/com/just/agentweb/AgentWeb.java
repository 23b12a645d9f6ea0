// Stand-in for AgentWeb (com.just.agentweb, not served here): puts a real WebView (with the
// indicator over it) into the given parent, wires the clients, and loads, calls and ends pages.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView mWebView;
    private final BaseIndicatorView mIndicator;

    /** Pages reach only methods marked @JavascriptInterface, which is the strict check. */
    public enum SecurityType {
        STRICT_CHECK
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    private AgentWeb(Builder builder) {
        Activity activity = builder.mFragment.requireActivity();
        mWebView = new WebView(activity);
        mIndicator = builder.mIndicator;
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mIndicator != null) {
            frame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        builder.mParent.addView(frame, builder.mLayoutParams);
        builder.mSettings.toSetting(mWebView);

        android.webkit.WebViewClient webClient = new DefaultWebClient(builder.mInterceptUnknownUrl);
        if (builder.mWebViewClient != null) {
            builder.mWebViewClient.setDelegate(webClient);
            webClient = builder.mWebViewClient;
        }
        mWebView.setWebViewClient(webClient);
        android.webkit.WebChromeClient chromeClient = new DefaultChromeClient(builder.mPermissionInterceptor);
        if (builder.mWebChromeClient != null) {
            builder.mWebChromeClient.setDelegate(chromeClient);
            chromeClient = builder.mWebChromeClient;
        }
        mWebView.setWebChromeClient(chromeClient);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public IndicatorController getIndicatorController() {
        return new IndicatorController();
    }

    public class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public class WebLifeCycle {
        public void onDestroy() {
            mWebView.stopLoading();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        /** Calls the page's function with each argument as a JavaScript string. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                js.append(i > 0 ? "," : "").append(quote(params[i]));
            }
            String script = js.append(')').toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mWebView.evaluateJavascript(script, null);
            } else {
                mWebView.post(() -> mWebView.evaluateJavascript(script, null));
            }
        }

        private String quote(String value) {
            if (value == null) {
                return "null";
            }
            return "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                    .replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + "'";
        }
    }

    public class IndicatorController {
        public BaseIndicatorSpec offerIndicator() {
            return mIndicator;
        }
    }

    /** Drives the indicator from the load progress and asks the interceptor about location. */
    private class DefaultChromeClient extends android.webkit.WebChromeClient {
        private final PermissionInterceptor mPermissionInterceptor;

        DefaultChromeClient(PermissionInterceptor permissionInterceptor) {
            mPermissionInterceptor = permissionInterceptor;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator == null) {
                return;
            }
            mIndicator.setProgress(newProgress);
            if (newProgress >= 100) {
                mIndicator.hide();
            } else {
                mIndicator.show();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            boolean intercepted = mPermissionInterceptor != null
                    && mPermissionInterceptor.intercept(mWebView.getUrl(), permissions, "Location");
            callback.invoke(origin, !intercepted, false);
        }
    }

    public static class Builder {
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private BaseIndicatorView mIndicator;
        private AgentWebSettingsImpl mSettings = AgentWebSettingsImpl.getInstance();
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private PermissionInterceptor mPermissionInterceptor;
        private boolean mInterceptUnknownUrl;

        Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder setCustomIndicator(BaseIndicatorView indicator) {
            mIndicator = indicator;
            return this;
        }

        public Builder setAgentWebWebSettings(AgentWebSettingsImpl settings) {
            mSettings = settings;
            return this;
        }

        public Builder useMiddlewareWebClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public Builder useMiddlewareWebChrome(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            mPermissionInterceptor = permissionInterceptor;
            return this;
        }

        /** STRICT_CHECK is what the WebView does anyway: see SecurityType. */
        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        /** DISALLOW is what DefaultWebClient does anyway: links never open other apps. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
