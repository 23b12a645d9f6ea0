/*
 * Overlay shown while buffering. It fills itself with an inflated layout that holds a bitrate text
 * and a loading text. setBitrateEstimate turns a bits-per-second figure into a short rate string
 * such as 1M/s, and shows that text only for positive values. setErrorTextAppearance applies one
 * style to both texts.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvirio.library.player.R;

import java.text.NumberFormat;

/**
 * 缓冲状态展示
 */
public class FlyBufferingView extends FrameLayout {

    private TextView tvLoadingHit;

    public FlyBufferingView(Context context) {
        this(context, null);
    }

    public FlyBufferingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView tvBitrateEstimate;

    public FlyBufferingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
    }


    private void init() {
        // The formatter is static, so each new instance replaces the one shared by all instances;
        // it keeps at most one fraction digit.
        mNumberFormat = NumberFormat.getNumberInstance();
        mNumberFormat.setMaximumFractionDigits(1);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.palyer_child_buffering_view, this, false);
        this.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvBitrateEstimate = v.findViewById(R.id.tvBitrateEstimate);
        tvLoadingHit = v.findViewById(R.id.tvLoadingHit);
    }


    private static NumberFormat mNumberFormat;

    public void setBitrateEstimate(long bitrateEstimate) {

        if (bitrateEstimate == 0) {
            tvBitrateEstimate.setText("");
        }
        tvBitrateEstimate.setText(transformBit2Str(bitrateEstimate));
        // A zero or negative estimate leaves the text INVISIBLE, so it still takes up its layout
        // space.
        tvBitrateEstimate.setVisibility(bitrateEstimate > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setErrorTextAppearance(int errorTextAppearance) {
        tvBitrateEstimate.setTextAppearance(getContext(), errorTextAppearance);
        tvLoadingHit.setTextAppearance(getContext(), errorTextAppearance);
    }

    /**
     * Converts bits to bytes, then divides by 1024 until the value drops below 1024. For example,
     * 8388608 bits/s is 1048576 B/s, which is 1024 K/s, which gives 1M/s.
     */
    private static String transformBit2Str(long bitrateEstimate) {
        double bytesPerSec = bitrateEstimate / 8D;
        double kbPerSec, mbPerSec;
        if (bytesPerSec < 1024) {
            return mNumberFormat.format(bytesPerSec) + "B/s";
        } else if ((kbPerSec = bytesPerSec / 1024) < 1024) {
            return mNumberFormat.format(kbPerSec) + "K/s";
        } else if ((mbPerSec = kbPerSec / 1024) < 1024) {
            return mNumberFormat.format(mbPerSec) + "M/s";
        } else {
            return mNumberFormat.format((mbPerSec / 1024)) + "G/s";
        }
    }
}
