/**
 * A stub on the line: position and length in wavelengths from the load, like
 * Trans_State.locations.
 */
public class Stub {

   private double position, length;
   private boolean open, enable;

   public Stub(double position, double length, boolean open, boolean enable) {
      this.position = position;
      this.length = length;
      this.open = open;
      this.enable = enable;
   }

   public double getPosition() { return position; }

   public double getLength() { return length; }

   public boolean isOpen() { return open; }

   public boolean isEnable() { return enable; }
}
