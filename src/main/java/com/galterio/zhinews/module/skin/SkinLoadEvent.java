/*
 * Event carrying a skin-load result code and optional Bundle, passed unchanged to the BaseEvent
 * constructors.
 */
package com.galterio.zhinews.module.skin;

import android.os.Bundle;

import com.galterio.zhinews.module.base.model.BaseEvent;

public class SkinLoadEvent extends BaseEvent {

    public SkinLoadEvent(int result) {
        super(result);
    }

    public SkinLoadEvent(int result, Bundle bundle) {
        super(result, bundle);
    }
}
