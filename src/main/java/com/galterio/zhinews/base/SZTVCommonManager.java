package com.galterio.zhinews.base;

/**
 * Manager基类
 */

public abstract class SZTVCommonManager<L> extends BaseCommonManager<L> {

}
