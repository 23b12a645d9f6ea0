/*
 * Source-only IntDef that limits annotated ints to the four BaseTokenManager status codes, so lint
 * flags any other value used where a status is expected.
 */
package com.galterio.zhinews.module.token;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({BaseTokenManager.TOKEN_STATUS_AVAILABLE, BaseTokenManager.TOKEN_STATUS_EXPIRING_SOON
        , BaseTokenManager.TOKEN_STATUS_EXPIRED, BaseTokenManager.TOKEN_STATUS_DAMAGED})
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface TokenStatus {
}
