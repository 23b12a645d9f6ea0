/*
 * Screen of manual checks: initViews binds the test_main layout, then wires each button to one
 * feature to exercise, namely opening login, a toast, a three-button dialog, a progress indicator
 * and logging of cache directory paths. The lifecycle hooks come from SZTVActivity. createView
 * supplies the layout, and the binding is built from the rootView found in that layout.
 */
package com.galterio.zhinews.module.test;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.galterio.zhinews.R;
import com.galterio.zhinews.base.SZTVActivity;
import com.galterio.zhinews.base.SZTVAlertDialog;
import com.galterio.zhinews.common.utils.CacheDirUtils;
import com.galterio.zhinews.databinding.TestMainBinding;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.norvirio.library.common.debug.JLog;

public class TestActivity extends SZTVActivity {
    /**
     * View binding for test_main; it is null until initViews runs, so the listeners and any other
     * member must use it only afterwards.
     */
    private TestMainBinding _binding;

    @Override
    protected int createView() {
        return R.layout.test_main;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // The binding wraps the root view looked up in the current content, so it works only once
        // the test_main layout is on screen; a missing rootView would make bind fail.
        _binding = TestMainBinding.bind(findViewById(R.id.rootView));

        // getSupportActionBar returns null when the theme has no action bar, hence the check
        // before hiding the up arrow.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        _binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent to LoginActivity; it is started on top of this screen, so
                // pressing back returns here.
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
            }
        });

        _binding.btnToast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("敬请期待");
            }
        });

        _binding.btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog button gets its own listener that only toasts its label, so a tester
                // can see which callback fired.
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("取消");
                    }
                };

                DialogInterface.OnClickListener neutralListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("中立");
                    }
                };

                DialogInterface.OnClickListener enterListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("确定");

                    }
                };

                DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        JLog.d("onDismissListener...");
                    }
                };

                // Logs every key code and action and returns false, so the key is not consumed and
                // the dialog's own key handling still runs.
                DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        JLog.d(keyCode + ":" + event.getAction());
                        return false;
                    }
                };

                SZTVAlertDialog.Builder builder = new SZTVAlertDialog.Builder(mActivity);
                // Both cancel flags are false, so back presses and outside taps are not meant to
                // close the dialog, leaving the three buttons to do it; the key listener above
                // still sees those back presses.
                builder.setTitle("标题Title")
                        .setMessage("敬请期待!")
                        .setNegativeButton(R.string.cancel, cancelListener)
                        .setNeutralButton(R.string.neutral, neutralListener)
                        .setPositiveButton(R.string.sure, enterListener)
                        .setOnDismissListener(dismissListener)
                        .setOnKeyListener(keyListener)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false);

                builder.create().show();
            }
        });

        _binding.btnProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("加载中...", "TAG", true, false);

            }
        });

        _binding.btnLogcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testLogcat();
            }
        });

        _binding.btnTestAdditionalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Logs the internal cache, data and image directories, then the external ones, then the log
     * folder. The empty-string prefix makes every argument a String, and a null path prints as
     * null.
     */
    private void testLogcat() {
        JLog.d("" + CacheDirUtils.getInternalCacheDir(this));
        JLog.d("" + CacheDirUtils.getInternalDataCacheDir(this));
        JLog.d("" + CacheDirUtils.getInternalImageCacheDir(this));
        JLog.d("","");

        JLog.d("" + CacheDirUtils.getExternalCacheDir(this));
        JLog.d("" + CacheDirUtils.getExternalDataCacheDir(this));
        JLog.d("" + CacheDirUtils.getExternalImageCacheDir(this));

        JLog.d("" + CacheDirUtils.getLogDir(this));
        JLog.d("","");
    }

    @Override
    protected void initData() {

    }
}
