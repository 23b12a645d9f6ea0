// Stand-in for Umeng's device-fingerprint service (com.uyumao.nns.zmd, not served here): told when
// ZmdManager.init has finished.
package com.uyumao.nns.zmd;

public interface InitCompleteListener {

    void initComplete();
}
