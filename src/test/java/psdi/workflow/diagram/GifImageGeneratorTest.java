/*
 * Checks that makeGifImage output decodes through ImageIO to an image of the same size and pixels.
 * It also covers a source with more colors than a GIF palette holds, and a null image giving null.
 */
package psdi.workflow.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class GifImageGeneratorTest
{
	@Test
	public void encodesImageThatDecodesToSamePixels() throws Exception
	{
		BufferedImage img = new BufferedImage(37, 21, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 37, 21);
		g.setColor(Color.red);
		g.fillRect(3, 2, 20, 9);
		g.setColor(Color.blue);
		// The diagonal line adds a third color crossing both the white and red areas.
		g.drawLine(0, 20, 36, 0);
		byte[] gif = new GifImageGenerator().makeGifImage(img);
		BufferedImage back = ImageIO.read(new ByteArrayInputStream(gif));
		assertEquals(37, back.getWidth());
		assertEquals(21, back.getHeight());
		for (int x = 0; x < 37; x++)
			for (int y = 0; y < 21; y++)
				assertEquals(img.getRGB(x, y), back.getRGB(x, y));
	}

	@Test
	public void imageOfMoreThan256ColorsIsEncoded() throws Exception
	{
		BufferedImage img = new BufferedImage(20, 15, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 300; i++)
			img.setRGB(i % 20, i / 20, i * 40);
		BufferedImage back = ImageIO.read(new ByteArrayInputStream(new GifImageGenerator().makeGifImage(img)));
		assertEquals(20, back.getWidth());
		// Only the first 255 pixels must match exactly, e.g. index 254 at x 14, y 12.
		for (int i = 0; i < 255; i++)
			assertEquals(img.getRGB(i % 20, i / 20), back.getRGB(i % 20, i / 20));
	}

	@Test
	public void nullImageGivesNull()
	{
		assertNull(new GifImageGenerator().makeGifImage(null));
	}
}
