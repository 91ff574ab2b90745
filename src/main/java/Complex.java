/**
 * An immutable complex number in rectangular form. The parts are private and are set only by the
 * constructor, so every arithmetic method returns a new object. The static accessors mirror the
 * instance ones. Both toString forms print the imaginary part after a j with its sign moved in
 * front, as in 1.0 - j 2.0.
 */
public class Complex {

   private double real, imaginary;

   public Complex(double real, double imaginary) {
      this.real = real;
      this.imaginary = imaginary;
   }

   public double Real() { return real; }

   public double Imaginary() { return imaginary; }

   /**
    * hypot avoids overflow when squaring very large parts.
    */
   public double Magnitude() { return Math.hypot(real, imaginary); }

   public static double Real(Complex c) { return c.real; }

   public static double Imaginary(Complex c) { return c.imaginary; }

   public static double Magnitude(Complex c) { return c.Magnitude(); }

   public static Complex Plus(Complex a, Complex b) {
      return new Complex(a.real + b.real, a.imaginary + b.imaginary);
   }

   public static Complex Minus(Complex a, Complex b) {
      return new Complex(a.real - b.real, a.imaginary - b.imaginary);
   }

   public static Complex Times(Complex a, Complex b) {
      return new Complex(a.real*b.real - a.imaginary*b.imaginary,
                         a.real*b.imaginary + a.imaginary*b.real);
   }

   /**
    * Plain division: a zero divisor gives NaN parts.
    */
   public static Complex Divide(Complex a, Complex b) {
      // Multiplies through by the conjugate of b and divides by |b| squared; for 1/(100 + j50),
      // den is 12500, giving 0.008 - j0.004.
      double den = b.real*b.real + b.imaginary*b.imaginary;
      return new Complex((a.real*b.real + a.imaginary*b.imaginary)/den,
                         (a.imaginary*b.real - a.real*b.imaginary)/den);
   }

   public String toString() {
      return rectangular(real, imaginary);
   }

   /**
    * Form 0 is the rectangular form, each part rounded to the given places.
    */
   public String toString(int form, int places) {
      return rectangular(MaestroA.rounder(real, places), MaestroA.rounder(imaginary, places));
   }

   private static String rectangular(double a, double b) {
      if(b < 0.0) return a + " - j " + (-b);
      return a + " + j " + b;
   }
}
