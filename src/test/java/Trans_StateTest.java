/*
 * Checks compute() against hand-worked figures, starting from the default state and calling
 * compute() after each change of input.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * compute()'s rules, with figures worked out by hand from the quarter-wave formulas.
 */
public class Trans_StateTest {

   private Trans_State state = new Trans_State();

   @Test
   public void defaultsAreMatchedAtTheDesignFrequency() {
      // The default GammaL = (50 + j50)/(150 + j50) = 0.4 + j0.2, at 0.46365 rad, so d =
      // 0.46365/(4 pi) = 0.036896. With |Gamma| = 0.44721, ZIMP[1] = sqrt(2500 x 1.44721/0.55279)
      // = 80.9017.
      assertEquals(0.036896, state.locations[0], 1e-6);
      assertEquals(80.9017, state.ZIMP[1], 1e-4);
      assertEquals(0.286896, state.locations[1], 1e-6);
      // locations[9] lies one eighth of the way from locations[1] to lineLength, and locations[2]
      // lies the full way.
      assertEquals(0.37603, state.locations[9], 1e-5);
      assertEquals(state.lineLength, state.locations[2], 1e-12);
      // One wavelength at 1 GHz is c/f = 0.29979 m.
      assertEquals(0.29979, state.lineLength_meters, 1e-5);
      assertTrue(state.Gammain.Magnitude() < 1e-9);
      assertEquals(0.008, state.YL.Real(), 1e-12);
      assertEquals(0.01, state.YS.Imaginary(), 1e-12);
   }

   @Test
   public void mismatchesOffTheDesignFrequency() {
      state.frequency = 1.1e9;
      state.compute();
      assertEquals(0.10325, state.Gammain.Magnitude(), 1e-5);
      assertEquals(80.9017, state.ZIMP[1], 1e-4);
   }

   @Test
   public void shuntReflectsAtTheQuarterWaveEndAndOnTheMainLine() {
      state.ShuntPlace = 9;
      state.compute();
      // Both places see the matched 50 ohm line, so the shunt gives the same 0.24254 at either
      // one.
      assertEquals(0.24254, state.Gammain.Magnitude(), 1e-5);
      state.ShuntPlace = 3;
      state.compute();
      assertEquals(0.24254, state.Gammain.Magnitude(), 1e-5);
      state.ShuntPlace = 0;
      state.compute();
      assertTrue(state.Gammain.Magnitude() < 1e-9);
   }

   @Test
   public void matchesLoadsBelowZ0AndGivenAsAdmittance() {
      state.ZL = new Complex(25.0, -30.0);
      state.compute();
      // A load below Z0 gives a negative angle, which is lifted by pi, and a negative real Gamma
      // at the plane, so ZIMP[1] falls under 50.
      assertEquals(0.099994, state.locations[0], 1e-6);
      assertEquals(29.5049, state.ZIMP[1], 1e-4);
      assertTrue(state.Gammain.Magnitude() < 1e-9);

      state.is_Load_Ztype = false;
      state.YL = new Complex(0.01, 0.005);
      state.compute();
      assertEquals(0.199962, state.locations[0], 1e-6);
      assertEquals(34.0003, state.ZIMP[1], 1e-4);
      // 1/(0.01 + j0.005) = (0.01 - j0.005)/0.000125 = 80 - j40.
      assertEquals(80.0, state.ZL.Real(), 1e-9);
      assertEquals(-40.0, state.ZL.Imaginary(), 1e-9);
   }

   @Test
   public void unmatchableLoadsThrowNothing() {
      // A short and pure reactances have |GammaL| = 1; the test passes as long as compute()
      // completes for each of them.
      Complex[] impedances = {new Complex(0.0, 0.0), new Complex(0.0, 50.0)};
      for(Complex ZL : impedances) {
         state.ZL = ZL;
         state.compute();
      }
      state.is_Load_Ztype = false;
      Complex[] admittances = {new Complex(0.0, 0.02), new Complex(0.0, 0.0)};
      for(Complex YL : admittances) {
         state.YL = YL;
         state.compute();
      }
   }
}
