/*
 * Records the camera's filtered preview into an MP4 with microphone sound. startRecording builds
 * the muxer, an AVC encoder fed through an input Surface, and an AAC encoder fed by an AudioRecord
 * on its own thread. onDraw, on the GL thread, redraws each frame into the encoder's surface and
 * drains video output, while the audio thread drains audio output. Both drains share the muxer
 * under muxerLock, and the muxer starts only once both tracks exist. stopRecording joins the audio
 * thread, ends and drains video, releases encoders and muxer, then queues the EGL surface's
 * release on the GL thread.
 */
package com.welravio.ymapp;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Last filter of the camera's chain. It passes each frame on unchanged and, while recording,
 * draws the same frame (so with every effect before it) a second time into a video encoder's
 * input surface, through an EGL window surface that shares the GL context the filter draws in.
 * The H.264 video and the microphone's AAC sound are muxed into one MP4 file.
 */
public class GPUImageMovieWriter extends GPUImageFilter {
    private static final String TAG = "GPUImageMovieWriter";
    private static final int FRAME_RATE = 30;
    private static final int SAMPLE_RATE = 44100;
    private static final int AUDIO_BIT_RATE = 64000;
    /**
     * Wait in microseconds for an encoder buffer. Input dequeues always use it, output dequeues
     * only at end of stream, so an end-of-stream drain waits at most about 100 × 10 ms, roughly
     * one second, without output.
     */
    private static final long TIMEOUT_US = 10000;
    /** How many empty waits a drain at the end of the stream allows before giving up. */
    private static final int END_OF_STREAM_TRIES = 100;
    /**
     * Config attribute set to 1 in chooseConfig, so the chosen config can draw into the encoder's
     * input surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Guards muxer, both track indices and muxerStarted, which the GL thread (via onDraw), the
     * audio thread and stopRecording all touch.
     */
    private final Object muxerLock = new Object();
    private MediaMuxer muxer;
    /**
     * True only between muxer.start() in drain and the stop in stopRecording; samples are not
     * written while it is false.
     */
    private boolean muxerStarted;
    /**
     * Track indices stay -1 until the encoder reports its output format; drain starts the muxer
     * once both are 0 or more.
     */
    private int videoTrack;
    private int audioTrack;
    private MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    private Surface inputSurface;
    private AudioRecord audioRecord;
    private Thread audioThread;
    /**
     * Read by the audio thread without the object lock; clearing it makes recordAudio queue its
     * last buffer with the end-of-stream flag.
     */
    private volatile boolean recording;
    private int videoWidth;
    private int videoHeight;
    /**
     * Shared time base: video timestamps in nanoseconds and audio timestamps in microseconds both
     * count from it, so the two tracks line up.
     */
    private long startNanos;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    /**
     * Created on the GL thread at the first recorded frame and EGL_NO_SURFACE otherwise;
     * eglDisplay keeps the display it was made on so it can be destroyed later.
     */
    private EGLSurface encoderSurface = EGL14.EGL_NO_SURFACE;

    /**
     * Starts writing an MP4 of the given size at path. Does nothing while already recording.
     * Encoders need even sizes, so an odd width or height is rounded down.
     */
    public synchronized void startRecording(String path, int width, int height) throws IOException {
        if (recording) {
            return;
        }
        // Clearing the lowest bit rounds down to even, e.g. 1081 becomes 1080 while 720 stays 720.
        videoWidth = width & ~1;
        videoHeight = height & ~1;
        // A new muxer per recording; the tracks reset to -1 so drain waits for both encoders'
        // formats again.
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        muxerStarted = false;
        videoTrack = -1;
        audioTrack = -1;

        MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Four bits per pixel each second, e.g. 1280x720 gives 3,686,400 bits per second.
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, videoWidth * videoHeight * 4);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // One key frame every second.
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // Frames reach the encoder through this surface rather than input buffers; MediaCodec
        // requires it to be created after configure and before start.
        inputSurface = videoEncoder.createInputSurface();
        videoEncoder.start();

        // Mono AAC-LC at 44.1 kHz, matching the AudioRecord set up below.
        MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BIT_RATE);
        audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        audioEncoder.start();

        // At least 4096 bytes, which also covers a negative error result from getMinBufferSize.
        int bufferSize = Math.max(4096, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Set before recording turns true. onDraw checks the flag under the same lock this method
        // holds, so it never sees a half-built recorder.
        startNanos = System.nanoTime();
        recording = true;
        // recording is already true here, so the audio thread's first loop is not taken as its
        // last.
        audioRecord.startRecording();
        audioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recordAudio();
            }
        }, "movie-audio");
        audioThread.start();
    }

    /**
     * Ends both streams and finishes the file so that it plays. Does nothing while idle.
     */
    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        // Cleared first so the audio thread can finish, and onDraw, which takes the same lock,
        // stops drawing into the encoder from here on.
        recording = false;
        try {
            // The audio thread sees the flag, queues the end of its stream and drains it.
            audioThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Stopped only after the join, because the audio thread reads from it until its final
        // loop.
        audioRecord.stop();
        audioRecord.release();
        // Marks the end of the surface input; the blocking drain then waits for the encoder's last
        // buffer so the final frames reach the muxer before it stops.
        videoEncoder.signalEndOfInputStream();
        drain(videoEncoder, true);
        videoEncoder.stop();
        videoEncoder.release();
        // The audio encoder was already drained to its end inside recordAudio.
        audioEncoder.stop();
        audioEncoder.release();
        synchronized (muxerLock) {
            // MediaMuxer.stop throws on a muxer that never started, which happens when an encoder
            // never reported its format; then the muxer is only released.
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
            muxerStarted = false;
        }
        // The EGL surface belongs to the GL thread, so it is let go there.
        final Surface surface = inputSurface;
        // GPUImageFilter runs queued tasks at the start of its next draw, which is on the GL
        // thread that owns the EGL surface.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                releaseEncoderSurface();
                surface.release();
            }
        });
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The first draw goes to the screen as usual, whether or not recording.
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        synchronized (this) {
            if (!recording) {
                return;
            }
            // Saves the current EGL surfaces and context so they can be restored after drawing
            // into the encoder's surface.
            EGLDisplay display = EGL14.eglGetCurrentDisplay();
            EGLContext context = EGL14.eglGetCurrentContext();
            EGLSurface drawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            EGLSurface readSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            if (encoderSurface == EGL14.EGL_NO_SURFACE) {
                eglDisplay = display;
                // Wraps the codec's input Surface in a window surface on the current display, used
                // with the current context, so the filter's textures are usable there.
                encoderSurface = EGL14.eglCreateWindowSurface(display, chooseConfig(display), inputSurface, new int[]{EGL14.EGL_NONE}, 0);
            }
            EGL14.eglMakeCurrent(display, encoderSurface, encoderSurface, context);
            // The encoder's frame can differ in size from the preview, so the viewport is set to
            // the video size.
            GLES20.glViewport(0, 0, videoWidth, videoHeight);
            // Draws the same texture with the same buffers a second time, now into the encoder.
            super.onDraw(textureId, cubeBuffer, textureBuffer);
            // Gives the frame its time in nanoseconds since startRecording; the encoder uses it as
            // the frame's presentation time.
            EGLExt.eglPresentationTimeANDROID(display, encoderSurface, System.nanoTime() - startNanos);
            EGL14.eglSwapBuffers(display, encoderSurface);
            // Restores the preview surface and viewport so later drawing goes to the screen again.
            EGL14.eglMakeCurrent(display, drawSurface, readSurface, context);
            GLES20.glViewport(0, 0, getOutputWidth(), getOutputHeight());
            // Non-blocking drain with timeout 0, so the GL thread does not wait on the encoder.
            drain(videoEncoder, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the encoder's EGL surface along with the filter's GL objects; nothing happens when
        // none exists.
        releaseEncoderSurface();
    }

    /**
     * Asks for one config with 8 bits per channel, ES 2 rendering and the recordable attribute,
     * and returns the first match.
     */
    private static EGLConfig chooseConfig(EGLDisplay display) {
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        return configs[0];
    }

    private void releaseEncoderSurface() {
        // The check makes a second release, from stopRecording's task or onDestroy, do nothing.
        if (encoderSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, encoderSurface);
            encoderSurface = EGL14.EGL_NO_SURFACE;
        }
    }

    /** Feeds the microphone's samples to the audio encoder until recording stops, then ends the stream. */
    private void recordAudio() {
        // 2048 bytes hold 1024 mono 16-bit samples, about 23 ms at 44100 Hz.
        byte[] samples = new byte[2048];
        boolean last = false;
        while (!last) {
            // The flag is read before the read, so after stopRecording clears it one more chunk is
            // queued, flagged as the end of stream, and the drain waits for the end.
            last = !recording;
            // A negative result from read counts as 0 bytes, so an empty buffer is still queued.
            int read = Math.max(0, audioRecord.read(samples, 0, samples.length));
            int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
            // When no input buffer frees up within TIMEOUT_US, this chunk is skipped.
            if (index >= 0) {
                ByteBuffer input = audioEncoder.getInputBuffer(index);
                input.clear();
                // The copy is capped at the buffer's room; any rest of the chunk is dropped.
                input.put(samples, 0, Math.min(read, input.remaining()));
                // The timestamp is taken when the chunk is queued, in microseconds since
                // startNanos.
                audioEncoder.queueInputBuffer(index, 0, input.position(), (System.nanoTime() - startNanos) / 1000,
                        last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            }
            drain(audioEncoder, last);
        }
    }

    /**
     * Moves what the encoder has produced into the muxer. The muxer starts once both encoders
     * have reported their format; samples before that are dropped. At the end of the stream it
     * waits for the encoder's last buffer.
     */
    private void drain(MediaCodec encoder, boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int emptyTries = 0;
        while (true) {
            // Regular drains use timeout 0 and return as soon as nothing is ready; end-of-stream
            // drains wait TIMEOUT_US each time.
            int index = encoder.dequeueOutputBuffer(info, endOfStream ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // A regular drain stops at the first empty result; an end-of-stream drain allows
                // up to END_OF_STREAM_TRIES of them before returning.
                if (!endOfStream || ++emptyTries > END_OF_STREAM_TRIES) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (muxerLock) {
                    // Each encoder reports its format once, which adds its track; the second track
                    // to arrive starts the muxer, since MediaMuxer accepts no tracks after start.
                    int track = muxer.addTrack(encoder.getOutputFormat());
                    if (encoder == videoEncoder) {
                        videoTrack = track;
                    } else {
                        audioTrack = track;
                    }
                    if (videoTrack >= 0 && audioTrack >= 0) {
                        muxer.start();
                        muxerStarted = true;
                    }
                }
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                // Codec config data already travels in the output format given to addTrack, so its
                // size is set to 0 and it is not written.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                synchronized (muxerLock) {
                    // Samples that come before the muxer starts are dropped, so the earliest
                    // frames or sound can be lost.
                    if (info.size > 0 && muxerStarted) {
                        // Limits the buffer to the valid region the encoder reported.
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        muxer.writeSampleData(encoder == videoEncoder ? videoTrack : audioTrack, data, info);
                    }
                }
                // Released after writing so the codec can reuse the buffer.
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else {
                // Other negative status codes are only logged, and the loop carries on.
                Log.d(TAG, "encoder status " + index);
            }
        }
    }
}
