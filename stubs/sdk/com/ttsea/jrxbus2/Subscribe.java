// Stand-in for the RxBus2 event bus (com.ttsea.jrxbus2, not served here): marks a method that
// RxBus2 calls with each posted event its one parameter accepts.
package com.ttsea.jrxbus2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
