package com.galterio.zhinews.base;

/**
 * Activity 基类：应用的每个 Activity 都继承它
 */
public abstract class SZTVActivity extends SZTVBaseActivity {

    /**
     * Triggered when user reload the data, e.g. the retry button of the additional view.
     */
    @Override
    public void reloadData() {

    }
}
