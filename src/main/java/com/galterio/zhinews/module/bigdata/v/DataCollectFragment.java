package com.galterio.zhinews.module.bigdata.v;

import androidx.fragment.app.Fragment;

/**
 * The Fragment every fragment of the app stands on.
 */
public abstract class DataCollectFragment extends Fragment {
}
