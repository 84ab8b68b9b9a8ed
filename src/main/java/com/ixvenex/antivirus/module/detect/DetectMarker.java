package com.ixvenex.antivirus.module.detect;

/**
 * 检测模块的标记接口
 */
public interface DetectMarker {

}
