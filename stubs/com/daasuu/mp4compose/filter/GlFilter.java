/**
 * Stand-in for Mp4Composer-android's GlFilter (daasuu; not served by any registry): an OpenGL ES 2 program that draws
 * a texture over the whole viewport; subclasses give their own fragment shader and set their uniforms in onDraw().
 * The composer stand-in does not run filters.
 */
package com.daasuu.mp4compose.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

public class GlFilter {
    public static final String DEFAULT_UNIFORM_SAMPLER = "sTexture";

    protected static final String DEFAULT_VERTEX_SHADER =
            "attribute highp vec4 aPosition;\n"
                    + "attribute highp vec4 aTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "gl_Position = aPosition;\n"
                    + "vTextureCoord = aTextureCoord.xy;\n"
                    + "}\n";

    protected static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "uniform lowp sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    /** x, y, s, t of the four corners of a full-viewport quad. */
    private static final float[] VERTICES = {
            -1.0f, 1.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
            -1.0f, -1.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 1.0f, 0.0f
    };

    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    private int program;
    private int vertexShader;
    private int fragmentShader;
    private FloatBuffer vertices;
    private final Map<String, Integer> handles = new HashMap<>();

    public GlFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public GlFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public String getVertexShaderSource() {
        return vertexShaderSource;
    }

    public String getFragmentShaderSource() {
        return fragmentShaderSource;
    }

    /** Compiles and links the program; call on the GL thread. */
    public void setup() {
        release();
        vertexShader = loadShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        fragmentShader = loadShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Could not link program: " + log);
        }
        vertices = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(VERTICES).position(0);
    }

    private static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader: " + log);
        }
        return shader;
    }

    /** Called when the output size changes. */
    public void setFrameSize(int width, int height) {
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
        }
        program = 0;
        vertexShader = 0;
        fragmentShader = 0;
        handles.clear();
    }

    /** Location of the named attribute or uniform in the program. */
    protected final int getHandle(String name) {
        Integer cached = handles.get(name);
        if (cached != null) {
            return cached;
        }
        int location = GLES20.glGetAttribLocation(program, name);
        if (location == -1) {
            location = GLES20.glGetUniformLocation(program, name);
        }
        if (location == -1) {
            throw new IllegalStateException("Could not get attrib or uniform location for " + name);
        }
        handles.put(name, location);
        return location;
    }

    /** Draws texture texName (bound to GL_TEXTURE_2D) over the viewport through this filter. */
    public void draw(int texName) {
        GLES20.glUseProgram(program);
        int stride = 4 * 4;
        vertices.position(0);
        GLES20.glEnableVertexAttribArray(getHandle("aPosition"));
        GLES20.glVertexAttribPointer(getHandle("aPosition"), 2, GLES20.GL_FLOAT, false, stride, vertices);
        vertices.position(2);
        GLES20.glEnableVertexAttribArray(getHandle("aTextureCoord"));
        GLES20.glVertexAttribPointer(getHandle("aTextureCoord"), 2, GLES20.GL_FLOAT, false, stride, vertices);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName);
        GLES20.glUniform1i(getHandle(DEFAULT_UNIFORM_SAMPLER), 0);
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(getHandle("aTextureCoord"));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Sets the subclass's uniforms before each draw. */
    protected void onDraw() {
    }
}
