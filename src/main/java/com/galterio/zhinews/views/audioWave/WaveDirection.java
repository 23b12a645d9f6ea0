/*
 * Source-retained IntDef that limits annotated ints to the four AudioWaveView direction constants;
 * lint checks it, nothing enforces it at runtime.
 */
package com.galterio.zhinews.views.audioWave;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@IntDef({ AudioWaveView.DIRECTION_BOTTOM_TO_TOP, AudioWaveView.DIRECTION_TOP_TO_BOTTOM, AudioWaveView.DIRECTION_LEFT_TO_RIGHT, AudioWaveView.DIRECTION_RIGHT_TO_LEFT })
@Retention(RetentionPolicy.SOURCE)
public @interface WaveDirection {}
