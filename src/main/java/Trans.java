import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Trans extends Frame {

   public Trans_State state;
   public CircuitCanvas canvas;

   public Trans() {
      super("Quarter-Wave Transformer Matching");
      state = new Trans_State();
      canvas = new CircuitCanvas(state);
      // The canvas's fixed coordinates are laid out for 800 x 200.
      canvas.setPreferredSize(new Dimension(800, 200));
      add(canvas);
      pack();
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) { dispose(); }
      });
   }

   public static void main(String[] args) {
      new Trans().setVisible(true);
   }
}
