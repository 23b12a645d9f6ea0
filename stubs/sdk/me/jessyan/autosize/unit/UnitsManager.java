// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here): which units AutoSize adapts,
// dp through the density, sp through the scaled density.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean mSupportDP = true;
    private boolean mSupportSP = true;

    public UnitsManager setSupportDP(boolean supportDP) {
        mSupportDP = supportDP;
        return this;
    }

    public boolean isSupportDP() {
        return mSupportDP;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        mSupportSP = supportSP;
        return this;
    }

    public boolean isSupportSP() {
        return mSupportSP;
    }

    /** Only Subunits.NONE exists here, so no subunit is adapted. */
    public UnitsManager setSupportSubunits(Subunits subunits) {
        return this;
    }
}
