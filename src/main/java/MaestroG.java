import java.awt.Font;
import java.awt.Graphics;

/**
 * Text and arrow helpers for the canvas. Each text helper draws with g's current colour from
 * (x, y) on the baseline, each piece placed after the width of the one before. Subscripts and
 * superscripts are drawn smaller, lowered or raised.
 */
public class MaestroG {

   private static int piece(String s, Font f, int dy, Graphics g, int x, int y) {
      g.setFont(f);
      g.drawString(s, x, y + dy);
      return x + g.getFontMetrics().stringWidth(s);
   }

   private static Font sans(int style, int size) { return new Font("SansSerif", style, size); }

   private static Font symbol(int style, int size) { return new Font("Symbol", style, size); }

   /** base in f, then sub lowered and rest in SansSerif of the given style; returns the end x. */
   private static int sub(String base, Font f, String sub, String rest, int style,
                                             Graphics g, int size, int x, int y) {
      x = piece(base, f, 0, g, x, y);
      x = piece(sub, sans(style, size*3/4), size/3, g, x, y);
      return piece(rest, sans(style, size), 0, g, x, y);
   }

   private static void sup(String base, String sup, String rest, int style,
                                             Graphics g, int size, int x, int y) {
      x = piece(base, sans(style, size), 0, g, x, y);
      x = piece(sup, sans(style, size*3/4), -size/2, g, x, y);
      piece(rest, sans(style, size), 0, g, x, y);
   }

   public static void subscripter(String base, String sub, String rest,
                                             Graphics g, int size, int x, int y) {
      sub(base, sans(Font.PLAIN, size), sub, rest, Font.PLAIN, g, size, x, y);
   }

   public static void subscripterB(String base, String sub, String rest,
                                             Graphics g, int size, int x, int y) {
      sub(base, sans(Font.BOLD, size), sub, rest, Font.BOLD, g, size, x, y);
   }

   public static void subscripterSSym(String base, String sub, String rest,
                                             Graphics g, int size, int x, int y) {
      sub(base, symbol(Font.PLAIN, size), sub, rest, Font.PLAIN, g, size, x, y);
   }

   public static void subscripterSymFirst2I(String base, String sub, String rest,
                                             Graphics g, int size, int x, int y) {
      sub(base, new Font("Serif", Font.ITALIC, size), sub, rest, Font.PLAIN, g, size, x, y);
   }

   public static void subscripterSanSym2(String base, String sub, String rest, String symbol,
                                             Graphics g, int size, int x, int y) {
      x = sub(base, sans(Font.PLAIN, size), sub, rest, Font.PLAIN, g, size, x, y);
      piece(symbol, symbol(Font.PLAIN, size), 0, g, x, y);
   }

   public static void subscripterInfinityTwo(String base, String sub, String middle,
                    String sub2, String rest, Graphics g, int size, int x, int y) {
      x = sub(base, sans(Font.PLAIN, size), sub, middle, Font.PLAIN, g, size, x, y);
      sub("\u221e", sans(Font.PLAIN, size), sub2, rest, Font.PLAIN, g, size, x, y);
   }

   public static void SansNosansSymb2(String sans, String serif, String symbol,
                                             Graphics g, int size, int x, int y) {
      x = piece(sans, sans(Font.PLAIN, size), 0, g, x, y);
      x = piece(serif, new Font("Serif", Font.PLAIN, size), 0, g, x, y);
      piece(symbol, symbol(Font.PLAIN, size), 0, g, x, y);
   }

   public static void superscripter(String base, String sup, String rest,
                                             Graphics g, int size, int x, int y) {
      sup(base, sup, rest, Font.PLAIN, g, size, x, y);
   }

   public static void superscripter2(String symbol, String base, String sup, String rest,
                                             Graphics g, int size, int x, int y) {
      x = piece(symbol, symbol(Font.PLAIN, size), 0, g, x, y);
      sup(base, sup, rest, Font.PLAIN, g, size, x, y);
   }

   public static void superscripter2B(String symbol, String base, String sup, String rest,
                                             Graphics g, int size, int x, int y) {
      x = piece(symbol, symbol(Font.BOLD, size), 0, g, x, y);
      sup(base, sup, rest, Font.BOLD, g, size, x, y);
   }

   /**
    * A filled head whose base is centred on (x, y) and whose tip lies 8 px away: type 5 up,
    * 6 down, 7 right, 8 left; type 4 is a wider head pointing left, for the end of an axis.
    */
   public static void drawArrow(int x, int y, int type, Graphics g) {
      int w = (type == 4) ? 6 : 4;
      if(type == 5) g.fillPolygon(new int[] {x - w, x + w, x}, new int[] {y, y, y - 8}, 3);
      if(type == 6) g.fillPolygon(new int[] {x - w, x + w, x}, new int[] {y, y, y + 8}, 3);
      if(type == 7) g.fillPolygon(new int[] {x, x, x + 8}, new int[] {y - w, y + w, y}, 3);
      if(type == 8 || type == 4)
         g.fillPolygon(new int[] {x, x, x - 8}, new int[] {y - w, y + w, y}, 3);
   }
}
