/*
 * Builds a fresh Trans for each test and disposes of it afterwards. Each test paints the canvas
 * into an 800 by 200 image and checks the colours of chosen pixels. Checkboxes and the Details
 * button are driven by calling their registered listeners with hand-built events, so no real mouse
 * input or visible window is needed.
 */
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

/**
 * The canvas's jobs, through the program as Trans joins it, read off the rendered image.
 */
public class TransTest {

   private static final int GRAY = Color.gray.getRGB();
   private Trans trans = new Trans();

   @After
   public void close() { trans.dispose(); }

   /** Paints on the event thread, where the canvas's own repaints draw into the same buffer. */
   private BufferedImage render(CircuitCanvas canvas) throws Exception {
      BufferedImage image = new BufferedImage(800, 200, BufferedImage.TYPE_INT_RGB);
      // invokeAndWait blocks until paint returns, so the image is complete when it is read.
      EventQueue.invokeAndWait(() -> canvas.paint(image.getGraphics()));
      return image;
   }

   /** The screen x of distance d from the load, as the canvas maps it. */
   private int screenX(double d) {
      // The load end is at x = 760 and the full line runs 690 px leftward; with lineLength 1, d =
      // 0.5 gives 760 - 345 = 415, and the cast truncates.
      return (int)(760 - d/trans.state.lineLength*690);
   }

   private boolean anyOf(BufferedImage image, Color c, int x1, int x2, int y1, int y2) {
      for(int x = x1; x <= x2; x++)
         for(int y = y1; y <= y2; y++)
            if(image.getRGB(x, y) == c.getRGB()) return true;
      return false;
   }

   @Test
   public void drawsCircuitAndLoadBox() throws Exception {
      assertEquals(800, trans.canvas.getWidth());
      BufferedImage image = render(trans.canvas);
      assertEquals(Color.white.getRGB(), image.getRGB(200, 25));
      assertEquals(new Color(50, 204, 153).getRGB(), image.getRGB(788, 120));
   }

   @Test
   public void referencePlaneOnlyWithinLine() throws Exception {
      // The default xpos of 0.5 lands at x = 415, inside 410 to 420; at 1.5 it lies past the end
      // of the line, and no green mark may appear there.
      assertTrue(anyOf(render(trans.canvas), Color.green, 410, 420, 28, 40));
      trans.state.xpos = 1.5;
      assertFalse(anyOf(render(trans.canvas), Color.green, 410, 420, 28, 40));
   }

   @Test
   public void drawsQuarterWaveBand() throws Exception {
      BufferedImage image = render(trans.canvas);
      // With the defaults, locations[0] = 0.036896 maps to x = 734 and locations[1] = 0.286896
      // maps to x = 562, so inside is 648, mid-band.
      int inside = (screenX(trans.state.locations[0]) + screenX(trans.state.locations[1]))/2;
      assertEquals(new Color(153, 153, 153).getRGB(), image.getRGB(inside, 45));
      assertEquals(GRAY, image.getRGB(screenX(trans.state.locations[0]) + 5, 45));
   }

   @Test
   public void drawsShuntAtItsPlace() throws Exception {
      trans.state.ShuntPlace = 3;
      // compute() refreshes the results; place 3 sits at locations[10 - 3] = locations[7] =
      // 0.55431, which is x = 377.
      trans.state.compute();
      int tx = screenX(trans.state.locations[7]);
      assertEquals(Color.pink.getRGB(), render(trans.canvas).getRGB(tx - 3, 88));
   }

   @Test
   public void targetMessageOnlyWhenReached() throws Exception {
      assertTrue(anyOf(render(trans.canvas), Color.green, 256, 560, 166, 179));
      // At 1.1 GHz, |Gammain| is 0.10325, a VSWR of 1.10325/0.89675 = 1.23, which is above
      // targetVSWR 1.2.
      trans.state.frequency = 1.1e9;
      trans.state.compute();
      assertFalse(anyOf(render(trans.canvas), Color.green, 256, 560, 166, 179));
   }

   @Test
   public void warnsOfShortLoad() throws Exception {
      assertEquals(GRAY, render(trans.canvas).getRGB(445, 35));
      // A zero load is a short; compute() still finishes, and the pixel at (445, 35) turns black,
      // with yellow pixels beside it.
      trans.state.ZL = new Complex(0.0, 0.0);
      trans.state.compute();
      BufferedImage image = render(trans.canvas);
      assertEquals(Color.black.getRGB(), image.getRGB(445, 35));
      assertTrue(anyOf(image, Color.yellow, 450, 730, 38, 52));
   }

   @Test
   public void drawsShortedStubInItsColour() throws Exception {
      CircuitCanvas canvas = new CircuitCanvas(trans.state) {
         public void drawCircuit(Graphics g) {
            super.drawCircuit(g);
            drawStub(new Stub(0.5, 0.25, false, true), 2, g);
         }
      };
      // Swaps the subclass into the frame and packs it, so it is laid out at the same 800 by 200
      // size.
      trans.remove(trans.canvas);
      canvas.setPreferredSize(trans.canvas.getPreferredSize());
      trans.add(canvas);
      trans.pack();
      // A 0.25 stub at d = 0.5 (x = 415) ends 17.3 px left, at x = 397; the short is drawn at 398.
      assertEquals(Color.red.getRGB(), render(canvas).getRGB(398, 100));
   }

   @Test
   public void detailsTogglesGuideGrid() throws Exception {
      int yellow = Color.yellow.getRGB();
      // The pixel at (760, 110) is yellow only while Details is on; a second click turns it off
      // again.
      assertNotEquals(yellow, render(trans.canvas).getRGB(760, 110));
      clickDetails();
      assertEquals(yellow, render(trans.canvas).getRGB(760, 110));
      clickDetails();
      assertNotEquals(yellow, render(trans.canvas).getRGB(760, 110));
   }

   private void clickDetails() {
      ActionEvent evt = new ActionEvent(trans.canvas.details, ActionEvent.ACTION_PERFORMED, "Details");
      for(ActionListener l : trans.canvas.details.getActionListeners()) l.actionPerformed(evt);
   }

   @Test
   public void shuntBoxesPlaceTheShunt() throws Exception {
      // tx is taken before selecting, because compute() derives the locations without using
      // ShuntPlace.
      int cyan = Color.cyan.getRGB(), tx = screenX(trans.state.locations[1]);
      select(trans.canvas.c8);
      assertEquals(9, trans.state.ShuntPlace);
      // The shunt of j0.01 S across the matched 50 ohm point gives a normalised admittance of 1 +
      // j0.5, and |Gamma| = 0.5/|2 + j0.5| = 0.24254.
      assertEquals(0.24254, trans.state.Gammain.Magnitude(), 1e-5);
      assertEquals(cyan, render(trans.canvas).getRGB(tx - 5, 120));
      select(trans.canvas.c9);
      assertEquals(0, trans.state.ShuntPlace);
      assertTrue(trans.state.Gammain.Magnitude() < 1e-9);
      assertNotEquals(cyan, render(trans.canvas).getRGB(tx - 5, 120));
   }

   private void select(Checkbox box) {
      ItemEvent evt = new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED);
      for(ItemListener l : box.getItemListeners()) l.itemStateChanged(evt);
   }
}
