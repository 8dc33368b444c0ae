package yc.game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A module library (MLG): one image and the rectangles (modules) cut from it. A palette variant
 * (isNormal false) has no image of its own: setMapping recolours a copy of its base's image with
 * one of its palettes and borrows the base's modules.
 *
 * Chunk read by read(), big-endian:
 * s8 isNormal (1 normal, 0 palette variant);
 * normal: i32 pngLength, u8 png[pngLength], s16 moduleCount, (s16 x, y, w, h)[moduleCount];
 * variant: s8 palCount, palCount x { s16 n, (i32 fromARGB, i32 toARGB)[n] }.
 */
public class ContractionMLG
{
	/**
	 * Game transform codes 0-7 (0-3 rotate by 0/90/180/270 degrees clockwise, 4 mirror, 5 mirror
	 * of 180, 6 mirror of 90, 7 mirror of 270; Animation's flip table maps 0 and 4 onto each
	 * other) as the Sprite transforms Graphics.drawRegion takes.
	 */
	private static final int[] TRANSFORMS = { 0, 5, 3, 6, 2, 1, 4, 7 };

	public boolean isNormal;
	/** Image the modules are drawn from; callers may swap in another of the same layout. */
	public Image curImage;
	/** [palette] = {from, to, from, to, ...} ARGB pairs; variants only. */
	public int[][] palDatas;
	/** ARGB pixels of images[0], kept once a variant has been mapped from this library. */
	public int[] imageData;
	/** Normal: {its image}; variant: the recoloured image of each palette once built. */
	public Image[] images;
	/** Every module cut out as its own image, after getAllModuleImage. */
	public Image[] moduleImages;
	/** {x, y, w, h} per module; a variant shares its base's. */
	private short[] modules;
	private ContractionMLG mappedBase;

	public static ContractionMLG read(DataInputStream dis) throws IOException
	{
		ContractionMLG mlg = new ContractionMLG();
		mlg.isNormal = dis.readByte() != 0;
		if (mlg.isNormal)
		{
			byte[] png = new byte[dis.readInt()];
			dis.readFully(png);
			mlg.images = new Image[] { Image.createImage(png, 0, png.length) };
			mlg.curImage = mlg.images[0];
			mlg.modules = new short[dis.readShort() << 2];
			for (int i = 0; i < mlg.modules.length; i++)
			{
				mlg.modules[i] = dis.readShort();
			}
		}
		else
		{
			mlg.palDatas = new int[dis.readByte()][];
			mlg.images = new Image[mlg.palDatas.length];
			for (int i = 0; i < mlg.palDatas.length; i++)
			{
				mlg.palDatas[i] = new int[dis.readShort() << 1];
				for (int j = 0; j < mlg.palDatas[i].length; j++)
				{
					mlg.palDatas[i][j] = dis.readInt();
				}
			}
		}
		return mlg;
	}

	/**
	 * A variant takes base's modules and draws with base's image recoloured by palette palIndex.
	 * Animation calls this before every frame, so each palette image is built once. A normal
	 * library keeps its own image.
	 */
	public void setMapping(ContractionMLG base, int palIndex)
	{
		if (isNormal)
		{
			return;
		}
		if (mappedBase != base)
		{
			mappedBase = base;
			modules = base.modules;
			images = new Image[palDatas.length];
		}
		if (images[palIndex] == null)
		{
			Image src = base.images[0];
			int w = src.getWidth(), h = src.getHeight();
			if (base.imageData == null)
			{
				base.imageData = new int[w * h];
				src.getRGB(base.imageData, 0, w, 0, 0, w, h);
			}
			int[] px = new int[w * h];
			int[] pal = palDatas[palIndex];
			for (int i = 0; i < px.length; i++)
			{
				px[i] = base.imageData[i];
				for (int j = 0; j < pal.length; j += 2)
				{
					if (px[i] == pal[j])
					{
						px[i] = pal[j + 1];
						break;
					}
				}
			}
			images[palIndex] = Image.createRGBImage(px, w, h, true);
		}
		curImage = images[palIndex];
	}

	public int getModuleWidth(int module)
	{
		return modules[(module << 2) + 2];
	}

	public int getModuleHeight(int module)
	{
		return modules[(module << 2) + 3];
	}

	/**
	 * The anchor applies to the transformed module. With no curImage (a caller cleared it) the
	 * library's own image is used.
	 */
	public void drawModule(Graphics g, int module, int x, int y, int anchor, int transform)
	{
		if (moduleImages != null)
		{
			Image m = moduleImages[module];
			g.drawRegion(m, 0, 0, m.getWidth(), m.getHeight(), TRANSFORMS[transform], x, y, anchor);
			return;
		}
		int i = module << 2;
		g.drawRegion(curImage != null ? curImage : images[0], modules[i], modules[i + 1], modules[i + 2],
				modules[i + 3], TRANSFORMS[transform], x, y, anchor);
	}

	/**
	 * Draws the module scaled up large times.
	 */
	public void drawEnlargeModule(Graphics g, int module, int x, int y, int anchor, int transform, int large)
	{
		if (moduleImages != null)
		{
			Image m = moduleImages[module];
			g.drawImage(UIUtil.enlargeImage(Image.createImage(m, 0, 0, m.getWidth(), m.getHeight(),
					TRANSFORMS[transform]), large), x, y, anchor);
			return;
		}
		int i = module << 2;
		g.drawImage(UIUtil.enlargeImage(Image.createImage(curImage != null ? curImage : images[0], modules[i],
				modules[i + 1], modules[i + 2], modules[i + 3], TRANSFORMS[transform]), large), x, y, anchor);
	}

	/**
	 * Cuts every module out as its own image; with release the big image is dropped afterwards.
	 */
	public void getAllModuleImage(boolean release)
	{
		Image src = curImage != null ? curImage : images[0];
		moduleImages = new Image[modules.length >> 2];
		for (int i = 0; i < moduleImages.length; i++)
		{
			moduleImages[i] = Image.createImage(src, modules[i << 2], modules[(i << 2) + 1],
					modules[(i << 2) + 2], modules[(i << 2) + 3], 0);
		}
		if (release)
		{
			images = null;
			curImage = null;
		}
	}

	public void destroy()
	{
		curImage = null;
		palDatas = null;
		imageData = null;
		images = null;
		moduleImages = null;
	}
}
