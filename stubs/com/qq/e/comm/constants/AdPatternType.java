// Stand-in for the GDT (Tencent 优量汇) ad SDK (com.qq.e.comm.constants): kinds of native ad material.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
