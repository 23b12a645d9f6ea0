package com.galterio.zhinews.common.imageloader;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subtype that GlideRequests keeps as its options, so option chains stay typed.
 */
@SuppressWarnings({"unchecked", "NullableProblems"})
public final class GlideOptions extends RequestOptions implements Cloneable {

    // Copies the given values over these options; a fresh, unlocked instance returns itself.
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Object.clone keeps the runtime class, so the copy is still a GlideOptions and the cast
        // holds.
        return (GlideOptions) super.clone();
    }
}
