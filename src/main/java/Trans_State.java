/**
 * The circuit's inputs and what compute() derives from them. Distances d are in wavelengths at
 * frequency_ref, measured from the load. A caller that changes an input calls compute() again.
 */
public class Trans_State {

   private static final double epsilon0 = 8.8541878176e-12;
   private static final double mu0 = 1.25663706144e-06;
   private static final double light_velocity = (Math.sqrt(1/(mu0*epsilon0)));
   private static final Complex one = new Complex(1.0, 0.0);

   public double xpos, lineLength, lineLength_meters, frequency, frequency_ref, targetVSWR;
   public double locations[], ZIMP[];
   // 0: no shunt; 1 to 8 on the main line, 9 at locations[1], 10 at locations[0].
   public int ShuntPlace;
   // true: the load and the shunt are given as ZL and ZS; false: as YL and YS.
   public boolean is_Load_Ztype;
   public Complex ZL, YL, ZS, YS, Gammain;
   public Generator generator;

   public Trans_State() {
      locations = new double[10];
      ZIMP = new double[2];
      ZIMP[0] = 50.0;
      is_Load_Ztype = true;
      ZL = new Complex(100.0, 50.0);
      ZS = new Complex(0.0, -100.0);
      ShuntPlace = 0;
      frequency = frequency_ref = 1.0e9;
      lineLength = 1.0;
      xpos = 0.5;
      targetVSWR = 1.2;
      generator = new Generator(new Complex(1.0, 0.0), new Complex(50.0, 0.0));
      compute();
   }

   public void compute() {
      if(is_Load_Ztype) {
         YL = Complex.Divide(one, ZL);
         YS = Complex.Divide(one, ZS);
      } else {
         ZL = Complex.Divide(one, YL);
         ZS = Complex.Divide(one, YS);
      }
      lineLength_meters = lineLength*light_velocity/frequency_ref;

      // The matching plane is the first d where Gamma(d) = GammaL e^(-j4 pi d) is real.
      Complex Z0 = new Complex(ZIMP[0], 0.0), Y0 = Complex.Divide(one, Z0);
      Complex GammaL = is_Load_Ztype
            ? Complex.Divide(Complex.Minus(ZL, Z0), Complex.Plus(ZL, Z0))
            : Complex.Divide(Complex.Minus(Y0, YL), Complex.Plus(Y0, YL));
      double turn = Math.atan2(GammaL.Imaginary(), GammaL.Real()) % Math.PI;
      if(turn < 0.0) turn += Math.PI;
      locations[0] = turn/(4.0*Math.PI);
      double Gamma = Complex.Times(GammaL, new Complex(Math.cos(turn), -Math.sin(turn))).Real();
      ZIMP[1] = Math.sqrt(ZIMP[0]*ZIMP[0]*(1.0 + Gamma)/(1.0 - Gamma));
      locations[1] = locations[0] + 0.25;
      for(int p = 1; p <= 8; p++)
         locations[10 - p] = locations[1] + p*(lineLength - locations[1])/8;

      // From the load to the input, with the shunt in parallel where ShuntPlace puts it.
      boolean onMain = ShuntPlace >= 1 && ShuntPlace <= 9;
      double shuntAt = onMain ? locations[10 - ShuntPlace] : lineLength;
      Complex Z = line(ZL, ZIMP[0], locations[0]);
      if(ShuntPlace == 10) Z = shunt(Z);
      Z = line(Z, ZIMP[1], 0.25);
      Z = line(Z, ZIMP[0], shuntAt - locations[1]);
      if(onMain) Z = shunt(Z);
      Z = line(Z, ZIMP[0], lineLength - shuntAt);
      Gammain = Complex.Divide(Complex.Minus(Z, Z0), Complex.Plus(Z, Z0));
   }

   /**
    * The impedance seen through a line of characteristic impedance Zc and the given length in
    * wavelengths at frequency_ref, at the operating frequency.
    */
   private Complex line(Complex Z, double Zc, double length) {
      Complex Zo = new Complex(Zc, 0.0);
      double turn = 4.0*Math.PI*length*frequency/frequency_ref;
      Complex Gamma = Complex.Times(Complex.Divide(Complex.Minus(Z, Zo), Complex.Plus(Z, Zo)),
                                    new Complex(Math.cos(turn), -Math.sin(turn)));
      return Complex.Times(Zo, Complex.Divide(Complex.Plus(one, Gamma), Complex.Minus(one, Gamma)));
   }

   private Complex shunt(Complex Z) {
      return Complex.Divide(one, Complex.Plus(Complex.Divide(one, Z), YS));
   }
}
