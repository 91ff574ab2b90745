import java.math.BigDecimal;
import java.math.RoundingMode;

public class MaestroA {

   /**
    * Rounds half up to the given number of decimal places, for example rounder(2.34567, 3) =
    * 2.346. NaN and infinities have no decimal form and come back unchanged.
    */
   public static double rounder(double value, int places) {
      if(Double.isNaN(value) || Double.isInfinite(value)) return value;
      return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
   }
}
