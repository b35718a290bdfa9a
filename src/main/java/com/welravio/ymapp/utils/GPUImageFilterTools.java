/*
 * Wraps a GPUImage filter in a FilterAdjuster that keeps a fixed reference to it.
 */
package com.welravio.ymapp.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Helpers around GPUImage filters.
 */
public class GPUImageFilterTools {

    /** Holds a filter of the camera's chain that a control adjusts. */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }
    }
}
