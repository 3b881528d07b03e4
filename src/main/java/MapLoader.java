/*
 * Loads 16-pixel tiles from a vertical tile sheet, then reads a map stored as one byte per tile
 * and fills GameLevel's tree, foreground tree and box lists from the codes it finds. loadTiles
 * also fixes the map size at 160 by 7, so it must run before loadMap; otherwise both sizes are
 * still 0 and loadMap reads nothing. Map byte i sits at column i % mapWidth and row i / mapWidth,
 * scaled by tileSize.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class MapLoader {
	public static int mapWidth, mapHeight;

	private static byte[] tileData;
	private static int[] tileFlags;

	public static int tileSize = 16;
	private static Image[] tileImages;

	public static final void loadTiles(String path) {
		mapWidth = 160;
		mapHeight = 7;
		try {
			Image tileSheet = null;
			// The sheet holds one tile per 16 pixels of height; a 160-pixel-tall sheet gives 10
			// tiles, each cut from x 0 at y = i * 16.
			tileImages = new Image[(tileSheet = Image.createImage(path
					)).getHeight() / tileSize];
			for (int i = 0; i < tileImages.length; i++)
				tileImages[i] = Image.createImage(tileSheet, 0, i
						* tileSize, tileSize, tileSize, 0);

		} catch (Exception e) {
            System.out.println("Error load tile");
			e.printStackTrace();
		}
	}

	

	// Each map byte is a tile code; some codes spawn objects at that tile's position.
	public static void loadMap(String path) {
		// The map is read as a resource through the String class. A missing resource gives a null
		// stream, and the first read then throws into the catch below.
		InputStream is = null;
		try {
			is = "".getClass().getResourceAsStream(path);

			// Clearing first keeps objects from a previous map out of the new one; boxes are not
			// cleared here.
			GameLevel.trees.removeAllElements();			
			GameLevel.foregroundTrees.removeAllElements();
			tileData = new byte[mapWidth * mapHeight];
			tileFlags = new int[mapWidth * mapHeight];
			
			for (int i = 0; i < mapWidth * mapHeight; i++) {
				// read returns -1 at the end of the stream, stored as byte -1, which matches no
				// code. Bytes above 127 also become negative.
				tileData[i] = (byte) is.read();
				// Every tile gets flag bit 4; the array is new, so each flag is exactly 4.
				tileFlags[i] |= 4;
                
				// Code 1 adds type 0 on levels 0, 1, 3 and 4, a random type from 11, 12 and 10 on
				// levels 5 and 6, and nothing elsewhere. Example: i = 165 is column 5, row 1, so
				// the object goes to x 80 and y 32, the tile's bottom.
				if (tileData[i] == 1) {
					if (GameLevel.levelIndex == 0 || GameLevel.levelIndex == 1 || GameLevel.levelIndex == 3 || GameLevel.levelIndex == 4) {
						GameLevel.addTree(i % mapWidth * tileSize, i
								/ mapWidth * tileSize + tileSize, 0);
					} else if (GameLevel.levelIndex == 6 || GameLevel.levelIndex == 5) {
						int[] coinTypes = {11, 12, 10};
						GameLevel.addTree(i % mapWidth * tileSize, i
								/ mapWidth * tileSize + tileSize,
								coinTypes[GameLevel.abs(GameLevel.random
										.nextInt()
										% coinTypes.length)]);
					}
				}
				if (tileData[i] == 3)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + 1 * tileSize, 1);
				if (tileData[i] == 6)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + 1 * tileSize, 6);
				if (tileData[i] == 5)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + 1 * tileSize, 2);
				// Codes 7 and 20 place the object 4 pixels below the tile top; codes 8 and 18
				// place it 8 pixels above the top.
				if (tileData[i] == 7)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + 4, 7);
				if (tileData[i] == 8)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize - 8, 3);
				// Codes 9 and 10 add a type only on level 0 or on levels 7 and 8; elsewhere they
				// add nothing.
				if (tileData[i] == 9) {
					if (GameLevel.levelIndex == 0)
						GameLevel.addTree(i % mapWidth
								* tileSize, i / mapWidth
								* tileSize, 4);
					else if (GameLevel.levelIndex == 7 || GameLevel.levelIndex == 8)
						GameLevel.addTree(i % mapWidth
								* tileSize, i / mapWidth
								* tileSize, 14);
				}
				if (tileData[i] == 10) {
					if (GameLevel.levelIndex == 0)
						GameLevel.addTree(i % mapWidth
								* tileSize, i / mapWidth
								* tileSize, 5);
					else if (GameLevel.levelIndex == 8 || GameLevel.levelIndex == 7)
						GameLevel.addTree(i % mapWidth
								* tileSize, i / mapWidth
								* tileSize, 13);
				}
				// Boxes get a y 8 pixels below the top of the tile.
				if (tileData[i] == 13)
					GameLevel.addBox(i % mapWidth * tileSize, i / mapWidth
							* tileSize + 8, 0, 1);
				if (tileData[i] == 11)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth * tileSize, 9);
				if (tileData[i] == 12)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth * tileSize, 8);

				// Code 4 picks its foreground tree type by level and spawns nothing on other levels.
				if (tileData[i] == 4) {
					if (GameLevel.levelIndex == 1 || GameLevel.levelIndex == 2 || GameLevel.levelIndex == 0) {
						GameLevel.addForegroundTree(i % mapWidth * tileSize,
								i / mapWidth * tileSize + 20, 0);
					} else if (GameLevel.levelIndex == 3 || GameLevel.levelIndex == 4) {
						GameLevel.addForegroundTree(i % mapWidth * tileSize,
								i / mapWidth * tileSize + 1 * tileSize, 1);
					} else if (GameLevel.levelIndex == 8 || GameLevel.levelIndex == 7) {
						GameLevel.addForegroundTree(i % mapWidth * tileSize,
								i / mapWidth * tileSize + 20, 2);
					}
				}
				// Codes 14 to 22 add fixed types whatever the level, reusing types from the codes
				// above.
				if (tileData[i] == 14)
					GameLevel.addForegroundTree(i % mapWidth * tileSize, i
							/ mapWidth * tileSize + 1 * tileSize, 1);
				if (tileData[i] == 15)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + 1 * tileSize, 1);
				if (tileData[i] == 16)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + tileSize, 2);
				if (tileData[i] == 17)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + tileSize, 0);
				if (tileData[i] == 18)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize - 8, 3);
				if (tileData[i] == 19)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + 1 * tileSize, 6);
				if	(tileData [i] == 20)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize + 4, 7);
				if (tileData[i] == 21)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize, 4);
				if (tileData[i] == 22)
					GameLevel.addTree(i % mapWidth
							* tileSize, i / mapWidth
							* tileSize, 5);
			
			}
		} catch (Exception e) {
			// A failure is printed and leaves the bytes read so far and the objects already added
			// in place.
			System.out.println("Error Load Map " + e.toString());
            System.out.println("loi day ne: ");
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not reading failed, and an error on close is
			// ignored.
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
			}
		}
	}

}
