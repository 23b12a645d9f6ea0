// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here): the extra units
// (pt, in, mm) to adapt; NONE adapts none of them.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
