/*
 * Mutable start-time holder whose value RotatingBitmapDrawable.draw latches on its first frame.
 */
package com.ixvenex.antivirus.module.detect;

/**
 * 保存开始动画的时间
 * 当绘制动画时若动画开始时间小于等于0则设置为当前时间
 *
 */
public final class AnimationStartHolder {

    public long startTime;

}
