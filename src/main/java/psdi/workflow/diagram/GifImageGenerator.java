package psdi.workflow.diagram;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;

/*
 * GifImageGenerator implements an encoder for GIF images.  To use it
 * you create an instance of this class, pass it an instance of
 * java.awt.Image (using the makeGifImage method), and it returns a
 * byte array that contains the bytes of a GIF image.  It can then be
 * written to a file (like with FileOutputStream).
 */
public class GifImageGenerator {
	// Bits per pixel, also the initial LZW code size
	static final int GIF_CODESIZE = 8;
    // Data bytes per block (except for the last)
    static final int GIF_BLOCKSIZE = 250;


	static final int TABLE_FIRST = 0,  // Index of the FirstChild
					 TABLE_NEXT = 1,   // Index of the NextSibling
					 TABLE_CHAR = 2;


	protected int need; // free bits left in the current output byte
	protected int firstFree;  // first code after ClearCode and EOFCode
	protected int freeCode;  // the next code to be assigned

	// The LZW string table, used as a (non-binary) tree.
	// Each box has the char c as content and a pointer to the next sibling
	// and to the first daughter.
	// Looking up a string walks from the first daughter along its siblings.

   protected int[][] StrTab;

	/**
	 * makeGifImage - given an Image, return a byte array containing
	 * a Gif file of this image
	 */
	public byte[] makeGifImage (Image image) {
	  // map each color used by the image to its index in the color table
		int nColors = 0;
		Hashtable colors = new Hashtable();

		if (image == null) {
			return(null);
		}

		// set up the size of the image
		int width = image.getWidth(null);
		int height = image.getHeight(null);

		// array of ints myPixels represents the pixels in this image
		int [] myPixels = new int[width*height];
		PixelGrabber pg = new PixelGrabber(image, 0, 0,
											width, height,
											myPixels, 0, width);
		try {
		// get the bits from the image
			if (!pg.grabPixels()) {
				return(null);
			}
		}
		catch (InterruptedException ex) {
			return(null);
		}

		int [] CMap = new int[256];

		for (int loop = 0; loop < myPixels.length; loop++) {
			int rgb = myPixels[loop];

			if (colors.get(new Integer(rgb)) == null) {
				// First occurrence of this color: give it the next index; the
				// table holds 256 colors, further ones take the last of them
				colors.put(new Integer(rgb), new Integer(Math.min(nColors, 255)));
				if (nColors < 256) {
					CMap[nColors++] = rgb;
				}
			}
		}
		// Codes are at most 12 bits, so two bytes per pixel leave room
		// for the block size bytes, the control codes and the trailer
		byte[] buf = new byte[13 + 256 * 3 + 1 + 10
						+ myPixels.length * 2 + 16];
		int i;

		// Global color table: always 256 colors - if not, fill up with black
		// It starts after the 13 byte header
		int p = 13;
		for (i = 0; i < 256; i++) {
			if (i < nColors) {
				int rgb = CMap[i];
				buf[p++] = (byte) ((rgb >> 16) & 0xff);
				buf[p++] = (byte) ((rgb >> 8) & 0xff);
				buf[p++] = (byte) (rgb & 0xff);
			}
			else {
				buf[p++] = (byte) 0;
				buf[p++] = (byte) 0;
				buf[p++] = (byte) 0;
			}
		}

		// Header
		buf[0] = (byte) 'G';
		buf[1] = (byte) 'I';
		buf[2] = (byte) 'F';
		buf[3] = (byte)'8';
		buf[4] = (byte)'7';
		buf[5] = (byte)'a';
		// Sizes are 16-bit little-endian, e.g. width 300 = 0x012C writes 0x2C, then 0x01.
		buf[6] = (byte)(width & 0xff);
		buf[7] = (byte)(width >> 8);
		buf[8] = (byte)(height & 0xff);
		buf[9] = (byte)(height >> 8);
		// Flagbyte: bits: 7=colormap; 654 =  colorres-1;
		// 3=sort; 210 = bits per pixel - 1

		int codeSize = GIF_CODESIZE;
		// 0x80 | 7 << 4 | 7 = 0xF7: a global table of 2^(7+1) = 256 entries and 8-bit color
		// resolution.
		buf[10] = (byte)(0x80 | (8 - 1) << 4 | (codeSize - 1));
		buf[11] = 0; // background
		buf[12] = 0; // Aspect ratio

		// Single image
		buf[p++] = (byte)',';
		buf[p++] = 0;
		buf[p++] = 0;
		buf[p++] = 0;
		buf[p++] = 0;
		buf[p++] = (byte)(width & 0xff);
		buf[p++] = (byte)(width >> 8);
		buf[p++] = (byte)(height & 0xff);
		buf[p++] = (byte)(height >> 8);
		// Flags: no local color table, not interlaced
		buf[p++] = (byte)0;
		// LZW minimum code size
		buf[p++] = (byte)codeSize;
		// Size byte of the current data block, filled in later
		int countPos = p;
		buf[p++] = 0;

		// Some important variables
		int ClearCode = 1 << codeSize;
		int EOFCode = ClearCode + 1;
		// current code width in bits
		int n_bits = codeSize + 1;

		// The algorithm: the longest string already in the table is
		// extended pixel by pixel; when an extension is not found, the
		// code of the string is written and the extension is added.

		// Code of the string matched so far
		int ent = 0;
		firstFree = ClearCode + 2;
		// Initializes Stringtable
		initTable();
		// The current output byte is still empty
		need = 8;

		buf[p] = 0;
		// First data byte of the current block, right after its size byte.
		int StartCurrByte = p;
		p = addCodeToBuffer(ClearCode, n_bits, buf, p); // write ClearCode

		// Write all pixels to the stream
		ent = (Integer) colors.get(new Integer(myPixels[0]));

		// The first pixel already seeded ent.
		for (i = 1; i < myPixels.length; i++) {
			int c = (Integer) colors.get(new Integer(myPixels[i]));
			int short_code = lookupCode(ent, c);
			if (short_code < 0) {
				// A data block holds at most GIF_BLOCKSIZE bytes
				if (p - StartCurrByte >= GIF_BLOCKSIZE) {
					// Close the full block
					buf[countPos] = (byte)(GIF_BLOCKSIZE);
					// The size byte of the next block follows it
					countPos = StartCurrByte + GIF_BLOCKSIZE;
					// Counts the bytes from the new size byte position through the current partial
					// byte, e.g. p - StartCurrByte = 252 gives 3; they move up one place.
					int excess = 1 + (p - StartCurrByte) - GIF_BLOCKSIZE;

					// Shift the overflowing bytes up to make room
					// for the size byte
					for (int j = countPos + excess; j > countPos; j--) {
						buf[j] = buf[j - 1];
					}

					// p still points at the partial byte after the move, so the next code keeps
					// filling it.
					p = countPos + excess;
					StartCurrByte = countPos + 1;
				}

				// Output ent
				p = addCodeToBuffer(ent, n_bits, buf, p);
				// Start a new string with the current pixel
				ent = c;

				// Widen the codes once the next code needs another bit
				if (freeCode == 1 << n_bits) {
					// With 9-bit codes, reaching code 512 widens them to 10 bits; the reset at
					// 4094 keeps them at most 12.
					n_bits++;
				}
				freeCode++;

				// Table full: emit a ClearCode and start over
				if (freeCode >= 4094 && i < myPixels.length - 1) {
					// Written at the current width, before codes drop back to 9 bits and initTable
					// restarts freeCode at firstFree.
					p = addCodeToBuffer(ClearCode, n_bits, buf, p);
					initTable();
					n_bits = GIF_CODESIZE + 1;
				}
			}
			else {
				// Found the sequence before in the string table
				ent = short_code;
			}
		}

		p = addCodeToBuffer(ent, n_bits, buf, p);
		// End of information
		p = addCodeToBuffer(EOFCode, n_bits, buf, p);

		// Flush the last partial byte
		p = addCodeToBuffer(0, -1, buf, p);
		// End of last block: store its size
		buf[countPos] = (byte)(p - StartCurrByte);
		// Last: the 0 byte
		buf[p++] = 0;

		// End of Image: the trailer
		buf[p++] = (byte)';';

		byte[] returnBuf = new byte[p];
		System.arraycopy(buf, 0, returnBuf,
						 0, p);

		return returnBuf;
	}

	protected int lookupCode(int parent, int c) {
		int newCode;
		boolean hasbrothers = false;

		// Children of a code form a list: TABLE_FIRST points to the first, TABLE_NEXT chains the
		// rest, TABLE_CHAR holds the pixel index extending the parent string.
		if ((newCode = StrTab[parent][TABLE_FIRST]) != -1) {
			// First Sibling now
			hasbrothers = true;
			parent = newCode; // Start search from here
			while (true) {
				if (StrTab[parent][TABLE_CHAR] == c) {
					return parent; // found old sequence
				}
				// If didn't find: Next sibling
				if ((newCode = StrTab[parent][TABLE_NEXT]) == -1) {
					break;
				}
				parent = newCode;
			}
		}

		// After the walk parent is the last sibling, so the new code goes at the end of the chain;
		// the caller then advances freeCode.
		if (hasbrothers) {
			StrTab[parent][TABLE_NEXT] = freeCode; // has brother, so put
													// new in TABLE_NEXT
		}
		else {
			StrTab[parent][TABLE_FIRST] = freeCode; // has no brother, so
													//  put it in TABLE_FIRST
		}
		// and save the new sequence
		StrTab[freeCode][TABLE_CHAR] = c;
		return (-1);
	}



	// Writes the lowest BitSize bits of code into target, starting at
	// the byte at p; a negative BitSize flushes the last partial byte.
	// Returns the position of the current output byte.
	protected int addCodeToBuffer(int code, int BitSize,
									 byte[] target, int p) {
		// need: how many bits of the byte at p are still free

		if (BitSize < 0) {
			// Steps past a byte holding any bits, so p ends one past the last data byte either
			// way.
			if (need < GIF_CODESIZE) {
                p++;
				target[p] = (byte) 0;
			}
            need = GIF_CODESIZE;
			return(p);
		}
		while (BitSize >= need) {
            // Fill the rest of the current byte
			int mask = ((1 << need) - 1);
			// Codes are packed low bits first above the bits already used, e.g. with need 3 a
			// 9-bit code puts its low 3 bits in bits 5-7 and starts the next byte with the other
			// 6.
			target[p] += (mask & code) << (GIF_CODESIZE - need); // The lowest bits
			// Zeroed first because bits are added into it with +=.
			target[++p] = (byte) 0;
			code >>= need;
            BitSize -= need;
            need = GIF_CODESIZE;
		}

		if (BitSize != 0) {
			int mask = ((1 << BitSize) - 1);
			target[p] += (mask & code) << (GIF_CODESIZE - need);

			need = need - BitSize;
		}
		return p;
	}

	/* reset the string table to empty entries */
	protected void initTable() {
		freeCode = firstFree;
		// Fresh rows each reset so no links survive from the previous table.
		StrTab = new int[4094][];
		int[] q;
		for (int i = 0; i < 4094; i++) {
			q = new int[3];
			q[TABLE_FIRST] = -1;
			q[TABLE_NEXT] = -1;
            q[TABLE_CHAR] = -1;
            StrTab[i] = q;
		}
	}


}
