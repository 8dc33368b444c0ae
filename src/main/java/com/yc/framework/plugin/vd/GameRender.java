/*
 * OpenGL ES renderer that draws DefaultVirtualDevice.newBit as one textured quad covering the
 * display. The constructor reads the display size and the screen buffer's size, so
 * DefaultVirtualDevice.screenBuffer must be set before it runs. onSurfaceCreated builds the vertex
 * and texture buffers and onSurfaceChanged sets a pixel projection. Each onDrawFrame re-uploads
 * the bitmap through bind before drawing.
 */
package com.yc.framework.plugin.vd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.Log;

import com.yc.framework.core.JavaApplicationManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRender implements GLSurfaceView.Renderer {

	private static final String TAG = "SecondRender";

	private FloatBuffer vbb;
	private FloatBuffer cbb;
	private float[] vArray;
	private float[] cArray;

	private static int textureId = 0;

	private int width;
	private int height;

	private int mWidth;
	private int mHeight;
	private int mPow2Height;
	private int mPow2Width;

	private float maxU = 1.0f;
	private float maxV = 1.0f;

	// 位图
	private Bitmap mBitmap = null;
	private Bitmap ccmBitmap = null;
	public static Canvas ccanvs;
	public static Bitmap bitmap;
	public static boolean needUpdate;

	public GL10 g;

	public static boolean hasInit;

	public GameRender(Context c) {
		bitmap = DefaultVirtualDevice.screenBuffer;

		width = JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getActivity().getWindowManager().getDefaultDisplay().getWidth();
		height = JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		Log.e(TAG, "width:" + width + ";" + "height:" + height);

		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();

		mPow2Height = pow2(mHeight);
		mPow2Width = pow2(mWidth);

		// Fraction of the power-of-two texture that the bitmap fills: a bitmap 240 wide in a 256
		// texture gives 0.9375.
		maxU = (float) mWidth / (float) mPow2Width;
		maxV = (float) mHeight / (float) mPow2Height;

	}

	/**
	 * Smallest power of two not below in: the floored log2 guess is doubled when it is too small.
	 * For 240, i is 7 and 128 < 240, so the result is 256. Since << binds looser than +, 1 << i +
	 * 1 means 1 << (i + 1).
	 */
	public static int pow2(int in) {
		int i = (int) (Math.log((double) in) / Math.log(2));
		int out;
		if (1 << i >= in) {
			out = 1 << i;
		} else {
			out = 1 << i + 1;
		}

		return out;
	}

	private FloatBuffer initVertex(float[] vertexs) {

		// 创建顶点坐标数据缓冲
		// vertexs.length*4是因为一个float四个字节
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertexs.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		FloatBuffer mVertexBuffer = vbb.asFloatBuffer();// 转换为Float型缓冲
		mVertexBuffer.put(vertexs);// 向缓冲区中放入顶点坐标数据
		mVertexBuffer.position(0);// 设置缓冲区起始位置
		return mVertexBuffer;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// Quad in display pixels in triangle-strip order: top-left, top-right, bottom-left,
		// bottom-right. The texture coordinates follow the same order and span the whole texture.
		vArray = new float[] { 0, 0, width, 0, // 绘制图形的顶点数组
				0, height, width, height };

		cArray = new float[] { 0.0f, 0.0f, // 纹理贴图数组
				1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f };

		// 顶点坐标数据初始化
		vbb = initVertex(vArray);
		// 纹理位置数据初始化
		cbb = initVertex(cArray);

		gl.glClearColor(0, 0, 0, 1);

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		gl.glViewport(0, 0, width, height);
		// Alpha 0 replaces the opaque clear colour set in onSurfaceCreated.
		gl.glClearColor(0, 0, 0, 0);// 黑色透明背景
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Bottom and top are swapped so y grows downward, matching bitmap rows and the pixel
		// coordinates in vArray.
		GLU.gluOrtho2D(gl, 0, width, height, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glPushMatrix();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		bind(gl);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, cbb);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glPopMatrix();
	}

	private void startDraw(GL10 gl) {

		gl.glFlush();
		bind(gl);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, cbb);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

	}

	/**
	 * Deletes any previous texture and then always creates a new one, so each call uploads newBit
	 * in full. textureId is static and is shared by every GameRender.
	 */
	public void bind(GL10 gl) {

		if (textureId != 0) {
			gl.glDeleteTextures(1, new int[] { textureId }, 0);
			textureId = 0;
		}
		if (textureId == 0) {

			g = gl;

			int[] textures = new int[1];
			// 向OpenGL申请纹理ID
			gl.glGenTextures(1, textures, 0);
			textureId = textures[0];

			// 绑定纹理
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

			// 设置过滤器
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);

			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, DefaultVirtualDevice.newBit, 0);

		}
	}

	public void update(Bitmap canvas) {
	}

	/**
	 * Loads 0.jpg and 1.jpg from assets; the first failure stops the loop and leaves the later
	 * entries null.
	 */
	private Bitmap[] createBitmap(Context context) {

		Bitmap[] bitmaps = new Bitmap[2];

		for (int idx = 0; idx < bitmaps.length; idx++) {
			try {
				bitmaps[idx] = BitmapFactory.decodeStream(context.getAssets()
						.open(idx + ".jpg"));
			} catch (IOException ioe) {
				ioe.printStackTrace();
				break;
			}
		}

		return bitmaps;
	}
}
