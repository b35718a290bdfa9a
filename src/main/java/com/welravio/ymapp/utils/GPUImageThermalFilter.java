/*
 * A GPUImage filter that recolours each pixel by its brightness. The fragment shader averages red,
 * green and blue, then blends from blue to yellow over the lower half of the brightness range and
 * from yellow to red over the upper half, always with full alpha. The constructors store an
 * intensity and a colour, and the setters upload those values to named uniforms once onInit has
 * looked up their locations.
 */
package com.welravio.ymapp.utils;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageThermalFilter extends GPUImageFilter {

    /**
     * For example, a pixel (0.9, 0.6, 0.3) averages to 0.6, which picks ix 1 and mixes yellow
     * toward red by (0.6 - 0.5) / 0.5 = 0.2, giving (1.0, 0.8, 0.0). Mid-grey at 0.5 gives pure
     * yellow, and black gives pure blue.
     */
    public static String THERMAL_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec3 tc = vec3(1.0, 0.0, 0.0);\n" +
            "\n" +
            "    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
            "    lowp vec3 colors[3];\n" +
            "    colors[0] = vec3(0.0, 0.0, 1.0);\n" +
            "    colors[1] = vec3(1.0, 1.0, 0.0);\n" +
            "    colors[2] = vec3(1.0, 0.0, 0.0);\n" +
            "    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n" +
            "    int ix = (lum < 0.5)? 0:1;\n" +
            "    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n" +
            "\n" +
            "    gl_FragColor = vec4(tc, 1.0);\n" +
            "}";

    private int mIntensityLocation;
    private float mIntensity;
    private int mFilterColorLocation;
    private float[] mColor;

    public GPUImageThermalFilter() {
        this(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1f});
    }

    @SuppressWarnings("unused")
    public GPUImageThermalFilter(final float red, final float green, final float blue,
                                 final float alpha) {
        this(1.0f, new float[]{red, green, blue, alpha});
    }

    public GPUImageThermalFilter(final float intensity, final float[] color) {
        // The vertex shader passes each position through unchanged and hands the texture
        // coordinate on to the fragment shader.
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", THERMAL_FRAGMENT_SHADER);
        mIntensity = intensity;
        mColor = color;
    }

    @Override
    public void onInit() {
        super.onInit();
        // These lookups must follow super.onInit, which builds the program that getProgram
        // returns.
        mIntensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        mFilterColorLocation = GLES20.glGetUniformLocation(getProgram(), "filterColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
    }

    @SuppressWarnings("unused")
    public void setColor(final float[] color) {
        mColor = color;
        // The whole array is stored, but only its first three entries are uploaded; alpha is not
        // sent.
        setColorRed(color[0], color[1], color[2]);
    }

    public void setColorRed(final float red, final float green,
                            final float blue) {
        setFloatVec3(mFilterColorLocation, new float[]{red, green, blue});
    }

    @SuppressWarnings("unused")
    public void setIntensity(float intensity) {
        mIntensity = intensity;
        // GPUImageFilter queues this upload so that it runs on the GL thread before the next draw.
        setFloat(mIntensityLocation, mIntensity);
    }

}
