/**
 * Holds two complex values, Vg and Zg, fixed when constructed.
 */
public class Generator {

   private Complex Vg, Zg;

   public Generator(Complex Vg, Complex Zg) {
      this.Vg = Vg;
      this.Zg = Zg;
   }

   public Complex getVg() { return Vg; }

   public Complex getZg() { return Zg; }
}
