/*
 * Part of the stand-in for the platform's API server (stubs/server): the picture work of the AI
 * plates — drawing a template's board, and covering the licence plate of a car photo with it.
 */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * PNG pictures made with java.awt (no screen needed). The plate is found the way the platform's
 * model places it on a front or rear shot: centred, at about two thirds of the height, a quarter
 * of the width wide, in the 440:140 shape of a Chinese plate.
 */
final class PlateImages {
    /** The template picture of the list (the app shows it at 500:170). */
    private static final int BOARD_WIDTH = 500;
    private static final int BOARD_HEIGHT = 170;

    private PlateImages() {
    }

    /** The template's board alone, as PNG bytes. */
    static byte[] board(PlateTemplate t) {
        BufferedImage image = new BufferedImage(BOARD_WIDTH, BOARD_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            drawBoard(g, t, 0, 0, BOARD_WIDTH, BOARD_HEIGHT);
        } finally {
            g.dispose();
        }
        return png(image);
    }

    /**
     * The photo with its plate covered by the template's board, as PNG bytes; null when the bytes
     * are not a picture ImageIO can read (PNG, JPEG, GIF, BMP).
     */
    static byte[] cover(byte[] photo, PlateTemplate t) {
        BufferedImage source;
        try {
            source = ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.drawImage(source, 0, 0, null);
            int plateWidth = Math.max(8, w / 4);
            int plateHeight = Math.max(3, plateWidth * 140 / 440);
            int x = (w - plateWidth) / 2;
            int y = Math.min(h - plateHeight, h * 2 / 3 - plateHeight / 2);
            drawBoard(g, t, x, Math.max(0, y), plateWidth, Math.min(plateHeight, h));
        } finally {
            g.dispose();
        }
        return png(image);
    }

    /** A rounded board in the background colour, a thin frame and four rivets, the text centred. */
    private static void drawBoard(Graphics2D g, PlateTemplate t, int x, int y, int w, int h) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Color bg = color(t.bg_color);
        Color fg = color(t.font_color);
        int arc = Math.max(2, h / 6);
        g.setColor(bg);
        g.fillRoundRect(x, y, w, h, arc, arc);
        // A white board gets a grey frame and grey rivets, the others white ones (as the app's preview).
        Color edge = isWhite(bg) ? new Color(0xE9E9E9) : Color.WHITE;
        g.setColor(edge);
        float stroke = Math.max(1f, h / 40f);
        g.setStroke(new BasicStroke(stroke));
        int inset = Math.max(1, h / 16);
        g.drawRoundRect(x + inset, y + inset, w - 2 * inset, h - 2 * inset, arc, arc);
        int r = Math.max(1, h / 20);
        int dx = w / 5;
        int dy = h / 5;
        for (int[] p : new int[][]{{x + dx, y + dy}, {x + w - dx, y + dy}, {x + dx, y + h - dy}, {x + w - dx, y + h - dy}}) {
            g.fillOval(p[0] - r, p[1] - r, 2 * r, 2 * r);
        }
        try {
            drawText(g, t.title, fg, x, y, w, h);
        } catch (RuntimeException | Error e) {
            // A machine without any font (a bare CI image) cannot draw text: the board goes without it.
            System.err.println("[stub-server] plate text not drawn: " + e);
        }
    }

    private static void drawText(Graphics2D g, String text, Color color, int x, int y, int w, int h) {
        if (text == null || text.isEmpty()) {
            return;
        }
        g.setColor(color);
        int size = Math.max(4, h / 2);
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, size);
        FontMetrics metrics = g.getFontMetrics(font);
        int textWidth = metrics.stringWidth(text);
        int room = w * 3 / 5;
        if (textWidth > room && textWidth > 0) {
            font = font.deriveFont((float) Math.max(4, size * room / textWidth));
            metrics = g.getFontMetrics(font);
            textWidth = metrics.stringWidth(text);
        }
        g.setFont(font);
        g.drawString(text, x + (w - textWidth) / 2, y + (h - metrics.getHeight()) / 2 + metrics.getAscent());
    }

    /** "#RRGGBB" or "#AARRGGBB". */
    static Color color(String value) {
        String hex = value.substring(1);
        long v = Long.parseLong(hex, 16);
        return hex.length() == 8 ? new Color((int) v, true) : new Color((int) v);
    }

    static boolean validColor(String value) {
        return value != null && value.matches("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})");
    }

    private static boolean isWhite(Color c) {
        return c.getRed() > 240 && c.getGreen() > 240 && c.getBlue() > 240;
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
