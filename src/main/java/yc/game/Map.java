/*
 * Loads one level from a packed map resource: three tile grids (ground, build, physics), the
 * ground and build item tables that map a tile value to an image module, and the image groups
 * (ContractionMLG) those items use. It loads only the groups that are needed and releases the rest
 * by comparing bitsets. The visible tiles are drawn into a static ring-buffer image, which
 * updateMap refreshes a few columns and rows at a time as the camera moves and paintMap copies to
 * the screen. drawBuildLevel paints objects and bullets whose slots are written into the build and
 * bullet grids, layering them in a fixed order. loadLevelMap, which calls initMap and then
 * initBuffer, must run before updateMap, mappedDraw or paintMap, because those read the grids,
 * cell sizes and buffer it sets up.
 */
package yc.game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.ResName;

public class Map
{
	private static final int CAMERA_LEFT = 0;
	private static final int CAMERA_TOP = 0;
	public static final byte MAP_LAYER_GROUND = 0;
	public static final byte MAP_LAYER_BUILD = 1;
	public static final byte MAP_LAYER_DATA = 2;
	public static final byte MAP_LAYER_BULLET = 3;

	/* 辅助OBJDRAWPOSLIST 生成 */
	public static byte[] objDrawShellIDListOffsets = new byte[326];
	/**
	 * Holds five shell ids per object slot: slot s uses entries s*5 up to s*5+count-1, where count
	 * comes from objDrawShellIDListOffsets[s]. An id of 325 or more selects hero id-325.
	 */
	public static short[] objDrawShellIDList = new short[1630];
	/**
	 * Grid positions in the build layer where object-slot markers were written;
	 * clearBuildDrawPosInfo resets the first objPositionIndex of them.
	 */
	public static short[] objPositionList = new short[326];
	public static byte objPositionIndex;
	/**
	 * Holds index, x, y triples, so all 40 bullets can wait per frame.
	 */
	private static int[] bulletInSky = new int[120];
	/**
	 * Next free entry in bulletInSky. It is reset by each drawBuildLevel and advances by 3 for
	 * each deferred bullet.
	 */
	private static short bulletInSkyPointer;
	/**
	 * Triples of actor id, screen x and screen y, filled during the grid pass and painted after
	 * it. A negative id v is drawn by drawBuild as item -(v+1).
	 */
	private static short[] midLayer = new short[325];
	private static short pMidLayer;
	/**
	 * Same triple layout as midLayer, for LAYER_SKY objects; these are painted after the mid
	 * layer.
	 */
	private static short[] topLayer = new short[325];
	private static short pTopLayer;
	/**
	 * Exclusive tile bounds of the window drawn by drawBuildLevel.
	 */
	private static int endRow;
	private static int endCol;

	/**
	 * Bits tested against CGame.sceneFlag by testSceneFlag; SCENE_FLAG_2 or SCENE_FLAG_3 switches
	 * on multilayer mode.
	 */
	public static final byte SCENE_FLAG_BIGMAP = 0x01;
	public static final byte SCENE_FLAG_2 = 0x02;
	public static final byte SCENE_FLAG_3 = 0x04;
	public static final byte SCENE_FLAG_CITY = 0x08;
	private byte mapItemIndex;
	private byte buildItemIndex;
	/**
	 * One byte per tile, row-major, widthByTile*heightByTile long. getLayerData reads ground
	 * values as unsigned 0..255.
	 */
	private byte[] groundData;
	/**
	 * -1 is empty, 0 and above is a build item, and -2..-127 is an object slot decoded as -v-2.
	 */
	private byte[] buildData;
	private byte[] phyData;
	/**
	 * Not read from the file; starts all zero. Values below -87 mark bullet v+127.
	 */
	private byte[] bulletData;
	
	/**
	 * Map size in pixels (tiles times cell size).
	 */
	private short width, height;
	private byte cellWidth, cellHeight;
	/**
	 * Indexed by MLG number and shared by all maps; loadLevelMap records in mlgFlag which entries
	 * it has loaded.
	 */
	public static ContractionMLG[] mapMLGs;
	public int m_mapTotalWidthByPixel;
	public int m_mapTotalHeightByPixel;

	private String name;
	
	////////////////////滚地图开始////////////////////////
	// 背景层需要缓存
	public static Image midLayerImg;
	/**
	 * Ring-buffer image size; zero means no buffer exists yet. bg is the buffer's Graphics, set by
	 * clearBuffer.
	 */
	private static int bufferWidth = 0;
	private static int bufferHeight = 0;
	private static Image buffer;
	private static Graphics bg;
	/**
	 * Subtracted from world positions in drawBuildLevel to give screen positions.
	 */
	private static int topLeftX;
	private static int topLeftY;
	/**
	 * Inclusive tile range drawn into the buffer by the previous updateMap, used to find the newly
	 * exposed columns and rows.
	 */
	private static int m_prevX0;// 上一次
	private static int m_prevY0;// 上一次
	private static int m_prevX1;
	private static int m_prevY1;

	/**
	 * Tiles needed to cover the screen, plus one for a partly shown tile; set in initMap.
	 */
	private static byte screenWidthByTile;
	private static byte screenHeightByTile;
	private int widthByTile;
	private int heightByTile;
	////////////////////滚地图结束////////////////////////
	public static int alpha = 0;
	/**
	 * When true, the camera is scaled into a multilayer_w x multilayer_h area, mappedDraw skips
	 * build tiles, and paintMap does not copy the buffer.
	 */
	public static boolean ismultilayer = true;

	public static boolean bShowMap = true;// 是否显示当前地图
	public static boolean bShowData = false;// 是否显示物理层层

	public static byte LAYER_GROUND = 0;
	public static byte LAYER_BULID = 1;
	public static byte LAYER_PHY = 2;

	// 两个一组：MLG编号、模块编号
	private byte[] mi_moduleData;
	// 两个一组：模块索引、翻转
	private byte[] mi_itemData;

	/**
	 * MLG numbers used by the level's ground items; each one also sets its bit in the load bitset.
	 */
	private short[] mi_mlg;
	/**
	 * Per used MLG, the list of module ids read from the file.
	 */
	private short[][] mi_moduleID;
	private byte mi_mlgCount;

	/**
	 * Build-item counterparts of the mi_ tables, read in the same format.
	 */
	private byte[] bi_moduleData;
	private byte[] bi_itemData;
	private short[] bi_mlg;
	private short[][] bi_moduleID;
	private byte bi_mlgCount;

	/**
	 * Build-layer values from here downward encode object slots as slot = -value - 2, so -2 is
	 * slot 0 and -5 is slot 3.
	 */
	public static final byte OBJ_IN_BUILD_DATA_BASE = -2;

	/**
	 * One bit per MLG, with bit i%64 of word i/64 set while group i is loaded by loadLevelMap.
	 */
	public static long[] mlgFlag;
	/**
	 * Bits of the groups released by releaseAllMLG, so loadMLG reloads exactly that set.
	 */
	private static long[] currentLoadFlag;

	/**
	 * Size of the virtual scroll area set by setMapDrawMode.
	 */
	public static int multilayer_w, multilayer_h;

	/**
	 * Paints one screen of the build layer row by row. Build items are drawn in place. Object
	 * slots draw at once if on the background layer; otherwise they are deferred to midLayer or
	 * topLayer. Bullets draw in place when flag bit 0x02 is set, otherwise they go to bulletInSky.
	 * After the grid, vObjDrawPos, the mid layer, the top layer and the sky bullets are painted in
	 * that order, so each later list covers the earlier ones.
	 */
	private void drawBuildLevel(Graphics g, int startRow, int startCol, int offsetX, int offsetY)
	{
		// Reset first so the deferred lists hold only this frame's entries.
		bulletInSkyPointer = 0;
		pMidLayer = 0;
		pTopLayer = 0;

		endRow = screenHeightByTile + startRow;
		endCol = screenWidthByTile + startCol;
		for (int i = startRow; i < endRow; ++i)
		{
			// Rows above the map are skipped; the first row past the bottom ends the loop, since
			// every later row is also outside.
			if (i < 0)
				continue;
			if (i >= heightByTile)
				break;
			int rowIndex = i * widthByTile;
			for (int j = startCol; j < endCol; ++j)
			{
				if (j < 0)
					continue;
				if (j >= widthByTile)
					break;
				int index = rowIndex + j;
				int temp = buildData[index];
				if (temp != -1)
				{
					if (temp > -1)
					{
						// 建筑
						final int ax = (j - startCol) * cellWidth + offsetX;
						final int ay = (i - startRow) * cellHeight + offsetY;
						if (!XObject.BLACK_OPEN)
							drawBuild(g, ax, ay, temp);
					}
					else if (temp > -128)
					{
						// 参与建筑层绘制的对象
						temp = -temp - 2;
						int ishellid;
						for (int k = 0; k < objDrawShellIDListOffsets[temp]; ++k)
						{
							ishellid = objDrawShellIDList[temp * 5 + k];
							XObject o;
							// Ids below 325 are looked up through actorShells into objList; the
							// rest index heroes.
							if (ishellid < 325)
							{
								o = CGame.objList[CGame.actorShells[ishellid]];
							}
							else
							{// 主角
								o = CGame.heros[ishellid - 325];
							}
							int o_ax = o.baseInfo[XObject.INFO_OBJ_X] - topLeftX;
							int o_ay = o.baseInfo[XObject.INFO_OBJ_Y] - topLeftY;

							if (o.baseInfo[XObject.INFO_OBJ_LAYER] == XObject.LAYER_BACK_GROUND)
							{
								o.paint(g, o_ax, o_ay);
							}
							else if (o.baseInfo[XObject.INFO_OBJ_LAYER] == XObject.LAYER_SKY)
							{// 最上层
								// The actor id is stored rather than the object, so the later pass
								// resolves it again with getObject and skips null.
								topLayer[pTopLayer++] = o.baseInfo[XObject.INFO_OBJ_ACTOR_ID];
								topLayer[pTopLayer++] = (short) o_ax;
								topLayer[pTopLayer++] = (short) o_ay;
							}
							else
							{// 中间层
								midLayer[pMidLayer++] = o.baseInfo[XObject.INFO_OBJ_ACTOR_ID];
								midLayer[pMidLayer++] = (short) o_ax;
								midLayer[pMidLayer++] = (short) o_ay;
							}
						}
					}
				}

				// 子弹
				temp = bulletData[index];
				// Example: -127 is bullet 0 and -88 is bullet 39; values -87..-2 are not bullets.
				if (temp < -87)
				{
					temp += 127;
					Bullet b = Bullet.bullets[temp];
					// With bit 0x02 the bullet is painted among the tiles; without it, it is
					// queued to draw above the top layer.
					if ((b.property[Bullet.PRO_FLAG] & 0x02) == 0x02) //layer
					{
						b.paint(g, Bullet.bullets[temp].property[Bullet.PRO_X] - topLeftX, Bullet.bullets[temp].property[Bullet.PRO_Y] - topLeftY);
					}
					else
					{
						bulletInSky[bulletInSkyPointer++] = temp;
						bulletInSky[bulletInSkyPointer++] = Bullet.bullets[temp].property[Bullet.PRO_X] - topLeftX;
						bulletInSky[bulletInSkyPointer++] = Bullet.bullets[temp].property[Bullet.PRO_Y] - topLeftY;
					}
				}
			}
		}

		// These objects paint after the whole grid pass and before the deferred mid layer.
		for (int i = 0; i < CGame.vObjDrawPos.size(); ++i)
		{
			final XObject e = (XObject) CGame.vObjDrawPos.elementAt(i);
			final int o_ax = e.baseInfo[XObject.INFO_OBJ_X] - topLeftX;
			final int o_ay = e.baseInfo[XObject.INFO_OBJ_Y] - topLeftY;
			e.paint(g, o_ax, o_ay);
		}

		for (int i = 0; i < pMidLayer; i += 3)
		{
			// Negative entries hold build items: -1 gives item 0 and -4 gives item 3.
			if (midLayer[i] < 0)
			{
				drawBuild(g, midLayer[i + 1], midLayer[i + 2], -(midLayer[i] + 1));
			}
			else
			{
				final XObject o = CGame.getObject(midLayer[i]);
				if (o != null)
				{
					o.paint(g, midLayer[i + 1], midLayer[i + 2]);
				}
			}
		}

		for (int i = 0; i < pTopLayer; i += 3)
		{
			final XObject o = CGame.getObject(topLayer[i]);
			if (o != null)
				o.paint(g, topLayer[i + 1], topLayer[i + 2]);
		}

		for (int i = 0; i < bulletInSkyPointer; )
		{
			// Java evaluates arguments left to right, so the index, x and y are taken in that
			// order.
			Bullet.bullets[bulletInSky[i++]].paint(g, bulletInSky[i++], bulletInSky[i++]);
		}
	}

	private void drawBuild(Graphics g, int x, int y, int bID)
	{
	}

	/**
	 * Reads level levelID: skips the file and level offset tables, reads the size and the three
	 * grids, then the chosen ground and build item tables, then the MLG offset table. Every group
	 * the level references sets a bit in flag, and comparing flag with mlgFlag decides which
	 * groups to destroy and which to read; the rest are skipped by size. It ends with initMap. An
	 * exception is printed and leaves the load where it stopped.
	 */
	public void loadLevelMap(int levelID, String mapFileName)
	{
		long[] flag, loadf, releasef;
		DataInputStream dis;
		try
		{
			// Allocated once, with one long per 64 groups: a mapMLGCount of 130 gives 3 words.
			if (mlgFlag == null)
			{
				mlgFlag = new long[CGame.mapMLGCount / 64 + 1];
			}
			flag = new long[mlgFlag.length];
			releasef = new long[mlgFlag.length];
			loadf = new long[mlgFlag.length];
			// If opening fails, the method returns and the previous map state stays.
			dis = new DataInputStream(Tools.getResourceAsStream(mapFileName));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return;
		}

		try
		{
			int os[];
			int i, j, k, c;
			// This table is read only to move the stream past it.
			int fileCount = dis.readByte();
			os = new int[fileCount + 1];
			for (i = 0; i < os.length; i++)
			{
				os[i] = dis.readInt();
			}

			// os[levelID] is the number of bytes from the end of this table to the level's data.
			int levelCount = dis.readByte();
			os = new int[levelCount + 1];
			for (i = 0; i < os.length; i++)
			{
				os[i] = dis.readInt();
			}

			// 第x块地图
			dis.skip(os[levelID]);
			// Example with level offsets {0,100,250} and levelID 0: skip 0, read the level, then
			// the later skip of 250-100 = 150 reaches the item tables. Sizes are masked to 0..255
			// tiles.
			widthByTile = (dis.readShort()) & 0xff;
			heightByTile = (dis.readShort()) & 0xff;
			cellWidth = dis.readByte();
			cellHeight = dis.readByte();

			width = (short) (widthByTile * cellWidth);
			height = (short) (heightByTile * cellHeight);

			m_mapTotalWidthByPixel = (short) (widthByTile * cellWidth);
			m_mapTotalHeightByPixel = (short) (heightByTile * cellHeight);
			
			// These pick entries in the ground and build item tables below.
			int mapItemIndex = dis.readByte();
			int buildItemIndex = dis.readByte();

			groundData = new byte[widthByTile * heightByTile];
			dis.readFully(groundData);

			buildData = new byte[widthByTile * heightByTile];
			dis.readFully(buildData);

			phyData = new byte[widthByTile * heightByTile];
			dis.readFully(phyData);

			// Same length as the other grids; it is filled at runtime through setLayer.
			bulletData = new byte[phyData.length];

			// 读取地表切图数据
			dis.skip(os[levelCount] - os[levelID + 1]);// 跳到获取地图元素部分

			// The ground item table has the same layout: a count, count+1 offsets, then the
			// entries.
			int mapItemCount = dis.readByte() & 0xff;
			os = new int[mapItemCount + 1];
			for (i = 0; i < os.length; i++)
			{
				os[i] = dis.readInt();
			}

			dis.skip(os[mapItemIndex]);

			mi_mlgCount = dis.readByte();
			mi_mlg = new short[mi_mlgCount];
			mi_moduleID = new short[mi_mlgCount][];

			for (i = 0; i < mi_mlgCount; ++i)
			{
				mi_mlg[i] = dis.readShort();
				// Example: MLG 70 sets bit 6 of word 1.
				flag[mi_mlg[i] / 64] |= 1L << (mi_mlg[i] % 64);
			}

			for (j = 0; j < mi_mlgCount; ++j)
			{
				c = dis.readShort();
				mi_moduleID[j] = new short[c];
				for (k = 0; k < c; ++k)
				{
					mi_moduleID[j][k] = dis.readShort();
				}
			}

			int mapItemModuleCount = dis.readByte() & 0xff;
			// Two bytes per module entry, so entry n starts at 2n.
			mi_moduleData = new byte[(mapItemModuleCount << 1)];
			dis.readFully(mi_moduleData);

			// mi_itemData
			int mapItemItemCount = dis.readByte() & 0xff;
			// Item v's bytes sit at 2v and 2v+1.
			mi_itemData = new byte[(mapItemItemCount << 1)];
			dis.readFully(mi_itemData);

			// 读取建筑切图数据
			dis.skip(os[mapItemCount] - os[mapItemIndex + 1]);
			// The skip above moves past the remaining ground items to the build item table.
			int buildItemCount = dis.readByte() & 0xff;
			os = new int[buildItemCount + 1];
			for (i = 0; i < os.length; i++)
			{
				os[i] = dis.readInt();
			}

			dis.skip(os[buildItemIndex]);

			bi_mlgCount = dis.readByte();
			bi_mlg = new short[bi_mlgCount];
			bi_moduleID = new short[bi_mlgCount][];
			for (i = 0; i < bi_mlgCount; ++i)
			{
				bi_mlg[i] = dis.readShort();
				flag[bi_mlg[i] / 64] |= 1L << (bi_mlg[i] % 64);
			}
			int moduleCount;
			for (j = 0; j < bi_mlgCount; ++j)
			{
				moduleCount = dis.readShort();
				bi_moduleID[j] = new short[moduleCount];
				for (k = 0; k < moduleCount; ++k)
				{
					bi_moduleID[j][k] = dis.readShort();
				}
			}

			int buildItemModuleCount = dis.readByte() & 0xff;
			bi_moduleData = new byte[(buildItemModuleCount << 1)];
			dis.readFully(bi_moduleData);

			int buildItemItemCount = dis.readByte() & 0xff;
			bi_itemData = new byte[(buildItemItemCount << 1)];
			dis.readFully(bi_itemData);

			dis.skip(os[buildItemCount] - os[buildItemIndex + 1]);// 跳到切图信息部分
			// Group i occupies mlgOs[i+1]-mlgOs[i] bytes, which is used to skip groups that are
			// not loaded.
			int[] mlgOs = new int[CGame.mapMLGCount + 1];
			for (i = 0; i < mlgOs.length; i++)
			{
				mlgOs[i] = dis.readInt();
			}
			for (i = 0; i < mlgFlag.length; i++)
			{
				// Release is loaded-but-unused and load is used-but-not-loaded; groups in both
				// stay. Example: mlgFlag 0110 and flag 0011 give release 0100, load 0001, and a
				// new mlgFlag of 0011.
				releasef[i] = (mlgFlag[i] ^ flag[i]) & mlgFlag[i];// 需要释放的
				loadf[i] = (mlgFlag[i] ^ flag[i]) & flag[i];// 需要加载的

				mlgFlag[i] = mlgFlag[i] | loadf[i];
				mlgFlag[i] = mlgFlag[i] & (~releasef[i]);
			}

			// 释放不用的MLG
			for (i = 0; i < CGame.mapMLGCount; i++)
			{
				// Groups are tested in stored order because the load loop below reads the stream
				// sequentially.
				if ((releasef[i / 64] & 1L << i % 64) != 0)
				{
					mapMLGs[i].destroy();//释放地图MLG
					mapMLGs[i] = null;
				}
			}

			// 读取要加载的MLG
			for (i = 0; i < CGame.mapMLGCount; i++)
			{
				if ((loadf[i / 64] & 1L << i % 64) != 0)
				{
					// Loaded groups are read in place and skipped ones advance by their size, so
					// each iteration starts at group i's data.
					mapMLGs[i] = ContractionMLG.read(dis);
					// When set, every module image of the group is built right away.
					if (CGame.s_isCreatAllModuleImage)
						mapMLGs[i].getAllModuleImage(true);
				}
				else
				{
					dis.skip(mlgOs[i + 1] - mlgOs[i]);
				}
			}
			dis.close();
			// Needs cellWidth and cellHeight, which were read above.
			initMap();

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Destroys every loaded map group and records which ones were loaded in currentLoadFlag so
	 * loadMLG can restore the same set. mlgFlag is left unchanged.
	 */
	public static final void releaseAllMLG()
	{
		currentLoadFlag = new long[CGame.mapMLGCount / 64 + 1];
		for (int i = 0; i < CGame.mapMLGCount; ++i)
		{
			if (mapMLGs[i] != null)
			{
				mapMLGs[i].destroy();//释放地图MLG
				mapMLGs[i] = null;

				currentLoadFlag[i / 64] |= 1L << (i % 64);
			}
		}
	}
	
	/**
	 * Reads back the groups marked by releaseAllMLG from ResName.FN_MAP, skipping the others by
	 * size. releaseAllMLG must run first to allocate and fill currentLoadFlag.
	 */
	public static final void loadMLG()
	{
		try
		{
			DataInputStream dis = CGame.getFileStream(ResName.FN_MAP);
			int c = dis.readByte();
			int os[] = new int[c + 1];
			for (int i = 0; i < os.length; ++i)
			{
				os[i] = dis.readInt();
			}

			// Jumps by the offset os[3] of the header table to the MLG offset table.
			dis.skip(os[3]);

			int[] mlgOs = new int[CGame.mapMLGCount + 1];
			for (int i = 0; i < mlgOs.length; i++)
			{
				mlgOs[i] = dis.readInt();
			}
			for (int i = 0; i < CGame.mapMLGCount; ++i)
			{
				//加载MLGChunk的数据
				if ((currentLoadFlag[i / 64] & (1L << (i % 64))) != 0)
				{
					mapMLGs[i] = ContractionMLG.read(dis);
				}
				else
				{
					dis.skip(mlgOs[i + 1] - mlgOs[i]);
				}
			}
			dis.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Works out how many tiles cover 800x480: the ceiling of screen size over cell size, plus one
	 * for a partly shown tile. Example: cellWidth 16 gives 50+1 = 51; cellHeight 36 gives 13+1+1 =
	 * 15.
	 */
	private void initMap()
	{
		screenWidthByTile = (byte) (800 / cellWidth);
		screenHeightByTile = (byte) (480 / cellHeight);

		if (800 % cellWidth != 0)
		{
			screenWidthByTile++;
		}
		if (480 % cellHeight != 0)
		{
			screenHeightByTile++;
		}
		screenWidthByTile++;
		screenHeightByTile++;

		// 初始化缓存
		initBuffer();
	}

	/**
	 * Pixel to row-major tile index. Example: 16x16 cells and 100 tiles per row put (40,35) at
	 * 2*100+2 = 202. A negative result is clamped to tile 0.
	 */
	public int getLayerData(byte layerID, int x, int y)
	{
		int pos = (y / cellHeight) * widthByTile + (x / cellWidth);
		if (pos < 0)
		{
			pos = 0;
		}
		return getLayerData(layerID, pos);
	}

	public int gerLayerDataByGrid(byte layerID, int gx, int gy)
	{
		int pos = gy * widthByTile + gx;
		return getLayerData(layerID, pos);
	}

	/**
	 * Ground is returned unsigned and the other layers signed, so -1 stays the empty marker there;
	 * an unknown layer id returns -1.
	 */
	public int getLayerData(byte layerID, int pos)
	{
		int i;
		switch (layerID)
		{
		case 0:
			i = groundData[pos] & 0xff;
			break;
		case 1:
			i = buildData[pos];
			break;

		case 2:
			i = phyData[pos];
			break;

		case 3:
			i = bulletData[pos];
			break;
		default:
			i = -1;
			break;
		}
		return i;
	}

	/**
	 * Returns the index as a short so it can be passed back to setLayerData(byte, short, byte).
	 */
	public short setLayerData(byte layerID, int x, int y, byte value)
	{
		int pos = (y / cellHeight) * widthByTile + (x / cellWidth);
		if (pos < 0)
		{
			pos = 0;
		}
		setLayer(layerID, value, pos);
		return (short) pos;
	}

	public short setLayerDataByGrid(byte layerID, int gx, int gy, byte value)
	{
		int pos = gy * widthByTile + gx;

		setLayer(layerID, value, pos);

		return (short) pos;
	}

	public short setLayerData(byte layerID, short pos, byte value)
	{
		setLayer(layerID, value, pos);
		return pos;
	}

	/**
	 * An unknown layer id writes nothing.
	 */
	private void setLayer(byte layerID, byte value, int pos)
	{
		switch (layerID)
		{
		case 0:
			groundData[pos] = value;
			break;
		case 1:
			buildData[pos] = value;
			break;
		case 2:
			phyData[pos] = value;
			break;
		case 3:
			bulletData[pos] = value;
			break;
		default:
			break;
		}
	}

	/**
	 * Blocked when the physics value is exactly 1 or when the index falls outside the grid, so
	 * points off the map count as blocked.
	 */
	public boolean isCollision(int x, int y)
	{
		int index = (y / cellHeight) * widthByTile + (x / cellWidth);
		boolean b = true;
		if (index >= 0 && index < groundData.length)
		{
			int phy = phyData[index];
			if (phy != 1)
			{
				b = false;
			}
		}
		return b;
	}

	/**
	 * Drops the per-level arrays only; the static buffer and loaded groups are kept.
	 */
	public void destroy()
	{
		groundData = null;
		buildData = null;
		phyData = null;
		bulletData = null;
		mi_mlg = null;
		mi_moduleID = null;

		mi_moduleData = null;
		mi_itemData = null;
		bi_mlg = null;
		bi_moduleID = null;

		bi_moduleData = null;
		bi_itemData = null;
	}

	/**
	 * 绘制地图（显示物理层时绘制地表、建筑层）及屏幕遮罩效果
	 * 
	 * @param g
	 * @param cameraX
	 *            当前屏幕相对于世界地图显示的左上角
	 * @param cameraY
	 */
	public void paintMap(Graphics g, int cameraX, int cameraY)
	{

		// Unscaled camera, kept because cameraY is overwritten in multilayer mode and drawGround
		// needs world coordinates.
		int temp1_x = cameraX;
		int temp1_y = cameraY;

		// 摄像机左上角、右上角相对缓存左上角的横坐标
		int buf_left_x;
		int buf_right_x;
		if (ismultilayer)
		{
			// Maps the camera range 0..mapWidth-800 linearly onto 0..multilayer_w-800. The +1
			// keeps the divisor non-zero when the map is exactly 800 wide.
			int temp_w = (multilayer_w - 800) * cameraX / (m_mapTotalWidthByPixel + 1 - 800);
			cameraY = (multilayer_h - 480) * cameraY / (m_mapTotalHeightByPixel + 1 - 480);
			// Buffer positions wrap modulo the buffer size because the buffer is a ring.
			buf_left_x = temp_w % bufferWidth;
			buf_right_x = (temp_w + 800) % bufferWidth;
		}
		else
		{
			buf_left_x = cameraX % bufferWidth;
			buf_right_x = (cameraX + 800) % bufferWidth;
		}

		// 摄像机上、下边相对缓存左上角的纵坐标
		if (ismultilayer)
		{
			if (cameraY >= multilayer_h - 480)
			{
				// 底部，刚好贴住屏幕底端
				int buf_right_y = multilayer_h - 480;
				int buf_bottom_y = multilayer_h - 480;
			}
			else
			{
				int buf_bottom_y = (cameraY + 480) % bufferHeight;
			}
		}
		else
		{
			int buf_right_y = cameraY % bufferHeight;
			int buf_bottom_y = (cameraY + 480) % bufferHeight;
		}

		if (bShowMap && !ismultilayer)
		{
			// The camera's part of the ring buffer that updateMap keeps, in up to four pieces where
			// the buffer wraps.
			int buf_top_y = cameraY % bufferHeight;
			// Example: bufferWidth 816 and buf_left_x 600 give w = 216; buffer x 600..815 fills
			// screen x 0..215, and buffer x 0..583 fills the rest.
			int w = Math.min(800, bufferWidth - buf_left_x);
			int h = Math.min(480, bufferHeight - buf_top_y);
			copyFromBackImage(g, buf_left_x, buf_top_y, w, h, 0, 0);
			copyFromBackImage(g, 0, buf_top_y, 800 - w, h, w, 0);
			copyFromBackImage(g, buf_left_x, 0, w, 480 - h, 0, h);
			copyFromBackImage(g, 0, 0, 800 - w, 480 - h, w, h);
		}

		if (bShowMap && bShowData)
		{
			// Tile under the camera and offset inside it; camera (100,50) with 16-pixel cells
			// gives tile (6,3) and offset (4,2).
			int vgCellY = (short) (temp1_y / cellHeight);
			int vgCellX = (short) (temp1_x / cellWidth);// 格子
			int startY = (byte) (temp1_y % cellHeight);
			int startX = (byte) (temp1_x % cellWidth);// 绘图偏移
			drawGround(g, vgCellX, vgCellY, startX, startY);
		}

		if (ismultilayer && bShowMap)
		{
			short vgCellY = (short) (temp1_y / cellHeight);
			short vgCellX = (short) (temp1_x / cellWidth);// 格子
			byte startY = (byte) (temp1_y % cellHeight);
			byte startX = (byte) (temp1_x % cellWidth);// 绘图偏移
		}

		if (XObject.BLACK_OPEN)
		{
			// Covers the whole screen with black after the map is drawn.
			g.setColor(0x0);
			g.setClip(0, 0, 800, 480);
			g.fillRect(0, 0, 800, 480);
		}
		if (XObject.RED_OPEN)
		{
			int temp = (CGame.gameStateTimer % 2);
		}

		if (XObject.WHITE_OPEN)
		{
			// Each call raises the white overlay by 40, up to 255. alpha << 24 places it in the
			// ARGB alpha byte.
			alpha = Math.min(alpha + 40, 255);
			Tools.fillPolygon(g, 0, 0, 800, 480, alpha << 24);
		}
	}

	/**
	 * True when any bit of Mode is set in CGame.sceneFlag.
	 */
	public static boolean testSceneFlag(byte Mode)
    {
        return (CGame.sceneFlag & Mode) != 0;
    }

	/**
	 * Scene flag 2 or 3 selects multilayer mode with a 464x320 area; any other scene clears
	 * midLayerImg.
	 */
	public static void setMapDrawMode(int levelId)
	{
		if (testSceneFlag(SCENE_FLAG_2) || testSceneFlag(SCENE_FLAG_3))
		{
			ismultilayer = true;
			multilayer_w = 464;
			multilayer_h = 320;
		}
		else
		{
			ismultilayer = false;
			midLayerImg = null;
		}
	}

	/**
	 * Draws straight to g, tile by tile from (vgCellX, vgCellY), shifted up and left by startX and
	 * startY. It draws ground (outside multilayer mode), build items and, when bShowData is set, a
	 * cyan overlay on physics tiles above 0.
	 */
	private void drawGround(Graphics g, int vgCellX, int vgCellY, int startX, int startY)
	{
		short value = -1;

		// 需要绘制的最后一行、最后一列（按16像素一格）
		int endY = vgCellY + ((480 % cellHeight == 0 ? 480 : (480 / cellHeight + 1) * cellHeight) >> 4);
		// The pixel span is turned into tiles with >>4 (divide by 16); cellWidth 16 gives 800>>4 =
		// 50, and the inclusive loop then covers 51 columns.
		int endX = vgCellX + ((800 % cellWidth == 0 ? 800 : (800 / cellWidth + 1) * cellWidth) >> 4);

		for (int i = vgCellY; i <= endY; i++)
		{
			if (i < 0)
			{
				continue;
			}
			if (i >= heightByTile)
			{
				return;
			}

			for (int j = vgCellX; j <= endX; j++)
			{
				if (j < 0)
				{
					continue;
				}
				if (j >= widthByTile)
				{
					break;
				}

				int dX = (j - vgCellX) * cellWidth - startX;
				int dY = (i - vgCellY) * cellHeight - startY;

				value = groundData[j + i * widthByTile]; // 取出地表切片索引
				// Any byte other than -1 becomes its unsigned value, so -56 becomes 200.
				if (value != -1)
				{
					value &= 0xff;
				}

				// 地表层
				if (!ismultilayer && value > -1)
				{
					// Example: item 3 reads its start from mi_itemData[6] and its rotation from
					// [7]; a start of 5 is doubled to 10, so mi_moduleData[10] picks the MLG and
					// [11] picks the module.
					int flag = mi_itemData[(value << 1) + 0] & 0xff;// 得到地图部件数据的起始位置
					int t = (value << 1) + 1;
					int rotate = mi_itemData[t];// 得到切片的旋转

					flag <<= 1;
					byte[] moduleID0 = mi_moduleData;
					int c = flag + 1;
					int moduleID = moduleID0[flag];
					int m_rotWidth = mi_moduleData[c] & 0xff;

					// Anchor 20 is Graphics.TOP (16) | Graphics.LEFT (4).
					mapMLGs[moduleID].drawModule(g, m_rotWidth, dX, dY, 20, rotate);
				}

				// 建筑层
				value = buildData[j + i * widthByTile]; // 取出建筑切片索引
				if (value != -1)
				{
					value &= 0xff;
				}

				if (value > -1)
				{
					int flag = bi_itemData[(value << 1) + 0];// 得到地图部件数据的起始位置
					flag &= 0xff;
					int t = (value << 1) + 1;
					int rotate = bi_itemData[t];// 得到切片的旋转

					flag <<= 1;
					byte[] moduleID0 = bi_moduleData;
					int c = flag + 1;
					int moduleID = moduleID0[flag];
					int m_rotWidth = bi_moduleData[c];
					m_rotWidth &= 0xff;

					mapMLGs[moduleID].drawModule(g, m_rotWidth, dX, dY, 20, rotate);
				}
				//显示物理层进行调试
				if (bShowData && phyData[j + i * widthByTile] > 0)
				{
					g.setColor(0x00ffff);
					// The overlay is always a 16x16 square at the tile's corner.
					g.fillRect(dX, dY, 16, 16);
				}
			}
		}

	}

	/**
	 * Sizes the ring buffer one or two tiles beyond the screen. Example: cellWidth 16 gives 816
	 * and cellWidth 30 gives (26+2)*30 = 840; cellHeight 16 gives 512 and 36 gives 15*36 = 540.
	 * Both sizes stay whole multiples of the cell size.
	 */
	private void initBuffer()
	{
		int bw;
		int bh;

		if (800 % cellWidth == 0)
		{
			// 会多一个砖块
			bw = cellWidth + 800;
		}
		else
		{
			bw = (800 / cellWidth + 2) * cellWidth;
		}

		if (480 % cellHeight == 0)
		{
			bh = cellHeight * 2 + 480;
		}
		else
		{
			bh = (480 / cellHeight + 2) * cellHeight;
		}

		// Reallocates when either size changes. destoryBuffer zeroes both, so the next call
		// always reallocates.
		if (bw != bufferWidth || bh != bufferHeight)
		{
			bufferWidth = bw;
			bufferHeight = bh;

			buffer = Image.createImage(bufferWidth, bufferHeight);

			clearBuffer();
		}
	}

	/**
	 * Requires buffer to exist. Fills it with black and refreshes bg, which mappedDraw draws
	 * through.
	 */
	public void clearBuffer()
	{
		bg = buffer.getGraphics();
		bg.setColor(0);
		bg.fillRect(0, 0, bufferWidth, bufferHeight);
	}

	public void destoryBuffer()
	{
		// Zeroing the sizes makes the next initBuffer allocate again.
		bufferHeight = bufferWidth = 0;
		bg = null;
		buffer = null;

		if (CGame.curMap != null)
		{
			buffer = null;
			bg = null;
		}
	}

	/**
	 * Draws the buffer offset so that buffer point (screen_buf_x, screen_buf_y) lands at screen
	 * (screen_draw_x, screen_draw_y), clipped to the given size; a zero-size piece draws nothing.
	 * The clip is reset to the full screen afterwards.
	 */
	private void copyFromBackImage(Graphics g, int screen_buf_x, int screen_buf_y,
			int screen_draw_w, int screen_draw_h, int screen_draw_x, int screen_draw_y)

	{
		g.setClip(screen_draw_x, screen_draw_y, screen_draw_w, screen_draw_h);
		g.drawImage(buffer, screen_draw_x - screen_buf_x, screen_draw_y - screen_buf_y,
				Graphics.LEFT | Graphics.TOP);

		g.setClip(0, 0, 800, 480);
	}

	public int getMapWidth()
	{
		return this.width;
	}

	public int getMapHeight()
	{
		return this.height;
	}

	public int getCellWidth()
	{
		return this.cellWidth;
	}

	public int getCellHeight()
	{
		return this.cellHeight;
	}

	public void clearBuildDrawPosInfo()
	{
		// Writes -1 (empty) into layer 1 at every recorded position, newest first. objPositionIndex
		// is not reset.
		int rr = objPositionIndex;
		while (--rr >= 0)
		{
			setLayerData(MAP_LAYER_BUILD, objPositionList[rr], (byte) -1);
		}
	}

	/**
	 * Converts the camera to an inclusive tile range, scaled first in multilayer mode. It redraws
	 * the whole range when bRedraw is set, otherwise only the columns and then the rows that came
	 * into range since the last call. The range holds exactly as many tiles as the buffer, so each
	 * visible tile has its own slot: cellWidth 16 and cameraX 100 give x 6..56, 51 tiles, and
	 * 816/16 = 51.
	 */
	public void updateMap(int cameraX, int cameraY, boolean bRedraw)
	{
		int f_scene_width = 800;
		int f_scene_height = 480;
		int w, h;
		if (ismultilayer)
		{
			w = multilayer_w;
			h = multilayer_h;

			w = (w - f_scene_width) * cameraX;
			w /= (m_mapTotalWidthByPixel + 1 - f_scene_width);
			h = (h - f_scene_height) * cameraY;
			h /= (m_mapTotalHeightByPixel + 1 - f_scene_height);
			cameraX = w;
			cameraY = h;

		}

		// 将摄像机的绘制范围转换成cell范围
		int x0 = cameraX / cellWidth;
		int x1 = x0 + (f_scene_width + cellWidth - 1) / cellWidth;
		int y0 = cameraY / cellHeight;
		int y1 = y0 + f_scene_height / cellHeight + 1;

		if (bRedraw)
		{
			mappedDraw(x0, y0, x1, y1);
			m_prevX0 = x0;
			m_prevY0 = y0;
			m_prevX1 = x1;
			m_prevY1 = y1;
		}
		// 横向新增的区域
		if (m_prevX0 != x0 || m_prevX1 != x1)
		{
			// Example: the previous range 6..56 and the new range 8..58 redraw only columns
			// 57..58.
			if (m_prevX0 < x0)
			{
				mappedDraw(m_prevX1 + 1, y0, x1, y1);
			}
			else
			{

				mappedDraw(x0, y0, m_prevX0 - 1, y1);
			}

			{
				m_prevX0 = x0;
				m_prevX1 = x1;
			}
		}

		// 纵向新增的区域
		if (m_prevY0 != y0 || m_prevY1 != y1)
		{
			// Uses the already updated column range, so the corner tiles are drawn with the new
			// rows.
			if (m_prevY0 < y0)
				mappedDraw(x0, m_prevY1 + 1, x1, y1);
			else
				mappedDraw(x0, y0, x1, m_prevY0 - 1);
			m_prevY0 = y0;
			m_prevY1 = y1;
		}
	}

	/**
	 * Clamps the range to the map, then draws each tile's ground item and build item into bg at
	 * its position modulo the buffer size. Example: y0 40, cellHeight 16 and bufferHeight 512
	 * start at 640 % 512 = 128.
	 */
	public void mappedDraw(int x0, int y0, int x1, int y1)
	{
		if (x0 < 0)
			x0 = 0;
		if (y0 < 0)
			y0 = 0;
		if (x1 >= widthByTile)
			x1 = widthByTile - 1;
		if (y1 >= heightByTile)
			y1 = heightByTile - 1;

		int i; // x
		int j; // y
		int iId;// cellid
		int id = 0;
		int pos, modulesNum, rotate;

		int posX;
		int posY;
		posY = (y0 * cellHeight) % bufferHeight;
		for (j = y0; j <= y1; ++j, posY += cellHeight)
		{
			// A single subtraction is enough because the step is one cell and the buffer is a
			// whole number of cells.
			if (posY >= bufferHeight)
				posY -= bufferHeight;

			posX = (x0 * cellWidth) % bufferWidth;
			for (i = x0; i <= x1; ++i, posX += cellWidth)
			{
				if (posX >= bufferWidth)
					posX -= bufferWidth;

				iId = i + j * widthByTile;

				// Layer 2 matches neither branch below, so it draws nothing.
				for (int layer_id = 0; layer_id < 3; ++layer_id)
				{
					if (layer_id == LAYER_GROUND)
					{
						id = groundData[iId];
						// Values below -1 are made unsigned; -1 stays negative and is skipped as
						// empty.
						if (id < -1)
						{
							id &= 0xff;
						}
					}
					else if (layer_id == LAYER_BULID)
					{
						id = buildData[iId];
						if (id < -1)
						{
							id &= 0xff;
						}

					}
					if (id < 0)
					{
						continue;
					}
					// 只更新地图模块的，分配的cellWidth*cellHeight的小块。

					if (layer_id == 0)
					{
						// A failing tile is printed and the remaining tiles are still drawn.
						try
						{
							pos = mi_itemData[(id << 1)] & 0xff;// 得到地图部件数据的起始位置
							rotate = mi_itemData[(id << 1) + 1];
							pos <<= 1;

							int moduleID = mi_moduleData[pos++];
							modulesNum = mi_moduleData[pos] & 0xff;

							mapMLGs[moduleID].drawModule(bg, modulesNum, posX, posY, Graphics.TOP | Graphics.LEFT, rotate);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

					}
					else if (layer_id == 1)
					{
						// In multilayer mode, build items are not drawn into the buffer.
						if (ismultilayer)
						{
							continue;
						}
						pos = bi_itemData[(id << 1) + 0];// 得到地图部件数据的起始位置
						pos &= 0xff;
						rotate = bi_itemData[(id << 1) + 1];
						pos <<= 1;

						int lastModuleID = bi_moduleData[pos++];
						modulesNum = bi_moduleData[pos] & 0xff;
						mapMLGs[lastModuleID].drawModule(bg, modulesNum,
								posX, posY, Graphics.TOP | Graphics.LEFT, rotate);

					}
				}
			}
		}
	}

}
