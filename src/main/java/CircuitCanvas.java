/*
 * Renders a transmission-line matching circuit (generator, line, load, a movable shunt element and
 * a quarter-wave section) and overlays radio checkboxes for choosing where the shunt sits. paint
 * draws everything into an off-screen image through drawCircuit, which first recomputes the five x
 * and five y layout coordinates from the panel size; the other drawing methods read those arrays,
 * so that step must come before them. Positions held in state, in wavelengths, are mapped to
 * pixels between x[3] (d = 0, load side) and x[2] (d = lineLength), and drawRef also moves
 * checkboxes c0 to c8 to those columns on each repaint. Values such as SWR, |Γ|, frequencies and
 * lengths are scaled to a decade or unit before printing. The Details button toggles a yellow
 * overlay of the layout grid.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Reads a shared Trans_State and never writes to it; it is the mouse listener of itself, with only
 * the enter and exit handlers doing anything, and the action listener of its own Details button.
 */
public class CircuitCanvas extends Panel implements MouseListener, ActionListener {

   /**
    * Five layout columns and rows filled by drawCircuit: x[0] and x[4] are the left and right
    * rails, x[2] sits 50 px right of x[0] and x[3] 20 px left of x[4]; y[4] is the top rail, y[0]
    * the bottom, with y[3], y[2] and y[1] at the quarter points between them.
    */
   private int x[], y[];
   /**
    * Shared model supplying every value drawn here, from positions and impedances to frequencies
    * and the shunt choice.
    */
   private Trans_State state;
   /**
    * Off-screen image and its Graphics, created on the first paint at the panel size of that
    * moment and reused afterwards; drawStub draws into buf directly.
    */
   private Image im;
   private Graphics buf;

   /**
    * The shared group makes these act as radio buttons; c9 (no shunt) has a fixed place, while c0
    * to c8 are repositioned by drawRef on each repaint that reaches that code.
    */
   public Checkbox c0, c1, c2, c3, c4, c5, c6, c7, c8, c9;
   protected CheckboxGroup cgrp;

   private static final Color bgcolor = Color.gray; 
   private static final Color ccolor1 = new Color(50, 204, 153);
   private static final Font labfont = new Font("SansSerif", Font.BOLD, 10);
   private static final Font buttonfont = new Font("SansSerif", Font.PLAIN, 10);

   private static final double epsilon0 = 8.8541878176e-12;
   private static final double mu0 = 1.25663706144e-06;
   private static final double light_velocity = (Math.sqrt(1/(mu0*epsilon0)));
   /**
    * IsFocusOn, toggled by the Details button, makes drawCircuit add the yellow grid; IsTopoOn is
    * only set by the mouse enter and exit handlers.
    */
   private boolean IsFocusOn, IsTopoOn;
   public Button details;
   /**
    * Colour code per stub index for drawStub: 0 blue, 1 black, 2 red; with three entries, drawStub
    * accepts stub indexes 0 to 2 only.
    */
   public int colorFlag[];

   public CircuitCanvas(Trans_State state) {
      // A null layout lets setBounds place the button and checkboxes at absolute pixel positions;
      // the Details button's spot at x = 750 is fixed and does not follow the panel width.
      setLayout(null); 
      this.state = state;
      setBackground(bgcolor);
      details = new Button("Details");
      details.setBackground(Color.white);
      details.setBounds(750, 2, 40, 16);
      details.setFont(buttonfont);  // Set the font to use for the button.
      add(details);

      colorFlag = new int[3];
      // Each stub starts with its own colour: stub 0 blue, stub 1 black, stub 2 red.
      colorFlag[0] = 0; colorFlag[1] = 1; colorFlag[2] = 2;

      cgrp = new CheckboxGroup();
      c0 = new Checkbox("", cgrp, false);
      c1 = new Checkbox("", cgrp, false);
      c2 = new Checkbox("", cgrp, false);
      c3 = new Checkbox("", cgrp, false);
      c4 = new Checkbox("", cgrp, false);
      c5 = new Checkbox("", cgrp, false);
      c6 = new Checkbox("", cgrp, false);
      c7 = new Checkbox("", cgrp, false);
      c8 = new Checkbox("", cgrp, false);
      c9 = new Checkbox("no shunt", cgrp, false);
   
      add(c0); add(c1); add(c2); add(c3); add(c4); add(c5);
      add(c6); add(c7); add(c8); add(c9);
      // Only c9 gets bounds here; c0 to c8 keep zero size until drawRef places them, which happens
      // only when xpos lies within the line.
      c9.setBounds(2, 2, 72, 16);

      x = new int[5]; y = new int[5];
      addMouseListener(this);
      IsFocusOn = false;
      details.addActionListener(this);
   } 

   /**
    * Overrides the default update, which clears the background first, so the buffered image is
    * copied straight over without a blank flash.
    */
   public void update(Graphics g) { paint(g); }

   public void paint(Graphics g) {
      // The buffer is built lazily because createImage works only once the panel is displayable;
      // after that the same image is redrawn in full each time.
      if(im == null) {
         im = createImage(getSize().width, getSize().height);
         buf = im.getGraphics();
         drawCircuit(buf); 
      } else {
         drawCircuit(buf);
      } 
      // Copying the finished image in one call keeps half-drawn frames off the screen.
      g.drawImage(im, 0, 0, null);
   }

   public void drawCircuit(Graphics g) {
      // With an 800 x 300 panel this gives x = {20, 45, 70, 760, 780} and y[4] = 25, y[3] = 85,
      // y[2] = 145, y[1] = 205, y[0] = 265.
      x[0] = 20; x[4] = getSize().width - 20;
      x[2] = x[0] + 50; x[3] = x[4] - 20;
      x[1] = (x[0] + x[2])/2;
      y[4] = 25; y[0] = getSize().height - 35;
      y[2] = (y[4] + y[0])/2; y[3] = (y[4] + y[2])/2; 
      y[1] = (y[0] + y[2])/2; 

      // Clears to the panel background colour before the border and wires are redrawn, so nothing
      // from the previous frame survives.
      g.clearRect(0, 0, getSize().width - 1, getSize().height - 1); 

      g.setColor(Color.black);
      g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

      // Mode 1 shades horizontal wires below, mode 2 shades vertical wires to the right; the
      // vertical rails start one pixel below the top rail so they do not overwrite it.
      drawWire(x[0], y[4], x[4], y[4], 1, g);
      drawWire(x[0], y[0], x[4], y[0], 1, g); //3-D
      drawWire(x[0], y[4] + 1, x[0], y[0] - 2, 2, g);
      drawWire(x[4], y[4] + 1, x[4], y[0] - 1, 2, g); //3-D
      drawAxis(g);
      drawStrings(g);
      // Element bodies are drawn after the wires so they cover them; each setColor(white) replaces
      // the black that draw3DRect or drawCircle leaves set, before the subscripted label is
      // written.
      draw3DRect(x[4], y[2], 24, y[1]-y[3], ccolor1, g);
      g.setColor(Color.white);
      MaestroG.subscripter("Z", "L", "", g, 11, x[4] - 5, y[2] + 2);
      // The Z_g box is centred on x[1] and is x[2] - x[0] - 16 = 34 px wide, so it sits between
      // the rail end and the start of the line.
      draw3DRect(x[1], y[4], x[2]-x[0]-16, 22, ccolor1, g);
      g.setColor(Color.white);
      MaestroG.subscripter("Z", "g", "", g, 11, x[1] - 5, y[4] + 2);
      drawCircle(x[0], y[2], 12, ccolor1, g);
      g.setColor(Color.white);
      MaestroG.subscripter("V", "g", "", g, 11, x[0] - 6, y[2] + 1);
      // drawRef runs before the terminal dots so the dots stay on top of the shunt and shading,
      // and the grid comes last so it overlays everything.
      drawRef(g); 
      drawConnect(x[2], y[4], g);
      drawConnect(x[2], y[0], g);
      drawConnect(x[3], y[4], g);
      drawConnect(x[3], y[0], g);
      if(IsFocusOn) drawGrid(x, y, g);
   }

   /**
    * Draws five horizontal and five vertical lines, each spanning the whole rail area, through the
    * coordinates computed in drawCircuit.
    */
   private void drawGrid(int[] x, int[] y, Graphics g) {
      g.setColor(Color.yellow); 
      for(int i = 0; i < 5; i++) {
         g.drawLine(x[0], y[i], x[4], y[i]); 
         g.drawLine(x[i], y[0], x[i], y[4]); 
      }
   }

   /**
    * Rectangle centred on (x, y) with white top and left edges and black bottom and right edges,
    * giving a raised look.
    */
   private void draw3DRect(int x, int y, int width, int height,
                                                Color c, Graphics g) {
      g.setColor(c);
      g.fillRect(x - width/2, y - height/2, width, height);
      g.setColor(Color.white);
      g.drawLine(x - width/2, y - height/2, x + width/2, y - height/2); 
      g.drawLine(x - width/2, y - height/2, x - width/2, y + height/2); 
      g.setColor(Color.black);
      g.drawLine(x - width/2, y + height/2, x + width/2, y + height/2); 
      g.drawLine(x + width/2, y - height/2, x + width/2, y + height/2); 
   }
 
   private void drawRect(int x, int y, int width, int height,
                                                Color c, Graphics g) {
      g.setColor(c);
      g.fillRect(x - width/2, y - height/2, width, height);
   }
 
   /**
    * Filled disc with a white rim and a black arc starting at 30 degrees and sweeping 120 degrees
    * clockwise across the lower right as a shadow; antialiasing is switched off at the end
    * whatever it was before.
    */
   private void drawCircle(int x, int y, int radius,
                                         Color c, Graphics g) {
	Graphics2D g2d = (Graphics2D)g;
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
        	                              RenderingHints.VALUE_ANTIALIAS_ON);
	g.setColor(c);
      g.fillOval(x - radius, y - radius, 2*radius, 2*radius); 
	g.setColor(Color.white);
	g.drawOval(x - radius, y - radius, 2*radius, 2*radius); 
	g.setColor(Color.black);
	g.drawArc(x - radius - 1, y - radius - 1, 2*radius + 2, 2*radius + 2, 30, -120);
      	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
	           RenderingHints.VALUE_ANTIALIAS_OFF);
   }

   /**
    * Terminal dot: a 7 px white disc with a 5 px black centre; outer/2 and inner/2 truncate to 3
    * and 2, which centres both on (x, y).
    */
   private void drawConnect(int x, int y, Graphics g) {
	int outer = 7, inner = 5;
	Graphics2D g2d = (Graphics2D)g;

   //antialiasing
	g2d.setStroke(new BasicStroke(1));
      	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                  	RenderingHints.VALUE_ANTIALIAS_ON);
	 
	g2d.setPaint(Color.white);
      g.fillOval(x - outer/2, y - outer/2, outer, outer);

	g2d.setPaint(Color.black);
      g.fillOval(x - inner/2, y - inner/2, inner, inner);

   //reset stroke to default value
	g2d.setStroke(new BasicStroke(1)); 

      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                         RenderingHints.VALUE_ANTIALIAS_OFF);
   }

   /**
    * Draws the white line, then a black copy offset by one pixel: mode 1 one pixel down for
    * horizontal wires, mode 2 one pixel right for vertical ones; any other mode leaves only the
    * white line.
    */
   private void drawWire(int x1, int y1, int x2, int y2, int mode, Graphics g) {
      //3-D effect
	g.setColor(Color.white);
 	g.drawLine(x1, y1, x2, y2);
   	if(mode == 1) {
		g.setColor(Color.black);
		g.drawLine(x1, y1+1, x2, y2+1);
   	}
   	else if(mode == 2) {
		g.setColor(Color.black);
		g.drawLine(x1+1, y1, x2+1, y2);
	}
   }
             
   /**
    * Draws a stub as two slanted lines hanging from the top and bottom rails at the stub's
    * position, joined at their ends unless the stub is open; a disabled stub draws nothing. The
    * lines go to buf, so paint must have created the buffer and drawCircuit must have set x and y
    * first.
    */
   public void drawStub(Stub stub, int i, Graphics g) {
	Graphics2D g2d = (Graphics2D)g;
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                              	RenderingHints.VALUE_ANTIALIAS_ON);
	
	Color stubColor = Color.blue;
	// i must be 0, 1 or 2 because colorFlag has three entries.
	if(colorFlag[i] == 0) stubColor = Color.blue;
	if(colorFlag[i] == 1) stubColor = Color.black;
	if(colorFlag[i] == 2) stubColor = Color.red; 

	if(stub.isEnable()) {
			double maxstublength = 0.5, stubangle = .5235;
			int stublength = 40;
			// Same position-to-pixel mapping as drawRef: position 0 lands on x[3] and position
			// lineLength on x[2].
			int tax1 = (int)(x[3] - stub.getPosition()/state.lineLength*(x[3] - x[2]));
			int tay1 = y[4];
			// 40 px corresponds to a stub length of 0.5, laid out at about 30 degrees; a length of
			// 0.25 gives 20 px, i.e. about 17 px left and 10 px down.
			int tax2 = (int)(tax1 - stublength*stub.getLength()/maxstublength*Math.cos(stubangle));
			int tay2 = (int)(tay1 + stublength*stub.getLength()/maxstublength*Math.sin(stubangle));
			int tbx1 = tax1;
			int tby1 = y[0];
			int tbx2 = tax2;
			// The bottom stub also runs downwards, so it hangs below the bottom rail rather than
			// mirroring the top one.
			int tby2 = (int)(tby1 + stublength*stub.getLength()/maxstublength*Math.sin(stubangle));
			//3-D Effect
			buf.setColor(Color.white);
			buf.drawLine(tax1, tay1, tax2, tay2);
			buf.drawLine(tbx1, tby1, tbx2, tby2);
			buf.setColor(stubColor);
			buf.drawLine(tax1, tay1 + 1, tax2, tay2 + 1);
			buf.drawLine(tbx1, tby1 + 1, tbx2, tby2 + 1);
			//if not Open Circuit
			if(!stub.isOpen()) {
				// A stub that is not open gets a vertical line closing its two ends.
				buf.setColor(Color.white);
				buf.drawLine(tax2, tay2, tbx2, tby2);
	 			buf.setColor(stubColor);
				buf.drawLine(tax2 + 1, tay2, tbx2 + 1, tby2);
			}
	}
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                              RenderingHints.VALUE_ANTIALIAS_OFF);
    }

   public void drawRef(Graphics g) {
      // Everything below, including placing checkboxes c0 to c8, is skipped when xpos falls
      // outside 0 to lineLength.
      if((state.xpos <= state.lineLength) && (state.xpos >= 0.0)) {
         int tx1, tx2, ty1, ty2;
         // Pixel column for a distance in wavelengths, measured leftwards from x[3]: with x[3] =
         // 760, x[2] = 70, lineLength 1 and xpos 0.25 this gives 760 - 0.25 * 690 = 587.5,
         // truncated to 587.
         tx1 = (int)(x[3] - state.xpos/state.lineLength*(x[3] - x[2])); 
         ty1 = y[4] - 2; 
         tx2 = tx1; 
         ty2 = y[0] + 2;
         // locations needs at least ten entries; tline0 to tline9 are the pixel columns of those
         // positions.
         int tline0 = (int)(x[3] - state.locations[0]/state.lineLength*(x[3] - x[2]));
         int tline1 = (int)(x[3] - state.locations[1]/state.lineLength*(x[3] - x[2]));
         int tline2 = (int)(x[3] - state.locations[2]/state.lineLength*(x[3] - x[2]));
	 int tline3 = (int)(x[3] - state.locations[3]/state.lineLength*(x[3] - x[2]));
	 int tline4 = (int)(x[3] - state.locations[4]/state.lineLength*(x[3] - x[2]));
	 int tline5 = (int)(x[3] - state.locations[5]/state.lineLength*(x[3] - x[2]));
	 int tline6 = (int)(x[3] - state.locations[6]/state.lineLength*(x[3] - x[2]));
	 int tline7 = (int)(x[3] - state.locations[7]/state.lineLength*(x[3] - x[2]));
	 int tline8 = (int)(x[3] - state.locations[8]/state.lineLength*(x[3] - x[2]));
	 int tline9 = (int)(x[3] - state.locations[9]/state.lineLength*(x[3] - x[2]));
	 // The boxes for ShuntPlace 1 to 9 sit on the upper rail just right of their places.
	 int[] places = {tline9, tline8, tline7, tline6, tline5, tline4, tline3, tline2, tline1};
	 Checkbox[] boxes = {c0, c1, c2, c3, c4, c5, c6, c7, c8};
	 // c0 goes to locations[9] and c8 to locations[1], each 2 px right of its column and just
	 // under the top rail; the ShuntPlace tests below use the same order, so ShuntPlace k from 1
	 // to 9 draws at the column of the checkbox with index k - 1.
	 for(int i = 0; i < 9; i++) boxes[i].setBounds(places[i] + 2, y[4] + 3, 18, 16);

         //Paint location of reference plane
         Color very_lightGray = new Color(230, 230, 230);  
         // Green arrows from the top and bottom rails mark the reference plane at xpos; the two 5
         // px lines give them stems.
         g.setColor(Color.green);
         MaestroG.drawArrow(tx1, ty1 + 14, 5, g);
         MaestroG.drawArrow(tx1, ty2 - 14, 6, g);
         g.drawLine(tx1, ty1 + 14, tx1, ty1 + 19);
         g.drawLine(tx1, ty2 - 14, tx1, ty2 - 19);

	// Paint Shunts
              g.setColor(very_lightGray);
         // At most one ShuntPlace branch matches; values 1 to 8 are handled here, 9 and 10 further
         // down, and any other value draws no shunt.
         if(state.ShuntPlace == 1) { 
              drawZS( g, very_lightGray, tline9); }
         g.setColor(Color.yellow);
         if(state.ShuntPlace == 2) { 
              drawZS( g, Color.yellow, tline8); }
         g.setColor(Color.pink);
         if(state.ShuntPlace == 3) { 
              drawZS( g, Color.pink, tline7); }
         g.setColor(Color.cyan);
         if(state.ShuntPlace == 4) { 
              drawZS( g, Color.cyan, tline6); }
         g.setColor(Color.orange);
         if(state.ShuntPlace == 5) { 
              drawZS( g, Color.orange, tline5); }
         g.setColor(very_lightGray);
         if(state.ShuntPlace == 6) { 
              drawZS( g, very_lightGray, tline4); }
         g.setColor(Color.yellow);
         if(state.ShuntPlace == 7) { 
              drawZS( g, Color.yellow, tline3); }
         g.setColor(Color.pink);
         if(state.ShuntPlace == 8) { 
              drawZS( g, Color.pink, tline2); }

	  // Paint lambda/4 and Zimpedance
	   
	    int rule = AlphaComposite.SRC_OVER;
	    // Shades the quarter-wave span between tline1 and tline0 with white at 20% opacity over
	    // what is already drawn; the composite is then set back to fully opaque so later text is
	    // not translucent. fillRect draws nothing if tline0 lies left of tline1.
	    float alpha = 0.2f;
	    Graphics2D g2d = (Graphics2D)g;
	    g2d.setPaint(Color.white);                   
         g2d.setComposite(AlphaComposite.getInstance(rule, alpha));
         g.fillRect(tline1, y[4] + 2, tline0 - tline1, y[0] - y[4] - 4);
         g2d.setComposite(AlphaComposite.getInstance(rule, 1.0f));
 
         g.setColor(Color.yellow);

         // Dimension line for the quarter-wave span, a quarter of the rail gap above the bottom
         // rail: yellow segments cover its outer quarters, arrowheads sit 8 px in from each end,
         // and the λ/4 label fills the middle.
         g.drawLine(tline1, y[0] - (y[0] - y[4])/4, 
		    tline1 + (tline0 - tline1)/4, y[0] - (y[0] - y[4])/4);
         g.drawLine(tline1 + (tline0 - tline1) - (tline0 - tline1)/4, 
		    y[0] - (y[0] - y[4])/4, tline1 + (tline0 - tline1), y[0] - (y[0] - y[4])/4);
         MaestroG.drawArrow(tline1 + 8, y[0] - (y[0] - y[4])/4, 8, g);
         MaestroG.drawArrow(tline1 + (tline0 - tline1) - 8, y[0] - (y[0] - y[4])/4, 7, g);
         g.setColor(Color.white);
         // Labels the quarter-wave impedance from ZIMP[1], rounded to 4 places; ZIMP[0] is written
         // further down as Z0.
         MaestroG.subscripterSanSym2("Z", "\u03bb/4", " = " + 
			  MaestroA.rounder(state.ZIMP[1], 4) + " ", "\u03a9", g, 12, tline1 + 10,  
                          y[4] + (y[0] - y[4])/2 - 15);  
         g.setColor(Color.yellow);
         MaestroG.subscripterSSym("\u03bb/4", "", "", g, 12, tline1 + (tline0 - tline1)/2 - 10,  
                          y[0] - (y[0] - y[4])/5);

	 // Line match reference plane
 
         g.setColor(Color.white);
	   float[] dashPattern = {3, 3};
         // A dashed stroke, 3 px on and 3 px off, marks the matching plane at tline0; the next
         // call restores a solid stroke for the remaining lines and arrow.
         g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dashPattern, 0));
         g.drawLine(tline0, y[4] - 3, tline0, y[0]);  
         g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));

         MaestroG.drawArrow(tline0, y[0] + 9, 5, g);
         g.drawLine(tline0, y[0], tline0, y[0] + 20);

         g.setColor(Color.white);
         MaestroG.subscripterSanSym2("Z", "0", " = " + 
			   MaestroA.rounder(state.ZIMP[0], 4) + " ", "\u03a9", g, 12, tline2 + (tline1 - tline2)/2, 
                           y[4] + (y[0] - y[4])/2 - 15);  


	   // SWR from the input reflection magnitude as (1 + |Γ|)/(1 - |Γ|); |Γ| above 1 is clipped to
	   // 1, and exactly 1 gets 1e130 instead of a division by zero, which the infinity branch
	   // catches. |Γ| = 0.5 gives 3.
	   double magGamma = Complex.Magnitude(state.Gammain), VSWRin;
	   if(magGamma > 1.0) magGamma = 1.0;
	   if(magGamma == 1.0) 
		VSWRin = 1.0e130; 
	   else VSWRin = (1.0 + magGamma)/(1.0 - magGamma);

	   int yshifto = 10;

         // The format follows the size: 1e10 and up shows ∞; 1e4 to 1e10 shows a 3-place mantissa
         // times a power of ten, e.g. 2.5e6 as 2.5 x 10^6; 1e3 to 1e4 shows the truncated integer;
         // below that, the closer SWR is to 1, the more places are kept (3, 4, 6, then 9), in
         // orange above 1.2 and yellow at or below it.
         if(VSWRin >= 1.0e10) {
            g.setColor(Color.orange);
            MaestroG.subscripter("SWR = \u221E", 
					"", "", g, 14,  
					tline2 + (tline1 - tline2)/2,
					y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin >= 1.0e9 && Math.abs(state.YS.Imaginary()) < 1.0e10) {
		 // Each scientific branch also needs |Im(YS)| below the next decade; if that test fails,
		 // no later branch can match either, since they demand a smaller |Im(YS)| or an SWR under
		 // 1e3, so no SWR text is drawn.
		 g.setColor(Color.orange);
		 MaestroG.superscripter("SWR = " + MaestroA.rounder(VSWRin/1.0e9, 3) + " x 10 ", 
														"9", "", g, 14,  
														tline2 + (tline1 - tline2)/2,
														y[4] + (y[0] - y[4])/2 + yshifto);
         } else if(VSWRin >= 1.0e8 && Math.abs(state.YS.Imaginary()) < 1.0e9) {
		     g.setColor(Color.orange);
			  MaestroG.superscripter("SWR = " + MaestroA.rounder(VSWRin/1.0e8, 3) + " x 10 ", 
																	   "8", "", g, 14,  
																	   tline2 + (tline1 - tline2)/2,
               														y[4] + (y[0] - y[4])/2 + yshifto);
		    
         } else if(VSWRin >= 1.0e7 && Math.abs(state.YS.Imaginary()) < 1.0e8) {
            g.setColor(Color.orange);
            MaestroG.superscripter("SWR = " + MaestroA.rounder(VSWRin/1.0e7, 3) + " x 10 ", 
																	   "7", "", g, 14,  
																	   tline2 + (tline1 - tline2)/2,
               														y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin >= 1.0e6 && Math.abs(state.YS.Imaginary()) < 1.0e7) {
             g.setColor(Color.orange);
             MaestroG.superscripter("SWR = " + MaestroA.rounder(VSWRin/1.0e6, 3) + " x 10 ", 
																    "6", "", g, 14,  
																        tline2 + (tline1 - tline2)/2,
               														   y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin >= 1.0e5 && Math.abs(state.YS.Imaginary()) < 1.0e6) {
            g.setColor(Color.orange);
            MaestroG.superscripter("SWR = " + MaestroA.rounder(VSWRin/1.0e5, 3) + " x 10 ", 
																     "5", "", g, 14,  
                                                 tline2 + (tline1 - tline2)/2,
               															  y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin >= 1.0e4 && Math.abs(state.YS.Imaginary()) < 1.0e5) {
            g.setColor(Color.orange);
            MaestroG.superscripter("SWR = " + MaestroA.rounder(VSWRin/1.0e4, 3) + " x 10 ", 
							   "4", "", g, 14,  
                                	 tline2 + (tline1 - tline2)/2,
               				y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin >= 1.0e3 && Math.abs(state.YS.Imaginary()) < 1.0e4) {
            g.setColor(Color.orange);
            // The int cast truncates, so 1234.9 is shown as 1234.
            MaestroG.subscripter("SWR", "", 
					" = " + (int)VSWRin + " ", g, 14,  
                               tline2 + (tline1 - tline2)/2,
               						y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin > 1.5 && VSWRin < 1.0e3) {
            g.setColor(Color.orange);
            MaestroG.subscripter("SWR", "", 
			" = " + MaestroA.rounder(VSWRin, 3) + " ", g, 14,  
              tline2 + (tline1 - tline2)/2,
               y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin <= 1.5 && VSWRin > 1.2) {
            g.setColor(Color.orange);
            MaestroG.subscripterB("SWR", "", 
			" = " + MaestroA.rounder(VSWRin, 3) + " ", g, 14,  
                               tline2 + (tline1 - tline2)/2,
               y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin <= 1.2 && VSWRin > 1.1) {
            g.setColor(Color.yellow);
            MaestroG.subscripterB("SWR", "", 
			" = " + MaestroA.rounder(VSWRin, 4) + " ", g, 14,  
                               tline2 + (tline1 - tline2)/2,
               y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin <= 1.1 && VSWRin > 1.001) {
            g.setColor(Color.yellow);
            MaestroG.subscripterB("SWR", "", 
			" = " + MaestroA.rounder(VSWRin, 4) + " ", g, 14,  
                               tline2 + (tline1 - tline2)/2,
               y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin <= 1.001 && VSWRin > 1.000001) {
            g.setColor(Color.yellow);
            MaestroG.subscripterB("SWR", "", 
                        " = " + MaestroA.rounder(VSWRin, 6) + " ", g, 14,  
                               tline2 + (tline1 - tline2)/2,
               y[4] + (y[0] - y[4])/2 + yshifto);

         } else if(VSWRin <= 1.000001) {
            g.setColor(Color.yellow);
            MaestroG.subscripterB("SWR", "", 
			" = " + MaestroA.rounder(VSWRin, 9) + " ", g, 14,  
                               tline2 + (tline1 - tline2)/2,
               y[4] + (y[0] - y[4])/2 + yshifto);
	   }

		   // Same magnitude as magGamma but not clipped at 1; it is written 20 px below the SWR
		   // line, at the same x.
		   double tempR = state.Gammain.Magnitude();
		   int xinit2 = tline2 + (tline1 - tline2)/2;
		   int yinit2 = y[4] + (y[0] - y[4])/2 + 30;

         // Under 0.2 the value is printed in bold; from 1e-3 down to 1e-12 each decade is printed
         // as a 4-place mantissa times a negative power of ten, e.g. 3.2e-5 as 3.2 x 10^-5. Below
         // 1e-12 it reads 0.0, exactly 0 prints nothing, and 0.2 and above uses the plain 6-place
         // form.
         if(tempR < 0.2) { 
		    if(tempR >= 1.0e-3) 
		         MaestroG.superscripter2B("| \u0393 | ", 
				           "= " + MaestroA.rounder(tempR, 6), "", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-3 && tempR >= 1.0e-4) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e4, 4) + 
							" x 10", "-4", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-4 && tempR >= 1.0e-5) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e5, 4) + 
							" x 10", "-5", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-5 && tempR >= 1.0e-6) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e6, 4) + 
							" x 10", "-6", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-6 && tempR >= 1.0e-7) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e7, 4) + 
							" x 10", "-7", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-7 && tempR >= 1.0e-8) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e8, 4) + 
							" x 10", "-8", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-8 && tempR >= 1.0e-9) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e9, 4) + 
							" x 10", "-9", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-9 && tempR >= 1.0e-10) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e10, 4) + 
							" x 10", "-10", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-10 && tempR >= 1.0e-11) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e11, 4) + 
							" x 10", "-11", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-11 && tempR >= 1.0e-12) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + MaestroA.rounder(tempR*1.0e12, 4) + 
							" x 10", "-12", "", g, 14,  
                                        xinit2, yinit2);
		    else if(tempR < 1.0e-12 && tempR!= 0.0) 
				MaestroG.superscripter2B("| \u0393 | ", 
                                            "= " + "0.0", 
							"", "", g, 14,  
                                        xinit2, yinit2);
	  }
	  else MaestroG.superscripter2( "| \u0393 | ", 
				                  "= " + MaestroA.rounder(tempR, 6), "", "", g, 14,  
                                        xinit2, yinit2);


	  // Show message when the matching target is reached

         g.setColor(Color.green);

	  // Green notice under the bottom rail once the SWR reaches the target; it is tested apart
	  // from the format branches, so it still appears when no SWR text was drawn.
	  if(VSWRin <= state.targetVSWR) {
	  MaestroG.subscripterB("SWR < " + state.targetVSWR, "", 
                        "  -  MATCHING TARGET ACHIEVED", g, 12,  
                               xinit2 - 60, y[0] + 13);
			  }
                   

         // Paint shunt at the quarter-wave section start
         if(state.ShuntPlace == 9) {
            // ShuntPlace 9 draws at tline1, the start of the quarter-wave section, after the
            // shading so the shunt is not dimmed by it.
            drawZS(g, Color.cyan, tline1); 
         }
   
	   // Write warning for unmatchable loads in impedance mode
            if(state.is_Load_Ztype && state.ZL.Real() == 0.0 && state.ZL.Imaginary() == 0.0 ) { 
               // Only one warning box can appear: for impedance-type loads, ZL = 0 (short) or a
               // purely imaginary ZL; for admittance-type loads, a purely imaginary YL or YL = 0
               // (open). The box sits at fixed pixel coordinates, not relative to the layout.
               g.setColor(Color.black);
               g.fillRect(440, 30, 300, 70);
               g.setColor(Color.yellow);
               MaestroG.subscripter("IMPEDANCE MATCH IS NOT POSSIBLE", "", 
                                          "", g, 14, 450, 50);
               MaestroG.subscripter("IF LOAD IS A SHORT CIRCUIT", "", 
                                                "", g, 14, 450, 70);
               g.setColor(Color.pink);
               MaestroG.subscripterB("PLEASE, SELECT A NEW LOAD", "", 
                                             "", g, 14, 450, 90);
            }
            else
            if(state.is_Load_Ztype && state.ZL.Real() == 0.0 && state.ZL.Imaginary() != 0.0 ) { 
               g.setColor(Color.black);
               g.fillRect(440, 30, 300, 70);
               g.setColor(Color.green);
               MaestroG.subscripter("IMPEDANCE MATCH IS NOT POSSIBLE", "", 
                                             "", g, 14, 450, 50);
               MaestroG.subscripter("IF LOAD IS A PURE REACTANCE", "", 
                                                "", g, 14, 450, 70);
               g.setColor(Color.pink);
               MaestroG.subscripterB("PLEASE, SELECT A NEW LOAD", "", 
                                                "", g, 14, 450, 90);
            }
	   // Write warning for unmatchable loads in admittance mode
	   else    
            if(!state.is_Load_Ztype && state.YL.Real() == 0.0 && state.YL.Imaginary() != 0.0 ) { 
               g.setColor(Color.black);
               g.fillRect(440, 30, 300, 70);
               g.setColor(Color.green);
               MaestroG.subscripter("IMPEDANCE MATCH IS NOT POSSIBLE", "", 
                                              "", g, 14, 450, 50);
               MaestroG.subscripter("IF LOAD IS A PURE SUSCEPTANCE", "", 
                                               "", g, 14, 450, 70);
               g.setColor(Color.pink);
               MaestroG.subscripterB("PLEASE, SELECT A NEW LOAD", "", 
                                               "", g, 14, 450, 90);
            }
	   else    
            if(!state.is_Load_Ztype && state.YL.Real() == 0.0 && state.YL.Imaginary() == 0.0 ) { 
               g.setColor(Color.black);
               g.fillRect(440, 30, 300, 70);
               g.setColor(Color.cyan);
               MaestroG.subscripter("IMPEDANCE MATCH IS NOT POSSIBLE", "", 
                                              "", g, 14, 450, 50);
               MaestroG.subscripter("IF LOAD IS AN OPEN CIRCUIT", "", 
                                               "", g, 14, 450, 70);
               g.setColor(Color.pink);
               MaestroG.subscripterB("PLEASE, SELECT A NEW LOAD", "", 
                                               "", g, 14, 450, 90);
            }
   
         // Paint location of YS
          g.setColor(Color.orange);
         // ShuntPlace 10 draws at tline0, the matching plane.
         if(state.ShuntPlace == 10) {
            drawZS(g, Color.orange, tline0); 
         }
      }
   }

   /**
    * Shunt branch hanging from the rails at column tx: a light shadow path one pixel left, then
    * the black path from the top rail 10 px down-left, straight down to 10 px below the bottom
    * rail and back up to it. The 20 x 40 element box spans tx - 20 to tx, so the vertical wire at
    * tx - 10 runs through its centre; with y[4] = 25 and y[0] = 265 the box spans y = 135 to 175.
    */
   private void drawZS(Graphics g, Color colore, int tx) {
      g.setColor(new Color(220, 220, 220)); 
      g.drawLine(tx - 1, y[4], tx - 11, y[4] + 10); 
      g.drawLine(tx - 11, y[4] + 10, tx - 11, y[0] + 10); 
      g.drawLine(tx - 11, y[0] + 10, tx - 1, y[0]); 
      g.setColor(Color.black);
      g.drawLine(tx, y[4], tx - 10, y[4] + 10); 
      g.drawLine(tx - 10, y[4] + 10, tx - 10, y[0] + 10); 
      g.drawLine(tx - 10, y[0] + 10, tx, y[0]); 

      // Paint Shunt impedance or admittance 
      g.setColor(colore); 
      g.fillRect(tx - 20, y[4] + 10 + (y[0] - y[4])/2 - 20, 20, 40);
      g.setColor(new Color(240, 240, 240)); 
      g.drawRect(tx - 20, y[4] + 10 + (y[0] - y[4])/2 - 20, 20, 40);
      g.setColor(Color.black);
      // Black right and bottom edges, drawn over the light outline, give the box a shadow.
      g.drawLine(tx, y[4] + 10 + (y[0] - y[4])/2 - 20, tx, y[4] + 10 + (y[0] - y[4])/2 + 20);
      g.drawLine(tx - 20, y[4] + 10 + (y[0] - y[4])/2 + 20, tx, y[4] + 10 + (y[0] - y[4])/2 + 20);
      MaestroG.subscripter("Z", "S", "", g, 11, tx - 16, y[4] + 10 + (y[0] - y[4])/2 + 5);
   }

   /**
    * Draws the distance axis 15 px below the bottom rail, from x[4] to an arrowhead at x[0], with
    * ticks at x[2] and x[3]; the labels put d = 0 at x[3], so d grows leftwards toward the
    * generator. It ends by writing the current xpos in wavelengths, rounded to 8 places, in green
    * above the top rail.
    */
   private void drawAxis(Graphics g) {
      Font symbolfont = new Font("Symbol", Font.PLAIN, 14);
      Font normalfont = new Font("SansSerif", Font.PLAIN, 12); 
      g.setFont(symbolfont);
         String lambda = "\u03bb";

      g.setFont(normalfont);
      int ytmp = y[0] + 15;
      g.setColor(Color.black);
      g.drawLine(x[4], ytmp, x[0], ytmp);
      g.drawLine(x[2], ytmp - 4, x[2], ytmp + 4);
      g.drawLine(x[3], ytmp - 4, x[3], ytmp + 4);
      MaestroG.drawArrow(x[0], ytmp, 4, g);
      g.setFont(new Font("Serif", Font.ITALIC, 16)); 
      FontMetrics fm = g.getFontMetrics();
      g.setColor(Color.white);
      g.setFont(new Font("SansSerif", Font.PLAIN, 12));
      // Metrics are read after the 12 pt font is set, so the label offset matches the text
      // actually drawn.
      fm = g.getFontMetrics();
      g.drawString("d", x[2] - 8, ytmp + fm.getHeight() + 1); 
      g.setFont(new Font("SansSerif", Font.BOLD, 12));
      g.drawString("d = 0", x[3] - 12, ytmp + fm.getHeight() + 1); 
      g.setFont(new Font("SansSerif", Font.PLAIN, 12));
      g.setColor(Color.green);
      MaestroG.SansNosansSymb2("d = " + MaestroA.rounder(state.xpos, 8) + "", " ", 
                                               "" + lambda, g, 11, x[4]/2 - 30, y[4] - 8); 
   }

   /**
    * Writes the text labels around the circuit: load and shunt values, generator impedance and
    * voltage, the two frequencies, and the line length in wavelengths and in metres.
    */
   private void drawStrings(Graphics g) {
      Font symbolfont = new Font("Symbol", Font.PLAIN, 12);
      FontMetrics fm = g.getFontMetrics();
      g.setFont(symbolfont);
      String lambda = "\u03bb";
      String Ohm = "\u03a9";
      g.setColor(Color.white);

	   //Write Load impedance
      int xZL = x[4] - 200, yf = getSize().height - 6;
      // YL is tested before ZL, so a load with YL = 0 is labelled an open circuit with an infinity
      // sign, ZL = 0 a short circuit, and anything else shows ZL's value in ohms.
      if(Complex.Real(state.YL) == 0.0
           && (Complex.Imaginary(state.YL) == 0.0)) 
		MaestroG.subscripterInfinityTwo("Z", "L" , " =  ", "", 
                                             "     (Open Circuit)", g, 11, xZL, y[4] - 8);
      else
      if(Complex.Real(state.ZL) == 0.0
           && (Complex.Imaginary(state.ZL) == 0.0)) 
             MaestroG.subscripter("Z", "L" , " = 0    (Short Circuit)", g, 11, xZL, y[4] - 8);
      else
            MaestroG.subscripterSanSym2("Z", "L", " = " +
                          state.ZL.toString(0, 3) + "   ", Ohm, g, 11, xZL, y[4] - 8); 

	   //Write Shunt Z or Y location
	   if( state.ShuntPlace > 0) {
            // The shunt label appears only for ShuntPlace above 0 and follows the same YS-then-ZS
            // order as the load label, on the bottom text row yf.
            if(Complex.Real(state.YS) == 0.0
                 && (Complex.Imaginary(state.YS) == 0.0))
              MaestroG.subscripterInfinityTwo("Z", "S", " =  ", "", "     (Open Circuit)", g, 11, xZL, yf);
            else
            if(Complex.Real(state.ZS) == 0.0
                 && (Complex.Imaginary(state.ZS) == 0.0)) 
                 MaestroG.subscripter("Z", "S" , " = 0    (Short Circuit)", g, 11, xZL, yf);
            else
                 MaestroG.subscripterSanSym2("Z", "S", " = " +
                          state.ZS.toString(0, 3) + "   ", Ohm, g, 11 ,xZL, yf);
	   }
           

      MaestroG.subscripterSanSym2("Z", "g", " = " +
                        state.generator.getZg().toString() + "   ", Ohm, g, 11, x[2] + 5, y[4] - 8);
      MaestroG.subscripter("V", "g", " = " +
                              state.generator.getVg().toString() + "  V" , g, 11, x[2] - 30,
                                              y[4] + 45);
      fm = g.getFontMetrics();
      int goup = fm.getHeight();
      // The ~ sign is lifted 90/200 of a line height above the Vg label; in integer arithmetic a
      // 15 px height gives 1350/200 = 6 px.
      MaestroG.subscripter("~", "", "", g, 13, x[2] - 30, y[4] + 45 - 90* goup/200);
      g.setColor(Color.yellow);


         int xf = getSize().width/3 + 20;

         // The reference frequency is scaled by powers of 1000 through Hz to PHz and rounded to 6
         // places, e.g. 2.45e9 prints as 2.45 GHz; values below 1e3, negatives included, stay in
         // Hz.
         if(state.frequency_ref < 1.0e3) { 
		   MaestroG.subscripterSymFirst2I("f", "o", " = " +
			    	   MaestroA.rounder(state.frequency_ref, 6) + "  Hz", g, 11, xf, yf);
         }
         else if(state.frequency_ref >= 1.0e3 && state.frequency_ref < 1.0e6) { 
		   MaestroG.subscripterSymFirst2I("f", "o", " = " +
			    	   MaestroA.rounder(state.frequency_ref/1.0e3, 6) + "  kHz", g, 11, xf, yf);
         }
         else if(state.frequency_ref >= 1.0e6 && state.frequency_ref < 1.0e9) { 
		   MaestroG.subscripterSymFirst2I("f", "o", " = " +
			    	   MaestroA.rounder(state.frequency_ref/1.0e6, 6) + "  MHz", g, 11, xf, yf);
         }
         else if(state.frequency_ref >= 1.0e9 && state.frequency_ref < 1.0e12) { 
		   MaestroG.subscripterSymFirst2I("f", "o", " = " +
			    	   MaestroA.rounder(state.frequency_ref/1.0e9, 6) + "  GHz", g, 11, xf, yf);
         }
	  
         else if(state.frequency_ref >= 1.0e12 
                                      && state.frequency_ref < 1.0e15) { 
		   MaestroG.subscripterSymFirst2I("f", "o", " = " +
			    	   MaestroA.rounder(state.frequency_ref/1.0e12, 6) + "  THz", g, 11, xf, yf);
         }
         else if(state.frequency_ref >= 1.0e15) {
		   MaestroG.subscripterSymFirst2I("f", "o", " = " +
			    	   MaestroA.rounder(state.frequency_ref/1.0e15, 6) + "  PHz", g, 11, xf, yf);
         }

         g.setColor(Color.cyan);
         // The working frequency uses the same unit ladder in cyan, 150 px right of the reference
         // frequency and one pixel lower.
         xf = getSize().width/3 + 170; yf = getSize().height - 5; 
         if(state.frequency < 1.0e3) { 
		   MaestroG.subscripterSymFirst2I("f", "", " = " +
			    	   MaestroA.rounder(state.frequency, 6) + "  Hz", g, 11, xf, yf);
         }
         else if(state.frequency >= 1.0e3 && state.frequency < 1.0e6) { 
		   MaestroG.subscripterSymFirst2I("f", "", " = " +
			    	   MaestroA.rounder(state.frequency/1.0e3, 6) + "  kHz", g, 11, xf, yf);
         }
         else if(state.frequency >= 1.0e6 && state.frequency < 1.0e9) { 
		   MaestroG.subscripterSymFirst2I("f", "", " = " +
			    	   MaestroA.rounder(state.frequency/1.0e6, 6) + "  MHz", g, 11, xf, yf);
         }
         else if(state.frequency >= 1.0e9 && state.frequency < 1.0e12) { 
		   MaestroG.subscripterSymFirst2I("f", "", " = " +
			    	   MaestroA.rounder(state.frequency/1.0e9, 6) + "  GHz", g, 11, xf, yf);
         }
	  
         else if(state.frequency >= 1.0e12 
                                      && state.frequency < 1.0e15) { 
		   MaestroG.subscripterSymFirst2I("f", "", " = " +
			    	   MaestroA.rounder(state.frequency/1.0e12, 6) + "  THz", g, 11, xf, yf);
         }
         else if(state.frequency >= 1.0e15) {
		   MaestroG.subscripterSymFirst2I("f", "", " = " +
			    	   MaestroA.rounder(state.frequency/1.0e15, 6) + "  PHz", g, 11, xf, yf);
         }

	  g.setColor(Color.white);

	  // Write lineLength
	  MaestroG.subscripterSanSym2("   =", "", 
	  	 "" + MaestroA.rounder(state.lineLength, 6) + " ", lambda, g, 12, x[2] - 2, 
		 					getSize().height - 3);
	  // tempo is never drawn; its width, measured with fm, sets how far right the metre value
	  // starts after the wavelength text.
	  String tempo = "  = " + 
                                   MaestroA.rounder(state.lineLength, 6);
             g.setFont(new Font("SansSerif", Font.PLAIN, 12));
	  // The physical length picks its unit by size: nm below 1e-6 m (8 places under 1 nm, else 4),
	  // µm, mm, m for 1 to 1000 or exactly 0, km, then km times 10^3 or 10^6; e.g. 0.0305 m prints
	  // as 30.5 mm. Negative lengths match no branch and print nothing.
	  double testlength = state.lineLength_meters;

         if(testlength < 1.0e-9 && testlength > 0.0) { 
	  g.drawString(" = " + MaestroA.rounder(testlength*1.0e9, 8) + 
				                   " nm", x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
         else if(testlength < 1.0e-6 && testlength >= 1.0e-9) { 
	  g.drawString(" = " + MaestroA.rounder(testlength*1.0e9, 4) + 
				                   " nm", x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
         else if(testlength < 1.0e-3 && testlength >= 1.0e-6) { 
	  g.drawString(" = " + MaestroA.rounder(testlength*1.0e6, 4) + 
				                   " \u00b5m", x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
         else if(testlength < 1.0 && testlength >= 1.0e-3) { 
	  g.drawString(" = " + MaestroA.rounder(testlength*1.0e3, 4) + 
				                   " mm", x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
         else if(testlength < 1.0e3 && testlength >= 1 || testlength == 0.0) { 
	  g.drawString(" = " + MaestroA.rounder(testlength, 6) + 
				                   " m", x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
         else if(testlength < 1.0e6 && testlength >= 1.0e3) { 
	  g.drawString(" = " + MaestroA.rounder(testlength/1.0e3, 4) + 
				                   " km", x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
         else if(testlength < 1.0e9 && testlength >= 1.0e6) { 
	  MaestroG.superscripter(" = " + MaestroA.rounder(testlength/1.0e6, 4) + 
				                   " x 10", "3", " km", g, 12, x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
         else if(testlength >= 1.0e9) { 
	  MaestroG.superscripter(" = " + MaestroA.rounder(testlength/1.0e9, 4) + 
				                   " x 10", "6", " km", g, 12, x[2] + 18 + fm.stringWidth(tempo),
		 					getSize().height - 3);
	  }
   }

   /**
    * Required by MouseListener; clicks, presses and releases are ignored.
    */
   public void mouseClicked(MouseEvent evt) {
   }

   /**
    * Each Details press flips IsFocusOn and repaints, showing or hiding the yellow grid.
    */
   public void actionPerformed(ActionEvent evt) {
      if(evt.getSource() == details) {
         if(IsFocusOn) {
            IsFocusOn = false;
            repaint(); 
         }
         else { 
            IsFocusOn = true;
            repaint(); 
         }
      }
   }

   /**
    * Entering or leaving the panel sets IsTopoOn and forces a full repaint.
    */
   public void mouseEntered(MouseEvent evt) {
       IsTopoOn = true;
       repaint();
   }

   public void mouseExited(MouseEvent evt) {
       IsTopoOn = false;
       repaint();
   }

   public void mousePressed(MouseEvent evt) { 
   }

   public void mouseReleased(MouseEvent evt) {
   }

}
