// Stand-in of the cinema platform's server, which can't be had here: the pictures it serves
// (posters, stills, logos, banners and the image code), drawn as small PNGs with java.awt, headless.
package standin.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Pictures {

	private Pictures() {
	}

	/** A plain grey-blue placeholder picture, or, given digits, the image code showing them. */
	static byte[] png(String digits) throws IOException {
		boolean code = digits != null;
		BufferedImage img = new BufferedImage(code ? 100 : 120, code ? 40 : 90, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(code ? Color.WHITE : new Color(0x5B7FA6));
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		if (code) {
			g.setColor(Color.LIGHT_GRAY);
			for (int i = 0; i < 4; i++) g.drawLine(0, 8 + i * 8, 100, 36 - i * 8);
			g.setColor(Color.BLACK);
			g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
			g.drawString(digits, 10, 30);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
