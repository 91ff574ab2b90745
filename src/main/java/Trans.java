/*
 * Shows the matching circuit in a window: a Trans_State holds the inputs and results, and a
 * CircuitCanvas draws them. Any change to a shunt-place checkbox sets ShuntPlace to that box's
 * index, recomputes the state and repaints. Closing the window disposes the frame.
 */
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Trans extends Frame implements ItemListener {

   public Trans_State state;
   public CircuitCanvas canvas;
   // Box i selects ShuntPlace i.
   private Checkbox[] places;

   public Trans() {
      super("Quarter-Wave Transformer Matching");
      state = new Trans_State();
      canvas = new CircuitCanvas(state);
      // The canvas's fixed coordinates are laid out for 800 x 200.
      canvas.setPreferredSize(new Dimension(800, 200));
      add(canvas);
      // c9 comes first, so index 0 (no shunt) is c9, and c0 to c8 give places 1 to 9.
      places = new Checkbox[] {canvas.c9, canvas.c0, canvas.c1, canvas.c2, canvas.c3,
                               canvas.c4, canvas.c5, canvas.c6, canvas.c7, canvas.c8};
      for(Checkbox box : places) box.addItemListener(this);
      pack();
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) { dispose(); }
      });
   }

   public void itemStateChanged(ItemEvent evt) {
      for(int i = 0; i < places.length; i++) {
         if(evt.getSource() == places[i]) state.ShuntPlace = i;
      }
      // Recomputes before repainting, so the repaint shows the new results.
      state.compute();
      canvas.repaint();
   }

   public static void main(String[] args) {
      new Trans().setVisible(true);
   }
}
